/*
 * POST operation that books a slot with a registered doctor, using a time id instead of a time
 * string, at the register_doctor endpoint. Like CallAppointOperation, it parses the reply into
 * AppointConfirmResult.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class RegisterAppointOperation extends PostOperation {
    private String mDate;
    private String mDoctorId;
    private String mTimeId;

    public RegisterAppointOperation(NetworkOperation.OperationListener listener, String date, String doctorId, String timeId) {
        super(listener);
        this.mDate = date;
        this.mDoctorId = doctorId;
        this.mTimeId = timeId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/appointment/user/register_doctor/modify/";
    }

    @Override
    protected final String[] getPostData() {
        // Field names and values alternate: doctor_id, date and time_id.
        return new String[]{"doctor_id", this.mDoctorId, "date", this.mDate, "time_id", this.mTimeId};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AppointConfirmResult();
    }
}
