/*
 * Network GET operation for one fixed endpoint path. buildUrlQuery returns that path, and
 * prepareResultObject gives the GetOperation base a VipResult as its result object.
 */
package me.garsavio.base.temp.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class AquireVipOperation472 extends GetOperation {

    public AquireVipOperation472(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/temp/handsel_vip_activity";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VipResult();
    }

    /**
     * Until the fields are filled, success is false and content and title are null.
     */
    public static class VipResult extends JSONableObject {
        @JSONDict(key = "success")
        public boolean success;
        @JSONDict(key = "content")
        public String content;
        @JSONDict(key = "title")
        public String title;
    }
}
