/*
 * GET operation for one page of clinic doctors, filtered by location, half-day, week number and
 * clinic; the reply is parsed into AppointDoctorInfoList. buildUrlQuery turns the filter values
 * chosen in the UI into query parameters, and it writes the normalised values back into the
 * fields, so a later call starts from those rewritten values.
 */
package me.garsavio.family.appoint;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class LoadDoctorListOperation extends GetOperation {
    /**
     * Sent as week_num; -1 means no day filter, which also clears the half-day filter.
     */
    private int mDate;
    private String mClinicId;
    private String mLocation;
    private int mPage;
    private String mTime;
    private String mCityName;

    public LoadDoctorListOperation(int p, String clinicid, String cityname, String loc, String time, int date, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mPage = p;
        this.mLocation = loc;
        this.mTime = time;
        this.mDate = date;
        this.mClinicId = clinicid;
        this.mCityName = cityname;
    }

    @Override
    public final String buildUrlQuery() {
        try {
            String date_str = "";
            // The fixed catch-all location label, or an empty location, is replaced by parameters
            // that AppointDoctorListFragment.getCityParams builds from the city name.
            if (this.mLocation.equals("全部地区") || TextUtils.isEmpty(this.mLocation)) {
                this.mLocation = AppointDoctorListFragment.getCityParams(this.mCityName, "", "");
            }
            if (this.mDate == -1) {
                this.mTime = "";
            } else {
                // The second and third entries of FILTER_TIME_PART map to am and pm, and any other
                // value sends an empty time_part. Example: date 3 with the second entry yields
                // time_part=am&week_num=3.
                if (this.mTime.equals(AppointDoctorFilterFragment.FILTER_TIME_PART[1])) {
                    this.mTime = "am";
                } else if (this.mTime.equals(AppointDoctorFilterFragment.FILTER_TIME_PART[2])) {
                    this.mTime = "pm";
                } else {
                    this.mTime = "";
                }
                date_str = Integer.toString(this.mDate);
            }
            // The fixed catch-all clinic label becomes an empty clinic_no.
            if (this.mClinicId.equals("全部科室")) {
                this.mClinicId = "";
            }
            // Location and clinic are URL-encoded as UTF-8, while the time part and week number
            // are inserted as they are.
            return "" + String.format(Locale.US, "/personal_doctor/appointment_history/clinic_doctor/list/?page=%d&location=%s&time_part=%s&week_num=%s&clinic_no=%s", this.mPage,
                    URLEncoder.encode(this.mLocation, "utf-8"),
                    this.mTime, date_str,
                    URLEncoder.encode(this.mClinicId, "utf-8"));
        } catch (Exception e) {
            // Any exception while building the full query falls back to a query that carries only
            // the page number.
            return "" + String.format(Locale.US, "/personal_doctor/appointment_history/clinic_doctor/list/?page=%d", this.mPage);
        }
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AppointDoctorInfoList();
    }
}
