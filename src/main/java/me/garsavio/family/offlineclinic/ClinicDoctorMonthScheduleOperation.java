/*
 * Requests one doctor's monthly schedule at a clinic and expands it into a list with one entry per
 * day. The reply root is read into an AppointDateDetail, and its daysOfMonth bounds a loop that
 * builds a ScheduleDayDetail for each day from the "schedule_detail" object. The list is then
 * attached to that same detail, which is the only value returned.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONObject;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ClinicDoctorMonthScheduleOperation extends GetOperation {

    public ClinicDoctorMonthScheduleOperation(NetworkOperation.OperationListener listener,
            String clinicId, String doctorId, String date) {
        super(listener);
        this.mClinicInfoId = clinicId;
        this.mDoctorId = doctorId;
        this.mDate = date;
    }

    @Override
    public final String buildUrlQuery() {
        // The doctor id and date are appended exactly as passed in, with no URL encoding.
        return "/api/v7/garsavio_clinic/" + this.mClinicInfoId
                + "/get_doctor_month_schedule/?doctor_id="
                + this.mDoctorId + "&" + "schedule_time=" + this.mDate;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        ArrayList<ScheduleDayDetail> mDateList = new ArrayList<>();
        AppointDateDetail appointDateDetail = new AppointDateDetail();

        try {
            JSONObject root = NBSJSONObjectInstrumentation.init(jsonStr);
            JSONObject scheduleDetail = root.optJSONObject("schedule_detail");
            // fromJSONObject is given the root object, not schedule_detail, so daysOfMonth is
            // taken from the top level of the reply.
            appointDateDetail = (AppointDateDetail) new AppointDateDetail().fromJSONObject(root);
            // One entry per day of the month; days missing from the schedule are forbidden
            for (int i = 1; i <= appointDateDetail.daysOfMonth; i++) {
                ScheduleDayDetail scheduleDayDetail = new ScheduleDayDetail();
                // Schedule keys are day numbers as strings, so day 7 is looked up under "7". With
                // daysOfMonth 30 the list holds days "1" to "30" in order.
                scheduleDayDetail.status = scheduleDetail.optString(Integer.toString(i), FORBID);
                scheduleDayDetail.scheduleDay = Integer.toString(i);
                mDateList.add(scheduleDayDetail);
            }
            // This line runs only if every day was read. An exception earlier leaves mDateList
            // unset on the returned detail, and only the stack trace is printed.
            appointDateDetail.mDateList = mDateList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new NetworkOperation.OperationResult(appointDateDetail);
    }

    private String mDate = "";
    private String mDoctorId;
    private String mClinicInfoId;
    /**
     * Status given to any day that has no key in schedule_detail.
     */
    private static String FORBID = "forbid";
}
