/*
 * Replacement server routes of the asking part (askdoc AskDoctor): the user's patient profiles,
 * free questions with their posts, the doctors offered for a question, the triage clinic change
 * the log of failed picture uploads, and the picture uploads themselves (the upload token and
 * config the app's uploader asks for, the form upload it posts the file to, and the stored files
 * served back). A new question also shows as a current picture-and-text service on the
 * my-service tab. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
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
        /** Id of the user who asked (0 when no one was logged in). */
        public int userId;
        /** The doctor who answered: id, name, title; null while no one has. */
        public String[] doctor;
        /** The user's assessment once given: level (best, good, bad), remark, tag keys. */
        public JSONObject assessment;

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
    /** Upload tokens handed out; an upload must carry one of them. */
    private final List<String> mUploadTokens = new ArrayList<>();
    /** Uploaded files by name, in upload order. */
    private final Map<String, byte[]> mUploads = new LinkedHashMap<>();
    /** Feedback threads by device id: the posts (parts arrays) with their times, and the phone given. */
    private final Map<String, Problem> mFeedback = new LinkedHashMap<>();
    private final Map<String, String> mFeedbackPhones = new LinkedHashMap<>();
    /** Rain drops a free question costs a user who has a rain-drop account. */
    public static final int FREE_QUESTION_RAINDROPS = 3;
    /** Rain-drop balances by user id; users without one ask for free. */
    private final Map<Integer, Integer> mRaindrops = new LinkedHashMap<>();
    private final AppServer mServer;

    public AskdocAskRoutes(AppServer server) {
        mServer = server;
        server.route("/api/patient_profile/", this::patientProfile);
        server.route("/api/v4/free_problem/create/", this::createFreeProblem);
        server.route("/api/v7/recommend_doctors/", this::recommendDoctors);
        server.route("/api/v7/enable_free_problem/", this::enableFreeProblem);
        server.route("/api/problem/detail/user_view/", this::problemDetail);
        server.route("/api/v4/problem/", this::addContent);
        server.route("/api/problem/", this::problemAction);
        server.route("/api/v6/assess_info", this::assessInfo);
        server.route("/api/v7/recommend_doctor_list/", this::askMoreDoctors);
        server.route("/files/qiniu_fail_log/", this::failLog);
        server.route("/api/v4/feedback/content/user_create/", this::addFeedback);
        server.route("/api/v4/feedback/detail/", this::feedbackDetail);
        server.route("/files/upload_token/", this::uploadToken);
        server.route("/files/upload_config/", this::uploadConfig);
        server.route("/media/upload/", this::uploadedFile);
        // The uploader posts its form to the root of the upload host it was given.
        server.route("/", this::formUpload);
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

    /** The URLs of the files uploaded so far, in upload order. */
    public List<String> uploadedUrls() {
        synchronized (mLock) {
            List<String> urls = new ArrayList<>();
            for (String name : mUploads.keySet()) {
                urls.add(mServer.baseUrl() + "/media/upload/" + name);
            }
            return urls;
        }
    }

    /** A doctor answers the question: the doctor's post is added and the question is answered. */
    public void answer(String problemId, String doctorId, String doctorName, String doctorTitle, String text) throws JSONException {
        synchronized (mLock) {
            Problem problem = mProblems.get(problemId);
            problem.doctor = new String[]{doctorId, doctorName, doctorTitle};
            problem.posts.add(new String[]{"d", new JSONArray().put(new JSONObject().put("type", "text").put("text", text)).toString()});
            problem.postTimes.add(System.currentTimeMillis());
            problem.status = "a";
        }
    }

    /** The question is closed; an answered one waits for the user's assessment. */
    public void close(String problemId) {
        synchronized (mLock) {
            mProblems.get(problemId).status = "c";
        }
    }

    /** The feedback posts sent from a device (parts arrays as posted), oldest first. */
    public List<String> feedback(String deviceId) {
        synchronized (mLock) {
            List<String> posts = new ArrayList<>();
            Problem thread = mFeedback.get(deviceId);
            if (thread != null) {
                for (String[] post : thread.posts) {
                    posts.add(post[1]);
                }
            }
            return posts;
        }
    }

    /** The contact phone last given with feedback from a device, or null. */
    public String feedbackPhone(String deviceId) {
        synchronized (mLock) {
            return mFeedbackPhones.get(deviceId);
        }
    }

    /** Gives the user a rain-drop account with this balance. */
    public void setRaindrops(int userId, int drops) {
        synchronized (mLock) {
            mRaindrops.put(userId, drops);
        }
    }

    public Integer raindrops(int userId) {
        synchronized (mLock) {
            return mRaindrops.get(userId);
        }
    }

    /** A patient profile of the user, as the new patient screen saves it; returns its id. */
    public int addProfile(String relation, String name, String sex, String birthday) throws JSONException {
        synchronized (mLock) {
            int profileId = mNextProfileId++;
            mProfiles.put(profileId, new JSONObject().put("id", profileId).put("relation", relation)
                    .put("patient_name", name).put("age", "").put("birthday", birthday).put("sex", sex));
            return profileId;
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
        AccountRoutes.User asker = mServer.account.currentUser(request);
        String id = addProblem(asker == null ? 0 : asker.id, content);
        return AppServer.Response.json(new JSONObject().put("problem_id", id).toString());
    }

    /**
     * A new question of the user with its first posts (the parts array as the app posts it); it
     * shows as a current service on the my-service tab. Returns its id.
     */
    public String addProblem(int userId, String content) throws JSONException {
        synchronized (mLock) {
            String id = String.valueOf(mNextProblemId++);
            Problem problem = new Problem(id, mTriageClinic.isEmpty() ? "全科" : mTriageClinic,
                    mTriageClinic.isEmpty() ? "n" : "m");
            problem.posts.add(new String[]{"p", content});
            problem.postTimes.add(System.currentTimeMillis());
            problem.userId = userId;
            mProblems.put(id, problem);
            mServer.messages.addService(id, "graph", "图文咨询", "", "", "", problem.clinicName, firstText(content), true);
            return id;
        }
    }

    /**
     * No doctor is offered for a free question: it waits for any doctor of its clinic. A user
     * with a rain-drop account pays FREE_QUESTION_RAINDROPS drops for it: the answer tells the
     * cost and the balance, and the app then enables the question or shows that drops are short.
     */
    private AppServer.Response recommendDoctors(AppServer.Request request) throws JSONException {
        String id = lastSegment(request.path);
        synchronized (mLock) {
            Problem problem = mProblems.get(id);
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            JSONObject answer = new JSONObject().put("doctors", new JSONArray());
            Integer drops = mRaindrops.get(problem.userId);
            if (drops != null) {
                answer.put("free_doctor", new JSONObject().put("consume_raindrop", FREE_QUESTION_RAINDROPS)
                        .put("total_raindrop", drops).put("selected", true)
                        .put("no_doctor_coin_text", "雨滴不足，免费提问需要" + FREE_QUESTION_RAINDROPS + "滴，您还有" + drops + "滴")
                        .put("no_doctor_money_text", "付费提问"));
            }
            return AppServer.Response.json(answer.toString());
        }
    }

    /** /api/v7/enable_free_problem/{id}/: the asker's drops pay for the free question; 403 when short. */
    private AppServer.Response enableFreeProblem(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            Problem problem = mProblems.get(lastSegment(request.path));
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            AccountRoutes.User user = mServer.account.currentUser(request);
            if (user == null || user.id != problem.userId) {
                return AppServer.Response.error(403, "not the asker");
            }
            Integer drops = mRaindrops.get(problem.userId);
            if (drops != null) {
                if (drops < FREE_QUESTION_RAINDROPS) {
                    return AppServer.Response.error(403, "not enough rain drops");
                }
                mRaindrops.put(problem.userId, drops - FREE_QUESTION_RAINDROPS);
            }
            return AppServer.Response.json(new JSONObject().put("success", true).toString());
        }
    }

    /** Feedback posted from a device (device_id) with the app version and maybe a contact phone. */
    private AppServer.Response addFeedback(AppServer.Request request) throws JSONException {
        String content = request.param("content");
        String device = request.param("device_id");
        if (content == null || new JSONArray(content).length() == 0 || firstText(content).trim().isEmpty()) {
            return AppServer.Response.error(400, "content missing");
        }
        if (device == null || device.isEmpty()) {
            return AppServer.Response.error(400, "device missing");
        }
        synchronized (mLock) {
            Problem thread = mFeedback.get(device);
            if (thread == null) {
                thread = new Problem("feedback-" + (mFeedback.size() + 1), "", "n");
                mFeedback.put(device, thread);
            }
            thread.posts.add(new String[]{"p", content});
            thread.postTimes.add(System.currentTimeMillis());
            if (request.param("cell_phone") != null) {
                mFeedbackPhones.put(device, request.param("cell_phone"));
            }
        }
        return AppServer.Response.json("{}");
    }

    /** The feedback thread of a device, in the shape of a question's page. */
    private AppServer.Response feedbackDetail(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            Problem thread = mFeedback.get(value(request.param("device_id")));
            JSONObject detail = detailOf(thread == null ? new Problem("feedback", "", "n") : thread, true);
            // The feedback page reads the older shape: the posts under "content".
            detail.put("content", detail.get("contents")).put("is_mine", true);
            return AppServer.Response.json(detail.toString());
        }
    }

    private AppServer.Response problemDetail(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            Problem problem = mProblems.get(request.param("problem_id"));
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            AccountRoutes.User viewer = mServer.account.currentUser(request);
            return AppServer.Response.json(detailOf(problem, viewer != null && viewer.id == problem.userId).toString());
        }
    }

    /**
     * A question (or feedback thread) as its page reads it: the question, doctor, posts, bars;
     * the bars are the asker's only.
     */
    private JSONObject detailOf(Problem problem, boolean byAsker) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("id", problem.id);
        info.put("clinic_name", problem.clinicName);
        info.put("status", problem.status);
        info.put("created_time", problem.createdTime);
        info.put("related_service", "graph");
        info.put("user_id", problem.userId);
        JSONArray contents = new JSONArray();
        for (int i = 0; i < problem.posts.size(); i++) {
            contents.put(new JSONObject().put("type", problem.posts.get(i)[0])
                    .put("content", problem.posts.get(i)[1])
                    .put("created_time_ms", problem.postTimes.get(i)));
        }
        JSONObject detail = new JSONObject();
        detail.put("problem", info);
        JSONObject doctor = new JSONObject();
        if (problem.doctor != null) {
            doctor.put("id", problem.doctor[0]).put("name", problem.doctor[1]).put("title", problem.doctor[2]);
        }
        detail.put("doctor", doctor);
        detail.put("contents", contents);
        detail.put("nav_menu", new JSONArray());
        detail.put("header", new JSONArray());
        detail.put("footer", new JSONArray());
        // The asker's input bar shows while the question is open; a closed one answered by a
        // doctor asks the asker for the assessment until it is given. Others only read.
        JSONArray bottom = new JSONArray();
        if (byAsker && !"c".equals(problem.status)) {
            bottom.put(new JSONObject().put("type", "edit"));
        } else if (byAsker && problem.doctor != null && problem.assessment == null) {
            bottom.put(new JSONObject().put("type", "assess"));
        }
        detail.put("bottom", bottom);
        detail.put("timestamp", System.currentTimeMillis());
        return detail;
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
            AccountRoutes.User user = mServer.account.currentUser(request);
            if (user == null || user.id != problem.userId || "c".equals(problem.status)) {
                return AppServer.Response.error(403, "only the asker adds to an open question");
            }
            problem.posts.add(new String[]{"p", content});
            problem.postTimes.add(System.currentTimeMillis());
            return AppServer.Response.json(new JSONObject().put("content_id", String.valueOf(problem.posts.size())).toString());
        }
    }

    /** /api/problem/{id}/...: the triage clinic change and the assessment. */
    private AppServer.Response problemAction(AppServer.Request request) throws JSONException {
        if (request.path.endsWith("/assess/")) {
            return assess(request);
        }
        return changeClinic(request);
    }

    /** The tags offered for each level of assessment, and the doctor's good-at tags. */
    private AppServer.Response assessInfo(AppServer.Request request) throws JSONException {
        return AppServer.Response.json(new JSONObject()
                .put("best", new JSONObject().put("b1", "回复及时").put("b2", "解答专业"))
                .put("good", new JSONObject().put("g1", "态度不错"))
                .put("bad", new JSONObject().put("x1", "回复太慢").put("x2", "答非所问"))
                .put("goodat_tags", new JSONArray().put("头痛").put("失眠")).toString());
    }

    /**
     * /api/problem/{id}/assess/: the asker assesses the doctor of a closed, answered question,
     * once; a bad assessment needs a remark. Answers the question as the problem list shows it.
     */
    private AppServer.Response assess(AppServer.Request request) throws JSONException {
        String[] parts = request.path.split("/");
        String info = request.param("assess_info");
        synchronized (mLock) {
            Problem problem = mProblems.get(parts[3]);
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            AccountRoutes.User user = mServer.account.currentUser(request);
            if (user == null || user.id != problem.userId) {
                return AppServer.Response.error(403, "not the asker");
            }
            if (!"c".equals(problem.status) || problem.doctor == null || problem.assessment != null) {
                return AppServer.Response.error(400, "nothing to assess");
            }
            JSONObject assessment = info == null ? null : new JSONObject(info);
            String level = assessment == null ? "" : assessment.optString("level");
            if (!level.matches("best|good|bad") || ("bad".equals(level) && value(request.param("remark")).trim().isEmpty())) {
                return AppServer.Response.error(400, "assessment incomplete");
            }
            assessment.put("remark", value(request.param("remark")));
            problem.assessment = assessment;
            return AppServer.Response.json(new JSONObject().put("id", problem.id).put("title", firstText(problem.posts.get(0)[1]))
                    .put("status", problem.status).put("clinic_name", problem.clinicName)
                    .put("created_time_ms", problem.postTimes.get(0))
                    .put("assess_level", level).put("doc_id", problem.doctor[0]).put("doc_name", problem.doctor[1])
                    .put("doc_title", problem.doctor[2]).toString());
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

    /** A token in the uploader's form (access key, sign, encoded policy with scope and deadline). */
    private AppServer.Response uploadToken(AppServer.Request request) throws JSONException {
        long deadline = System.currentTimeMillis() + 3600_000L;
        String policy = new JSONObject().put("scope", "problem-images").put("deadline", deadline / 1000).toString();
        String token;
        synchronized (mLock) {
            token = "ak" + (mUploadTokens.size() + 1) + ":sign:"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            mUploadTokens.add(token);
        }
        return AppServer.Response.json(new JSONObject().put("success", true).put("token", token)
                .put("deadline", deadline).toString());
    }

    /** The upload host is this server. */
    private AppServer.Response uploadConfig(AppServer.Request request) throws JSONException {
        return AppServer.Response.json(new JSONObject().put("up_host", mServer.baseUrl().replace("http://", "")).toString());
    }

    /** The multipart form upload: a known token and a file part; answers the file's URL. */
    private AppServer.Response formUpload(AppServer.Request request) throws JSONException {
        if (!"/".equals(request.path) || !"POST".equals(request.method)) {
            return null;
        }
        Map<String, byte[]> parts = multipart(request);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        String name;
        synchronized (mLock) {
            if (token == null || !mUploadTokens.contains(token)) {
                return AppServer.Response.error(401, "bad token");
            }
            if (file == null || file.length == 0) {
                return AppServer.Response.error(400, "file missing");
            }
            name = "img" + (mUploads.size() + 1) + ".jpg";
            mUploads.put(name, file);
        }
        String body = new JSONObject().put("key", name).put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)))
                .put("img_url", mServer.baseUrl() + "/media/upload/" + name).toString();
        AppServer.Response response = new AppServer.Response(200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        response.headers.put("X-Reqid", "up-" + name);
        return response;
    }

    private AppServer.Response uploadedFile(AppServer.Request request) {
        synchronized (mLock) {
            byte[] file = mUploads.get(lastSegment(request.path));
            return file == null ? null : new AppServer.Response(200, "image/jpeg", file);
        }
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(AppServer.Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = request.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The first text part of posted content, for the service list. */
    private static String firstText(String content) throws JSONException {
        JSONArray parts = new JSONArray(content);
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.optJSONObject(i);
            if (part != null && "text".equals(part.optString("type"))) {
                return part.optString("text");
            }
        }
        return "";
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static String lastSegment(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }
}
