/*
 * GETs a health program's subscriber profile and parses it into SubscribeInfo: birthday, image,
 * nickname, sex and weight, all kept as strings.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;

import java.util.Locale;

public final class GetSubscribeInfoOperation extends GetOperation {
    /**
     * A primitive int, unlike the Integer in the related-info operation, so the id can never be
     * null.
     */
    private int programId;

    public static class SubscribeInfo extends JSONableObject {
        @JSONDict(key = "birthday")
        public String birthday;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "nickname")
        public String nickname;
        @JSONDict(key = "sex")
        public String sex;
        @JSONDict(key = "weight")
        public String weight;
    }

    public GetSubscribeInfoOperation(int programId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.programId = programId;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the id in ASCII digits whatever the device locale; program 5 gives
        // /api/v4/health_program/5/subscribe_info/.
        return String.format(Locale.US, "/api/v4/health_program/%d/subscribe_info/", new Object[]{Integer.valueOf(this.programId)});
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new SubscribeInfo();
    }
}
