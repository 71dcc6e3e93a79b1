/*
 * Replacement server routes of the asking part (askdoc AskDoctor): the user's patient profiles,
 * free questions with their posts, the doctors offered for a question, the triage clinic change
 * and the log of failed picture uploads. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AskdocAskRoutes {

    /** One question: who asked about what, its clinic, state and posts. */
    public static class Problem {
        public final String id;
        public String clinicName;
        /** Status letter as the app reads it: "m" waits for the triage confirm, "n" for an answer. */
        public String status;
        public final String createdTime;
        /** Post groups: type ("p" patient, "d" doctor) and the parts array as posted. */
        public final List<String[]> posts = new ArrayList<>();
        public final List<Long> postTimes = new ArrayList<>();

        Problem(String id, String clinicName, String status) {
            this.id = id;
            this.clinicName = clinicName;
            this.status = status;
            this.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
    }

    private final Object mLock = new Object();
    private final Map<Integer, JSONObject> mProfiles = new LinkedHashMap<>();
    private int mNextProfileId = 1;
    private final Map<String, Problem> mProblems = new LinkedHashMap<>();
    private int mNextProblemId = 1000;
    /** Clinic a new question is triaged to; "" leaves it untriaged (status "n"). */
    private String mTriageClinic = "";
    /** Sizes of pictures whose upload failed, as the app reported them. */
    public final List<Integer> failedUploadSizes = new ArrayList<>();

    public AskdocAskRoutes(AppServer server) {
        server.route("/api/patient_profile/", this::patientProfile);
        server.route("/api/v4/free_problem/create/", this::createFreeProblem);
        server.route("/api/v7/recommend_doctors/", this::recommendDoctors);
        server.route("/api/problem/detail/user_view/", this::problemDetail);
        server.route("/api/v4/problem/", this::addContent);
        server.route("/api/problem/", this::changeClinic);
        server.route("/api/v7/recommend_doctor_list/", this::askMoreDoctors);
        server.route("/files/qiniu_fail_log/", this::failLog);
    }

    /** New questions are triaged to this clinic and wait for the user to confirm it. */
    public void setTriageClinic(String clinicName) {
        synchronized (mLock) {
            mTriageClinic = clinicName == null ? "" : clinicName;
        }
    }

    public Problem problem(String id) {
        synchronized (mLock) {
            return mProblems.get(id);
        }
    }

    public List<Problem> problems() {
        synchronized (mLock) {
            return new ArrayList<>(mProblems.values());
        }
    }

    public List<JSONObject> profiles() {
        synchronized (mLock) {
            return new ArrayList<>(mProfiles.values());
        }
    }

    /** GET lists the profiles (or one by id), POST adds or changes one, DELETE removes one. */
    private AppServer.Response patientProfile(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            String id = request.param("id");
            if ("DELETE".equals(request.method)) {
                if (id == null || mProfiles.remove(Integer.parseInt(id)) == null) {
                    return AppServer.Response.error(404, "no such profile");
                }
                return AppServer.Response.json("{}");
            }
            if ("POST".equals(request.method)) {
                String relation = request.param("relation");
                if (relation == null || relation.isEmpty()) {
                    return AppServer.Response.error(400, "relation missing");
                }
                int profileId = id == null || id.isEmpty() ? mNextProfileId++ : Integer.parseInt(id);
                JSONObject profile = new JSONObject();
                profile.put("id", profileId);
                profile.put("relation", relation);
                profile.put("patient_name", value(request.param("patient_name")));
                profile.put("age", value(request.param("age")));
                profile.put("birthday", value(request.param("birthday")));
                profile.put("sex", value(request.param("sex")));
                mProfiles.put(profileId, profile);
                return AppServer.Response.json(profile.toString());
            }
            JSONArray list = new JSONArray();
            for (JSONObject profile : mProfiles.values()) {
                if (id == null || id.equals(String.valueOf(profile.getInt("id")))) {
                    list.put(profile);
                }
            }
            return AppServer.Response.json(list.toString());
        }
    }

    /** Stores a new question with its first posts. */
    private AppServer.Response createFreeProblem(AppServer.Request request) throws JSONException {
        String content = request.param("content");
        if (content == null || new JSONArray(content).length() == 0) {
            return AppServer.Response.error(400, "content missing");
        }
        synchronized (mLock) {
            String id = String.valueOf(mNextProblemId++);
            Problem problem = new Problem(id, mTriageClinic.isEmpty() ? "全科" : mTriageClinic,
                    mTriageClinic.isEmpty() ? "n" : "m");
            problem.posts.add(new String[]{"p", content});
            problem.postTimes.add(System.currentTimeMillis());
            mProblems.put(id, problem);
            return AppServer.Response.json(new JSONObject().put("problem_id", id).toString());
        }
    }

    /** No doctor is offered for a free question: it waits for any doctor of its clinic. */
    private AppServer.Response recommendDoctors(AppServer.Request request) throws JSONException {
        String id = lastSegment(request.path);
        synchronized (mLock) {
            if (!mProblems.containsKey(id)) {
                return AppServer.Response.error(404, "no such problem");
            }
        }
        return AppServer.Response.json(new JSONObject().put("doctors", new JSONArray()).toString());
    }

    private AppServer.Response problemDetail(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            Problem problem = mProblems.get(request.param("problem_id"));
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            JSONObject info = new JSONObject();
            info.put("id", problem.id);
            info.put("clinic_name", problem.clinicName);
            info.put("status", problem.status);
            info.put("created_time", problem.createdTime);
            info.put("related_service", "graph");
            JSONArray contents = new JSONArray();
            for (int i = 0; i < problem.posts.size(); i++) {
                contents.put(new JSONObject().put("type", problem.posts.get(i)[0])
                        .put("content", problem.posts.get(i)[1])
                        .put("created_time_ms", problem.postTimes.get(i)));
            }
            JSONObject detail = new JSONObject();
            detail.put("problem", info);
            detail.put("doctor", new JSONObject());
            detail.put("contents", contents);
            // The input bar shows while the question is open.
            detail.put("bottom", new JSONArray().put(new JSONObject().put("type", "edit")));
            detail.put("timestamp", System.currentTimeMillis());
            return AppServer.Response.json(detail.toString());
        }
    }

    /** /api/v4/problem/{id}/content/patient_create/: the user adds posts to a question. */
    private AppServer.Response addContent(AppServer.Request request) throws JSONException {
        String[] parts = request.path.split("/");
        if (parts.length < 6 || !"content".equals(parts[5])) {
            return null;
        }
        String content = request.param("content");
        if (content == null || new JSONArray(content).length() == 0) {
            return AppServer.Response.error(400, "content missing");
        }
        synchronized (mLock) {
            Problem problem = mProblems.get(parts[4]);
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            problem.posts.add(new String[]{"p", content});
            problem.postTimes.add(System.currentTimeMillis());
            return AppServer.Response.json(new JSONObject().put("content_id", String.valueOf(problem.posts.size())).toString());
        }
    }

    /**
     * /api/problem/{id}/user_change_clinic: change_start lists no restricted clinics,
     * change_confirm moves the question to the chosen clinic, change_abort keeps it; both end the
     * triage.
     */
    private AppServer.Response changeClinic(AppServer.Request request) throws JSONException {
        if (!request.path.endsWith("/user_change_clinic")) {
            return null;
        }
        String[] parts = request.path.split("/");
        String action = request.param("action");
        synchronized (mLock) {
            Problem problem = mProblems.get(parts[3]);
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            JSONObject result = new JSONObject().put("success", true);
            if ("change_start".equals(action)) {
                result.put("no_second_clinic_clinic_no_list", new JSONArray());
            } else if ("change_confirm".equals(action)) {
                String clinic = request.param("to_clinic_no");
                if (clinic == null || clinic.isEmpty() || "-1".equals(clinic)) {
                    return AppServer.Response.error(400, "clinic missing");
                }
                problem.clinicName = clinic;
                problem.status = "n";
            } else if ("change_abort".equals(action)) {
                problem.status = "n";
            } else {
                return AppServer.Response.error(400, "unknown action");
            }
            return AppServer.Response.json(result.toString());
        }
    }

    /** Doctors offered to ask the same question again; none are registered in this server. */
    private AppServer.Response askMoreDoctors(AppServer.Request request) throws JSONException {
        if (request.path.endsWith("/close/")) {
            return AppServer.Response.json("{}");
        }
        return AppServer.Response.json(new JSONObject().put("doctors", new JSONArray()).toString());
    }

    private AppServer.Response failLog(AppServer.Request request) {
        String size = request.param("size");
        if (size == null || !size.matches("\\d+")) {
            return AppServer.Response.error(400, "size missing");
        }
        synchronized (mLock) {
            failedUploadSizes.add(Integer.parseInt(size));
        }
        return AppServer.Response.json("{}");
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static String lastSegment(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }
}
