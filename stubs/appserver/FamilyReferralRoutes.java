/*
 * Replacement server routes of the family doctor's online referrals: a referral the user's doctor
 * made to a department (its reason, its status: waiting for the user to choose a doctor, created,
 * cancelled), read back and cancelled while it still waits. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FamilyReferralRoutes {
    /** One referral to a department. */
    public static class Referral {
        public final String id;
        public final String clinicName;
        public final String reason;
        public String status = "to_create";
        public String doctorName = "";

        Referral(String id, String clinicName, String reason) {
            this.id = id;
            this.clinicName = clinicName;
            this.reason = reason;
        }
    }

    private final Object mLock = new Object();
    private final Map<String, Referral> mReferrals = new LinkedHashMap<>();
    private int mNextId = 1;

    public FamilyReferralRoutes(AppServer server) {
        server.route("/personal_doctor/online_referral/user/", this::referral);
    }

    /** The user's doctor refers the user to a department for this reason; returns the referral. */
    public Referral addReferral(String clinicName, String reason) {
        synchronized (mLock) {
            Referral r = new Referral("r" + mNextId++, clinicName, reason);
            mReferrals.put(r.id, r);
            return r;
        }
    }

    /** "/personal_doctor/online_referral/user/{id}/detail/" and ".../{id}/cancel/". */
    private AppServer.Response referral(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String[] parts = r.path.split("/");
            if (parts.length != 6) {
                return null;
            }
            Referral ref = mReferrals.get(parts[4]);
            if ("detail".equals(parts[5])) {
                if (ref == null) {
                    return AppServer.Response.error(404, "no such referral");
                }
                String status = "to_create".equals(ref.status) ? "请选择转诊医生"
                        : "canceled".equals(ref.status) ? "转诊已取消" : "已转诊至" + ref.doctorName + "医生";
                return AppServer.Response.json(new JSONObject().put("status", ref.status).put("status_detail", status)
                        .put("doctor_name", ref.doctorName).put("show_clinic_name", ref.clinicName)
                        .put("clinic_no", ref.clinicName)
                        .put("referred_reason", new JSONArray().put(new JSONObject().put("type", "text")
                                .put("text", ref.reason).toString()).toString()).toString());
            }
            if ("cancel".equals(parts[5])) {
                if (ref == null || !"to_create".equals(ref.status)) {
                    return AppServer.Response.json(new JSONObject().put("success", false)
                            .put("error_msg", "该转诊无法取消").toString());
                }
                ref.status = "canceled";
                return AppServer.Response.json(new JSONObject().put("success", true).toString());
            }
            return null;
        }
    }
}
