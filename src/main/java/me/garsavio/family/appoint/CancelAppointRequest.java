/*
 * POST operation that cancels an appointment, giving a reason. It parses the reply into
 * CommonPostResult and reports through the listener passed to the constructor.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CancelAppointRequest extends PostOperation {
    String mAppointId;
    String mReason;

    public CancelAppointRequest(NetworkOperation.OperationListener operationListener, String appointId, String reason) {
        super(operationListener);
        this.mAppointId = appointId;
        this.mReason = reason;
    }

    @Override
    public final String buildUrlQuery() {
        return "/offline_clinic/appointment/cancel/";
    }

    @Override
    protected final String[] getPostData() {
        // Field names and values alternate: appointment_id and then reason.
        return new String[]{"appointment_id", this.mAppointId, "reason", this.mReason};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CommonPostResult();
    }
}
