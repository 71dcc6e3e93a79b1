/*
 * GET request for a doctor's extra chat info, keyed by doctor id, with an ExtendInfo as the result
 * object.
 */
package me.garsavio.family.unlimit.request;

import me.garsavio.family.unlimit.model.ExtendInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetExtendInfoOperation extends GetOperation {
    private String mDocId;

    public GetExtendInfoOperation(NetworkOperation.OperationListener operationListener, String docId) {
        super(operationListener);
        this.mDocId = docId;
    }

    @Override
    public final String buildUrlQuery() {
        // String concatenation adds no encoding, and a null id becomes "null".
        return "/personal_doctor/chat/extra_info/user/?doctor_id=" + this.mDocId;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ExtendInfo();
    }
}
