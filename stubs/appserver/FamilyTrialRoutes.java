/*
 * Replacement server routes of the family doctor trial card: a doctor's trial page (who the doctor
 * is, and the state of the one free question the card gives: new, ongoing once asked), and asking
 * that question (once; the question's text is stored). Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FamilyTrialRoutes {
    /** A doctor the user holds a trial card of, and the free question asked of him, if any. */
    public static class Trial {
        public final String doctorId;
        public final String name;
        public final String clinic;
        public String problemId;
        public String question;

        Trial(String doctorId, String name, String clinic) {
            this.doctorId = doctorId;
            this.name = name;
            this.clinic = clinic;
        }
    }

    private final Object mLock = new Object();
    private final Map<String, Trial> mTrials = new LinkedHashMap<>();
    private int mNextId = 1;

    public FamilyTrialRoutes(AppServer server) {
        server.route("/api/v7/family_doctor_trial/", this::home);
        server.route("/api/v5/family_doctor/to_doc_problem/create", this::ask);
    }

    public Trial addTrial(String doctorId, String name, String clinic) {
        synchronized (mLock) {
            Trial t = new Trial(doctorId, name, clinic);
            mTrials.put(doctorId, t);
            return t;
        }
    }

    /** "/api/v7/family_doctor_trial/{doctorId}/home/" */
    private AppServer.Response home(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String[] parts = r.path.split("/");
            Trial t = parts.length == 6 && "home".equals(parts[5]) ? mTrials.get(parts[4]) : null;
            if (t == null) {
                return AppServer.Response.error(404, "no trial card");
            }
            return AppServer.Response.json(new JSONObject()
                    .put("doctor_detail", new JSONObject().put("doc_id", t.doctorId).put("name", t.name)
                            .put("clinic_name", t.clinic).put("title", "主治医师").put("hospital", "")
                            .put("good_at", "常见病").put("has_followed", false))
                    .put("problem_info", new JSONObject().put("status", t.problemId == null ? "new" : "ongoing")
                            .put("problem_id", t.problemId == null ? "" : t.problemId))
                    .put("tel_info", new JSONObject().put("status", "new").put("minute", "4"))
                    .put("inquiry_hour", new JSONArray()).toString());
        }
    }

    /** The free question: doctor_id, content (the question's parts, JSON) and source=trial. */
    private AppServer.Response ask(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Trial t = mTrials.get(r.param("doctor_id"));
            if (t == null || t.problemId != null || !"trial".equals(r.param("source"))) {
                return AppServer.Response.error(403, "no free question left");
            }
            JSONArray content = new JSONArray(r.param("content"));
            t.question = content.getJSONObject(0).optString("text");
            t.problemId = "tp" + mNextId++;
            return AppServer.Response.json(new JSONObject().put("problem_id", t.problemId).toString());
        }
    }
}
