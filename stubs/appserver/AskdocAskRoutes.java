/*
 * Replacement server routes of the asking part (askdoc AskDoctor): free questions with their
 * posts, the doctors offered for a question (those of its clinic in the doctors part, with the
 * upgrades offered) and the move of a question to one of them, a doctor's identity page,
 * doctors' follow-up notices and the follow-up questions, the triage clinic change and the log of
 * failed picture uploads. A new question also shows as a current picture-and-text service on the
 * my-service tab. Everything lives in memory. The patient profiles (/api/patient_profile/) are
 * the people of the health records, served by EhrRoutes; the picture uploads (token, config,
 * form upload, stored files) are served by MediaRoutes, for every screen that uploads.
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
        /** Number of the clinic the question was asked in (0 when none was chosen). */
        public int clinicNo;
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
        /** The doctor the question was put to (a chosen doctor, a follow-up); null for any doctor. */
        public String toDoctor;
        /** No doctor took the open question in time: its page offers other doctors of its clinic. */
        public boolean waitedTooLong;

        Problem(String id, String clinicName, String status) {
            this.id = id;
            this.clinicName = clinicName;
            this.status = status;
            this.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
    }

    private final Object mLock = new Object();
    private final Map<String, Problem> mProblems = new LinkedHashMap<>();
    private int mNextProblemId = 1000;
    /** Clinic a new question is triaged to; "" leaves it untriaged (status "n"). */
    private String mTriageClinic = "";
    /** Sizes of pictures whose upload failed, as the app reported them. */
    public final List<Integer> failedUploadSizes = new ArrayList<>();
    /** Feedback threads by device id: the posts (parts arrays) with their times, and the phone given. */
    private final Map<String, Problem> mFeedback = new LinkedHashMap<>();
    private final Map<String, String> mFeedbackPhones = new LinkedHashMap<>();
    /** Rain drops a free question costs a user who has a rain-drop account. */
    public static final int FREE_QUESTION_RAINDROPS = 3;
    /** Rain-drop balances by user id; users without one ask for free. */
    private final Map<Integer, Integer> mRaindrops = new LinkedHashMap<>();
    /** Upgrades offered for a free question (to a specialist ...): type, title, description, price. */
    private final List<String[]> mUpgrades = new ArrayList<>();
    /** Follow-up notices doctors sent: notice id to user id, doctor id and whether it was used. */
    private final Map<String, String[]> mFollowNotices = new LinkedHashMap<>();
    private final AppServer mServer;

    public AskdocAskRoutes(AppServer server) {
        mServer = server;
        server.route("/api/v4/free_problem/create/", this::createFreeProblem);
        server.route("/api/clinic/problem/", this::clinicProblems);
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
        server.route("/api/v5/doctor/", this::identifiedInfo);
        server.route("/api/v8/re_select_doctor/", this::reselectDoctor);
        server.route("/personal_doctor/follow_consult_problem/check/", this::checkFollowNotice);
        server.route("/personal_doctor/follow_consult_problem/create/", this::createFollowProblem);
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

    /** A free question may be upgraded: the select screen offers this (type as the app knows it). */
    public void offerUpgrade(String type, String title, String desc, int price) {
        synchronized (mLock) {
            mUpgrades.add(new String[]{type, title, desc, String.valueOf(price)});
        }
    }

    /** No doctor took the question in time: its page offers other doctors of its clinic. */
    public void waitTooLong(String problemId) {
        synchronized (mLock) {
            mProblems.get(problemId).waitedTooLong = true;
        }
    }

    /**
     * A doctor asks the user to come back with a follow-up question: the notice, and the message
     * that tells the user of it. Returns the notice id.
     */
    public String sendFollowNotice(int userId, String doctorId, String doctorName) throws JSONException {
        String id;
        synchronized (mLock) {
            id = "fn" + (mFollowNotices.size() + 1);
            mFollowNotices.put(id, new String[]{String.valueOf(userId), doctorId, ""});
        }
        mServer.launch.addMessage("follow_problem", doctorName + "医生邀请您复诊咨询",
                new JSONObject().put("notice_id", id).put("doctor_id", doctorId));
        return id;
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
    public int addProfile(String relation, String name, String sex, String birthday) {
        return mServer.ehr.addPatient(relation, name, sex, birthday);
    }

    /** The user's patient profiles as the app lists them. */
    public List<JSONObject> profiles() {
        List<JSONObject> out = new ArrayList<>();
        for (Map<String, Object> patient : mServer.ehr.patients()) {
            out.add(new JSONObject(patient));
        }
        return out;
    }

    /** Stores a new question with its first posts. */
    private AppServer.Response createFreeProblem(AppServer.Request request) throws JSONException {
        String content = request.param("content");
        if (content == null || new JSONArray(content).length() == 0) {
            return AppServer.Response.error(400, "content missing");
        }
        AccountRoutes.User asker = mServer.account.currentUser(request);
        String id = addProblem(asker == null ? 0 : asker.id, content);
        String clinicNo = request.param("clinic_no");
        if (clinicNo != null && clinicNo.matches("\\d+")) {
            problem(id).clinicNo = Integer.parseInt(clinicNo);
        }
        return AppServer.Response.json(new JSONObject().put("problem_id", id).toString());
    }

    /**
     * /api/clinic/problem/?clinic_no=&start_num=&count=&query_tag=: the answered questions of a
     * clinic, newest first, those holding the tag when one is given.
     */
    private AppServer.Response clinicProblems(AppServer.Request request) throws JSONException {
        if (!"/api/clinic/problem/".equals(request.path)) {
            return null;
        }
        String clinicNo = value(request.param("clinic_no"));
        String tag = value(request.param("query_tag"));
        int start = request.param("start_num") == null ? 0 : Integer.parseInt(request.param("start_num"));
        int count = request.param("count") == null ? 20 : Integer.parseInt(request.param("count"));
        JSONArray list = new JSONArray();
        synchronized (mLock) {
            List<Problem> all = new ArrayList<>(mProblems.values());
            java.util.Collections.reverse(all);
            int seen = 0;
            for (Problem problem : all) {
                if (problem.doctor == null || !clinicNo.equals(String.valueOf(problem.clinicNo))) {
                    continue;
                }
                String ask = firstText(problem.posts.get(0)[1]);
                String answer = "";
                for (String[] post : problem.posts) {
                    if ("d".equals(post[0])) {
                        answer = firstText(post[1]);
                    }
                }
                if (!ask.contains(tag) && !answer.contains(tag)) {
                    continue;
                }
                if (seen++ >= start && list.length() < count) {
                    list.put(new JSONObject().put("problem_id", problem.id).put("ask", ask).put("answer", answer)
                            .put("doc_id", problem.doctor[0]).put("doc_name", problem.doctor[1])
                            .put("clinic_title", problem.doctor[2]).put("time", problem.createdTime));
                }
            }
        }
        return AppServer.Response.json(list.toString());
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
            mServer.askdocAsk2.applyFreeLimit(problem);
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
            JSONObject answer = new JSONObject().put("doctors", doctorsFor(problem, problem.clinicName, -1));
            Integer drops = mRaindrops.get(problem.userId);
            JSONArray upgrades = new JSONArray();
            for (String[] u : mUpgrades) {
                upgrades.put(new JSONObject().put("type", u[0]).put("title", u[1]).put("desc", u[2])
                        .put("price", Integer.parseInt(u[3])).put("price_text", "¥" + u[3]).put("pay_text", u[1]));
            }
            answer.put("qa_upgrade", upgrades);
            if (drops != null) {
                answer.put("free_doctor", new JSONObject().put("consume_raindrop", FREE_QUESTION_RAINDROPS)
                        .put("total_raindrop", drops).put("selected", true)
                        .put("no_doctor_coin_text", "雨滴不足，免费提问需要" + FREE_QUESTION_RAINDROPS + "滴，您还有" + drops + "滴")
                        .put("no_doctor_money_text", "付费提问").put("is_ad_qa", mServer.askdocAsk2.hasQaAds()));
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
            if ("1".equals(request.param("show_qa_ad")) && mServer.askdocAsk2.hasQaAds()) {
                // Watching the ads pays for the question instead of the drops.
                mServer.askdocAsk2.awaitAd(problem.id);
                return AppServer.Response.json(new JSONObject().put("success", true).toString());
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
        JSONArray footer = new JSONArray();
        if (byAsker && problem.waitedTooLong && problem.doctor == null && !"c".equals(problem.status)) {
            footer.put(new JSONObject().put("type", "recommend_doctor").put("status", "e")
                    .put("clinic_no", String.valueOf(problem.clinicNo)));
        }
        detail.put("footer", footer);
        // The asker's input bar shows while the question is open; a closed one answered by a
        // doctor asks the asker for the assessment until it is given. Others only read.
        JSONArray bottom = new JSONArray();
        JSONObject edit = null;
        if (byAsker && !"c".equals(problem.status)) {
            bottom.put(edit = new JSONObject().put("type", "edit"));
        } else if (byAsker && problem.doctor != null && problem.assessment == null) {
            bottom.put(new JSONObject().put("type", "assess"));
        }
        detail.put("bottom", bottom);
        mServer.askdocAsk2.paidDetail(problem.id, info, edit);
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

    /**
     * /api/v7/recommend_doctor_list/{id}/?type=&clinic_no=: doctors offered to ask the question
     * again, those of the clinic asked for (else of the question's clinic) but the one who answered.
     */
    private AppServer.Response askMoreDoctors(AppServer.Request request) throws JSONException {
        if (request.path.endsWith("/close/")) {
            return AppServer.Response.json("{}");
        }
        synchronized (mLock) {
            Problem problem = mProblems.get(lastSegment(request.path));
            if (problem == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            String clinicNo = value(request.param("clinic_no"));
            int clinic = clinicNo.matches("\\d+") ? Integer.parseInt(clinicNo) : problem.clinicNo;
            return AppServer.Response.json(new JSONObject().put("doctors", doctorsFor(problem, null, clinic)).toString());
        }
    }

    /** The doctors of a clinic (by name, or else by number) as the select lists read them. */
    private JSONArray doctorsFor(Problem problem, String clinicName, int clinicNo) throws JSONException {
        JSONArray doctors = new JSONArray();
        for (AskdocRestRoutes.Doctor d : mServer.askdocRest.doctors()) {
            boolean inClinic = clinicName != null ? clinicName.equals(d.clinicName) : clinicNo == d.clinicNo;
            if (inClinic && (problem.doctor == null || !problem.doctor[0].equals(d.id))) {
                doctors.put(new JSONObject().put("id", d.id).put("name", d.name).put("title", d.title)
                        .put("clinic_name", d.clinicName).put("hospital_name", d.hospital)
                        .put("price", d.graphPrice).put("selected", false).put("follow", false)
                        .put("tags", new JSONObject().put("top_list", new JSONArray()).put("recommend_list", new JSONArray()))
                        .put("display", new JSONArray()
                                .put(new JSONArray().put(item(d.hospital + " " + d.clinicName + " " + d.title, "#999999")))
                                .put(new JSONArray().put(item("图文咨询", "#333333")).put(item("¥" + d.graphPrice, "#FF6134")))));
            }
        }
        return doctors;
    }

    /** One styled piece of a doctor card's line. */
    private static JSONObject item(String text, String color) throws JSONException {
        return new JSONObject().put("text", text).put("font_size", 26).put("text_color", color);
    }

    /**
     * /api/v8/re_select_doctor/: the asker puts the question to a chosen doctor instead; the
     * doctor's price is paid from the balance. The question moves: a new one to that doctor holds
     * its posts, the old one is closed.
     */
    private AppServer.Response reselectDoctor(AppServer.Request request) throws JSONException {
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.doctor(value(request.param("doctor_id")));
        AccountRoutes.User user = mServer.account.currentUser(request);
        synchronized (mLock) {
            Problem old = mProblems.get(value(request.param("pre_problem_id")));
            if (old == null || user == null || user.id != old.userId) {
                return AppServer.Response.error(403, "not the asker");
            }
            JSONObject answer = new JSONObject().put("success", false);
            if (doctor == null || "c".equals(old.status)) {
                return AppServer.Response.json(answer.put("error_msg", "无法选择该医生").toString());
            }
            if (mServer.payment.balance() < doctor.graphPrice) {
                return AppServer.Response.json(answer.put("error_msg", "余额不足").toString());
            }
            mServer.payment.setBalance(mServer.payment.balance() - doctor.graphPrice);
            String id = addProblem(old.userId, old.posts.get(0)[1]);
            Problem moved = mProblems.get(id);
            moved.clinicName = doctor.clinicName;
            moved.clinicNo = doctor.clinicNo;
            moved.toDoctor = doctor.id;
            moved.status = "n";
            old.status = "c";
            return AppServer.Response.json(answer.put("success", true).put("problem_id", id).toString());
        }
    }

    /** /personal_doctor/follow_consult_problem/check/?notice_id=: whether the user may still use it. */
    private AppServer.Response checkFollowNotice(AppServer.Request request) throws JSONException {
        String error = followNoticeError(request, null);
        JSONObject answer = new JSONObject().put("success", error == null);
        return AppServer.Response.json((error == null ? answer : answer.put("error_msg", error)).toString());
    }

    /** The follow-up question (notice_id, doctor_id, content), put to the doctor; the notice is used. */
    private AppServer.Response createFollowProblem(AppServer.Request request) throws JSONException {
        String content = request.param("content");
        if (content == null || new JSONArray(content).length() == 0) {
            return AppServer.Response.error(400, "content missing");
        }
        synchronized (mLock) {
            String error = followNoticeError(request, value(request.param("doctor_id")));
            if (error != null) {
                return AppServer.Response.error(403, error);
            }
            String[] notice = mFollowNotices.get(request.param("notice_id"));
            notice[2] = "used";
            String id = addProblem(Integer.parseInt(notice[0]), content);
            mProblems.get(id).toDoctor = notice[1];
            return AppServer.Response.json(new JSONObject().put("problem_id", id).toString());
        }
    }

    /** Why the request's notice cannot be used (unknown, another user's or doctor's, used), or null. */
    private String followNoticeError(AppServer.Request request, String doctorId) {
        AccountRoutes.User user = mServer.account.currentUser(request);
        synchronized (mLock) {
            String[] notice = mFollowNotices.get(value(request.param("notice_id")));
            if (notice == null || user == null || !String.valueOf(user.id).equals(notice[0])
                    || (doctorId != null && !doctorId.equals(notice[1]))) {
                return "复诊邀请无效";
            }
            return notice[2].isEmpty() ? null : "复诊邀请已使用";
        }
    }

    /**
     * /api/v5/doctor/{id}/identified_info: who a doctor is, as the doctors part knows him: name,
     * title, hospital, clinic, and what he is good at as the extra line.
     */
    private AppServer.Response identifiedInfo(AppServer.Request request) throws JSONException {
        String[] parts = request.path.split("/");
        if (parts.length != 6 || !"identified_info".equals(parts[5])) {
            return null;
        }
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.doctor(parts[4]);
        if (doctor == null) {
            return null;
        }
        JSONArray extra = new JSONArray();
        if (!doctor.goodAt.isEmpty()) {
            extra.put(new JSONObject().put("name", "擅长").put("value", doctor.goodAt));
        }
        return AppServer.Response.json(new JSONObject().put("id", doctor.id).put("name", doctor.name)
                .put("title", doctor.title).put("level_title", doctor.title).put("hospital", doctor.hospital)
                .put("clinic", doctor.clinicName).put("image", "").put("extra_info", extra).toString());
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
