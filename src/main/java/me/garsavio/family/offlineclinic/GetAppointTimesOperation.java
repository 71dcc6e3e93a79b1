/*
 * Requests the appointment times for one doctor on one date. The path carries doctor_id and date
 * as given, unencoded. There is no parseResponseString here: prepareResultObject hands
 * GetOperation a new AppointTimeList as the result object.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.appoint.AppointTimeList;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetAppointTimesOperation extends GetOperation {

    public GetAppointTimesOperation(NetworkOperation.OperationListener listener, String doctorId, String date) {
        super(listener);
        this.mDoctorId = doctorId;
        this.mDate = date;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/appointment/user/clinic_doctor/time_list/"
                + "?doctor_id=" + this.mDoctorId + "&date=" + this.mDate;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AppointTimeList();
    }

    String mDoctorId;
    String mDate;
}
