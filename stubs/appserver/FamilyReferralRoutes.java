/*
 * Replacement server routes of the family doctor's online referrals: a referral the user's doctor
 * made to a department (its reason, its status: waiting for the user to choose a doctor, created,
 * cancelled), read back and cancelled while it still waits; the doctors of the department it may
 * go to (listed, each one's page), and the choice of one, which makes the referral's problem with
 * that doctor. Everything lives in memory.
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
        /** The problem made with the chosen doctor, once one is chosen. */
        public String problemId;

        Referral(String id, String clinicName, String reason) {
            this.id = id;
            this.clinicName = clinicName;
            this.reason = reason;
        }
    }

    /** A doctor a referral to his department may go to. */
    public static class Doctor {
        public final String id;
        public final String name;
        public final String clinicNo;
        public final String hospital;
        public String title = "主任医师";

        Doctor(String id, String name, String clinicNo, String hospital) {
            this.id = id;
            this.name = name;
            this.clinicNo = clinicNo;
            this.hospital = hospital;
        }
    }

    private final Object mLock = new Object();
    private final Map<String, Referral> mReferrals = new LinkedHashMap<>();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private int mNextId = 1;

    public FamilyReferralRoutes(AppServer server) {
        server.route("/personal_doctor/online_referral/user/", this::referral);
        server.route("/personal_doctor/online_referral/user/doctor/list/", this::doctors);
        server.route("/personal_doctor/online_referral/user/to_doc_problem/create/", this::choose);
        server.route("/api/v5/doctor/", this::doctorPage);
    }

    /** A doctor of the department clinicNo (the referrals' clinic number) takes referrals. */
    public Doctor addDoctor(String id, String name, String clinicNo, String hospital) {
        synchronized (mLock) {
            Doctor d = new Doctor(id, name, clinicNo, hospital);
            mDoctors.put(id, d);
            return d;
        }
    }

    /** The doctors of the department asked for (clinic_no), optionally of one province. */
    private AppServer.Response doctors(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray list = new JSONArray();
            for (Doctor d : mDoctors.values()) {
                if (d.clinicNo.equals(r.param("clinic_no"))) {
                    list.put(new JSONObject().put("id", d.id).put("name", d.name).put("title", d.title)
                            .put("hospital", d.hospital).put("clinic", d.clinicNo));
                }
            }
            return AppServer.Response.json(new JSONObject().put("doctor_list", list).toString());
        }
    }

    /** "/api/v5/doctor/{id}/identified_info": the page of a doctor who takes referrals. */
    private AppServer.Response doctorPage(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String[] parts = r.path.split("/");
            if (parts.length != 6 || !"identified_info".equals(parts[5]) || !mDoctors.containsKey(parts[4])) {
                return null;
            }
            Doctor d = mDoctors.get(parts[4]);
            return AppServer.Response.json(new JSONObject().put("id", d.id).put("name", d.name)
                    .put("title", d.title).put("level_title", d.title).put("hospital", d.hospital)
                    .put("clinic", d.clinicNo).put("extra_info", new JSONArray()).toString());
        }
    }

    /** The user chooses a doctor of the referral's department while the referral waits for one. */
    private AppServer.Response choose(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Referral ref = mReferrals.get(r.param("referral_id"));
            Doctor d = mDoctors.get(r.param("doctor_id"));
            if (ref == null || d == null || !"to_create".equals(ref.status) || !d.clinicNo.equals(ref.clinicName)) {
                return AppServer.Response.json(new JSONObject().put("success", false)
                        .put("error_msg", "无法转诊至该医生").toString());
            }
            ref.status = "created";
            ref.doctorName = d.name;
            ref.problemId = "rp" + mNextId++;
            return AppServer.Response.json(new JSONObject().put("success", true)
                    .put("problem_id", ref.problemId).toString());
        }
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
