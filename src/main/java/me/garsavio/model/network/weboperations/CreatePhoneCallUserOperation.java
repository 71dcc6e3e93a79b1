/*
 * Asks the server to create a phone call with a doctor user through a POST to the personal doctor
 * endpoint. It sends the doctor user id and a service type. PostOperation supplies the POST
 * method, and prepareResultObject hands back a new CallOnlineDocResult as the result object.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CallOnlineDocResult;

public final class CreatePhoneCallUserOperation extends PostOperation {
    private String mDocUserId;
    private String mServiceType;

    public CreatePhoneCallUserOperation(String docUserId, String serviceType, OperationListener l) {
        super(l);

        mDocUserId = docUserId;
        mServiceType = serviceType;
    }

    @Override
    protected final String[] getPostData() {
        // Two name/value pairs. user_id carries the doctor's user id that was given to the
        // constructor.
        return new String[] {
                "user_id", mDocUserId, "service_type", mServiceType
        };
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/phone_call/user/create/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CallOnlineDocResult();
    }
}
