/*
 * GET request to the fixed is_phone_user endpoint whose reply fills the IsPhoneUser object
 * returned by prepareResultObject. That object's single boolean is bound to the "is_phone_user"
 * JSON key.
 */
package me.garsavio.payment.operations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CheckPhoneUserOperation extends GetOperation {
    public static class IsPhoneUser extends JSONableObject {
        @JSONDict(key = { "is_phone_user" })
        public boolean isPhoneUser;

        /**
         * prepareResultObject uses this no-argument constructor to create an empty result for each
         * response.
         */
        public IsPhoneUser() {
            super();
        }
    }


    public CheckPhoneUserOperation(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/is_phone_user/";
    }


    @Override
    protected JSONableObject prepareResultObject() {
        return new IsPhoneUser();
    }

}
