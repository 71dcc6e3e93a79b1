/*
 * GETs related info for a health program by its id and parses the reply into RelatedInfo. Its
 * share_info object holds content text and two image URLs or paths.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;

import java.util.Locale;

public final class GetLoseWeightRelatedInfoOperation extends GetOperation {
    private Integer programId;

    public static class ShareInfo extends JSONableObject {
        @JSONDict(key = "content")
        public String content;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "min_image")
        public String minImage;
    }

    public static class RelatedInfo extends JSONableObject {
        @JSONDict(key = "share_info")
        public ShareInfo shareInfo;
    }

    public GetLoseWeightRelatedInfoOperation(Integer programId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.programId = programId;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps %d in ASCII digits, so program id 12 gives
        // /api/v4/health_program/12/related_info/. A null Integer formats as the text null.
        return String.format(Locale.US, "/api/v4/health_program/%d/related_info/", new Object[]{this.programId});
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new RelatedInfo();
    }
}
