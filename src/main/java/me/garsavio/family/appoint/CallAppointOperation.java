/*
 * POST operation that changes an appointment with a clinic doctor. It sends the doctor, date, time
 * and appointment id, and it parses the reply into AppointConfirmResult, the type that
 * AppointConfirmCallback casts its data to.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CallAppointOperation extends PostOperation {
    private String mAppointID;
    private String mDate;
    private String mDoctorId;
    private String mTime;

    public CallAppointOperation(NetworkOperation.OperationListener listener, String date, String time, String doctorId, String appointID) {
        super(listener);
        this.mDate = date;
        this.mTime = time;
        this.mDoctorId = doctorId;
        this.mAppointID = appointID;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/appointment/user/clinic_doctor/modify/";
    }

    @Override
    protected final String[] getPostData() {
        // Field names and values alternate; the order here is doctor, date, time, appointment,
        // while the constructor takes date and time before the doctor id.
        return new String[]{"doctor_id", this.mDoctorId, "date", this.mDate, "time", this.mTime, "appointment_id", this.mAppointID};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AppointConfirmResult();
    }
}
