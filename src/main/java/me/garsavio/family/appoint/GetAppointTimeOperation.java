/*
 * GET operation for a doctor's bookable time slots; the reply is parsed into AppointTimeList.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetAppointTimeOperation extends GetOperation {
    String mDoctorId;
    String mTag;

    public GetAppointTimeOperation(NetworkOperation.OperationListener listener, String doctorId, String tag) {
        super(listener);
        this.mDoctorId = doctorId;
        this.mTag = tag;
    }

    @Override
    public final String buildUrlQuery() {
        // The tag picks the endpoint: exactly "register" selects the register_doctor path, and any
        // other tag, null included, selects the clinic_doctor path. In both cases the doctor id is
        // appended unchanged.
        return "register".equals(this.mTag) ? "/personal_doctor/appointment/user/register_doctor/time_list/?doctor_id=" + this.mDoctorId
                : "/personal_doctor/appointment/user/clinic_doctor/time_list/?doctor_id=" + this.mDoctorId;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AppointTimeList();
    }
}
