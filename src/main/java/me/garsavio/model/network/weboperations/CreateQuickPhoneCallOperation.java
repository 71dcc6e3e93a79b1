/*
 * Requests a quick phone call with a doctor by POSTing only the doctor id to the quick-create
 * endpoint. PostOperation supplies the POST method, and a new CallOnlineDocResult is returned as
 * the result object.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CallOnlineDocResult;

public final class CreateQuickPhoneCallOperation extends PostOperation {
    private String mDocId;

    public CreateQuickPhoneCallOperation(String docId, OperationListener l) {
        super(l);

        mDocId = docId;
    }

    @Override
    protected final String[] getPostData() {
        return new String[] {
                "doctor_id", mDocId
        };
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/phone_call/user/quick_create/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CallOnlineDocResult();
    }
}
