/*
 * Holds one appointment record parsed from JSON: status text, id, link, and doctor, clinic, time
 * and address details. fromJSONObject reads the top-level fields and fills the details from a
 * nested "appoint" object when one is present. For the "待预约" status it then overrides clinic and
 * doctor name from a "transfer" object, if one exists.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import me.garsavio.g7json.JSONableObject;

import org.json.JSONObject;

public class SeeDoctorData extends JSONableObject {
    public static final String APPOINT_STATUS_CANCELED = "已取消";
    public static final String APPOINT_STATUS_CHECKED = "待就诊";
    public static final String APPOINT_STATUS_EXPIRED = "已过期";
    public static final String APPOINT_STATUS_SEEING_DOCTOR = "就诊中";
    public static final String APPOINT_STATUS_TO_APPOINT_DOCTOR = "待预约";
    public static final String APPOINT_STATUS_UNCHECKED = "未就诊";
    public static final String APPOINT_STATUS_UNPAID = "待支付";
    public static final String APPOINT_STATUS_VISITED_DOCTOR = "已就诊";
    public String address;
    public String clinic;
    public String clinicNo;
    public String content;
    public long id;
    /**
     * Read by SeeDoctorViewHolder to hide the row divider; the constructor starts it at false.
     */
    public boolean isLast;
    public String name;
    public String offlineClinicName;
    public String status;
    public long time;
    public String url;

    public SeeDoctorData() {
        super();
        this.isLast = false;
    }

    @Override
    public Object fromJSONObject(final JSONObject object) {
        super.fromJSONObject(object);
        this.status = object.optString("status_content", "");
        // optInt reads the id as an int before widening it, so values beyond int range are not
        // kept.
        this.id = object.optInt("id");
        this.url = object.optString("url", "");

        // Missing strings default to empty and a missing time to 0, but without an appoint object
        // these fields stay null.
        if ( object.optJSONObject("appoint") != null ) {
            this.clinic = object.optJSONObject("appoint").optString("clinic", "");
            this.name = object.optJSONObject("appoint").optString("doctor_name", "");
            this.time = object.optJSONObject("appoint").optLong("time", 0);
            this.address = object.optJSONObject("appoint").optString("address", "");
            this.offlineClinicName = object.optJSONObject("appoint").optString("offline_clinic_name", "");
            this.clinicNo = object.optJSONObject("appoint").optString("mClinicNo", "");
        }

        if ( "待预约".equals(this.status) && object.optJSONObject("transfer") != null ) {
            this.clinic = object.optJSONObject("transfer").optString("clinic", "");
            this.name = object.optJSONObject("transfer").optString("doctor_name", "");
        }

        // content is always set to the same fixed text, whatever the JSON holds.
        this.content = "您有一个线下就诊预约";
        return this;
    }
}
