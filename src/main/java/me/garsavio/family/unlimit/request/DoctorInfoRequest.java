/*
 * GET request for one doctor's info: buildUrlQuery puts the doctor id into the query string, and
 * prepareResultObject supplies a new ConversationInfo as the result object.
 */
package me.garsavio.family.unlimit.request;

import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorInfoRequest extends GetOperation {
    private String mDoctorId;

    public DoctorInfoRequest(NetworkOperation.OperationListener operationListener, String doctorId) {
        super(operationListener);
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // The id is inserted as given, without URL encoding; a null id becomes the text "null".
        return String.format("/personal_doctor/primary_doctor/v2/my_doctor_info/?doctor_id=%s", this.mDoctorId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ConversationInfo();
    }
}
