/*
 * Asks the server to join a plan with a GET to the subscribe endpoint for that plan id. The reply
 * is read into Result, which gives success, whether this is the first subscription and an error
 * message.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * Send a health-plan joining request to server.
 */

public final class SubscribePlanOperation extends GetOperation {
    private int planId;

    public SubscribePlanOperation(int planId, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        this.planId = planId;
    }

    @Override
    public final String buildUrlQuery() {
        // The int plan id is placed in the path through %s, e.g. 5 gives
        // /product_operation/health_program/5/user/subscribe/.
        return String.format("/product_operation/health_program/%s/user/subscribe/",planId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Result();
    }

    public static class Result extends JSONableObject {
        @JSONDict(key = "success")
        public boolean success;

        /**
         * This is read from first_subscribe, and the JSON key rather than the field name is what
         * must match the server.
         */
        @JSONDict(key = "first_subscribe")
        public boolean isFirstSubscribe;

        @JSONDict(key = "error_msg")
        public String errorMsg;
    }
}
