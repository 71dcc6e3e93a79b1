/*
 * Replacement server routes of the doctor services part, second section: the hospital guide (a
 * doctor guides the patient through a hospital stay, bought by the day: its day limits, pricing,
 * the guides bought, their posts and refunds), a doctor's lessons, the find-hospital page (each
 * clinic with the hospitals of its doctors, hot words, banners), the invitation cards users hand
 * out for gold coins, and the member grades with their payment. The doctors are the doctor
 * services' (AskdocRestRoutes); payment is the payment part's, where this part prices its goods.
 * Everything lives in memory; tests fill it with the public methods.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AskdocRest2Routes {
    private static final int PAGE_SIZE = 20;

    /** What a doctor's hospital guide takes: the days one may buy at once and what it offers. */
    public static class GuideRules {
        public final int minDays;
        public final int maxDays;
        public final String intro;

        GuideRules(int minDays, int maxDays, String intro) {
            this.minDays = minDays;
            this.maxDays = maxDays;
            this.intro = intro;
        }
    }

    /** A hospital guide the user paid: its doctor, days, patient, state and posts. */
    public static class Guide {
        public final String id;
        public final AskdocRestRoutes.Doctor doctor;
        public final int days;
        public final JSONObject patient;
        /** "p" waiting for the doctor, "c" confirmed, "r" refunded, "o" over. */
        public String status = "p";
        /** Posts: "p" the patient's, "d" the doctor's; the content is the app's JSON array text. */
        public final List<String[]> posts = new ArrayList<>();
        public final List<Long> postTimes = new ArrayList<>();

        Guide(String id, AskdocRestRoutes.Doctor doctor, int days, JSONObject patient) {
            this.id = id;
            this.doctor = doctor;
            this.days = days;
            this.patient = patient;
        }
    }

    /** A grade of membership: its name, price and what it gives. */
    public static class MemberGrade {
        public final String grade;
        public final String title;
        public final double price;
        public final List<String> descriptions;

        MemberGrade(String grade, String title, double price, List<String> descriptions) {
            this.grade = grade;
            this.title = title;
            this.price = price;
            this.descriptions = descriptions;
        }
    }

    private final Object mLock = new Object();
    private final AppServer mServer;
    private final Map<String, GuideRules> mGuideRules = new LinkedHashMap<>();
    private final Map<String, Guide> mGuides = new LinkedHashMap<>();
    /** Lessons by doctor id, newest last. */
    private final Map<String, List<JSONObject>> mLessons = new LinkedHashMap<>();
    private final List<JSONObject> mHotWords = new ArrayList<>();
    private final List<JSONObject> mHospitalBanners = new ArrayList<>();
    /** Invitation cards handed out: card number and the channel it went by. */
    private final Map<String, String> mInviteCards = new LinkedHashMap<>();
    private final Map<String, MemberGrade> mGrades = new LinkedHashMap<>();
    /** The grade the user is a member of, null if none. */
    private String mMemberGrade;
    private int mNextId = 1;

    public AskdocRest2Routes(AppServer server) {
        mServer = server;
        server.route("/api/v7/hospital_guide/", this::guide);
        server.route("/api/v8/all_doctor_lesson/", this::lessons);
        server.route("/api/search/hospital/clinic_hospital/", this::hospitals);
        server.route("/api/v4/invite_vip/card", this::inviteCard);
        server.route("/api/vip/intro/", this::memberIntro);
        server.payment.setPricer("hospital_guide", this::guidePrice);
        server.payment.setDetails("hospital_guide", this::guidePaymentDetails);
        server.payment.setOrderRules("hospital_guide", this::checkGuideOrder, this::guidePaid);
        server.payment.setPricer("garsavio_member", this::memberPrice);
        server.payment.setDetails("garsavio_member", this::memberPaymentDetails);
        server.payment.setOrderRules("garsavio_member", this::checkMemberOrder, this::memberPaid);
    }

    // ---- data the tests set and read

    /** The doctor takes hospital guides at this price a day, for minDays to maxDays at once. */
    public void openHospitalGuide(String doctorId, int pricePerDay, int minDays, int maxDays, String intro) {
        // The doctor services' lock is never taken while this one is held, nor the other way.
        mServer.askdocRest.doctor(doctorId).hospitalGuidePrice = pricePerDay;
        synchronized (mLock) {
            mGuideRules.put(doctorId, new GuideRules(minDays, maxDays, intro));
        }
    }

    public Guide guide(String id) {
        synchronized (mLock) {
            return mGuides.get(id);
        }
    }

    public List<Guide> guides() {
        synchronized (mLock) {
            return new ArrayList<>(mGuides.values());
        }
    }

    /** The doctor's answer in a guide. */
    public void answerGuide(String guideId, String text) throws JSONException {
        synchronized (mLock) {
            Guide guide = mGuides.get(guideId);
            guide.status = "c";
            guide.posts.add(new String[] {"d", new JSONArray().put(new JSONObject().put("type", "text").put("text", text)).toString()});
            guide.postTimes.add(System.currentTimeMillis());
        }
    }

    public void addLesson(String doctorId, int newsId, String title, int favours, int shares) throws JSONException {
        synchronized (mLock) {
            mLessons.computeIfAbsent(doctorId, d -> new ArrayList<>()).add(new JSONObject().put("news_id", newsId)
                    .put("title", title).put("favour_num", favours).put("share_num", shares).put("created_time", now()));
        }
    }

    /** A hot word of the find-hospital page and the page it links to. */
    public void addHotWord(String word, String url) throws JSONException {
        synchronized (mLock) {
            mHotWords.add(new JSONObject().put("keyword", word).put("url", url));
        }
    }

    /** A banner of the find-hospital page: its kind ("invite_vip", "url" ...), title and link. */
    public void addHospitalBanner(String type, String title, String url) throws JSONException {
        synchronized (mLock) {
            mHospitalBanners.add(new JSONObject().put("type", type).put("title", title).put("url", url).put("image", ""));
        }
    }

    /** The card number handed out by this channel, null if none. */
    public String inviteCardOf(String channel) {
        synchronized (mLock) {
            for (Map.Entry<String, String> card : mInviteCards.entrySet()) {
                if (card.getValue().equals(channel)) {
                    return card.getKey();
                }
            }
            return null;
        }
    }

    public void addMemberGrade(String grade, String title, double price, String... descriptions) {
        synchronized (mLock) {
            mGrades.put(grade, new MemberGrade(grade, title, price, java.util.Arrays.asList(descriptions)));
        }
    }

    public String memberGrade() {
        synchronized (mLock) {
            return mMemberGrade;
        }
    }

    /** What the VIP page tells of membership: whether grades are offered and whether the user holds one. */
    JSONObject memberInfo(JSONObject info) throws JSONException {
        synchronized (mLock) {
            return info.put("is_show_garsavio_member", !mGrades.isEmpty()).put("is_garsavio_member", mMemberGrade != null);
        }
    }

    /** A doctor's lessons as his home page lists them, newest first. */
    JSONArray lessonsOf(String doctorId) {
        synchronized (mLock) {
            JSONArray out = new JSONArray();
            List<JSONObject> all = mLessons.getOrDefault(doctorId, new ArrayList<>());
            for (int i = all.size() - 1; i >= 0; i--) {
                out.put(all.get(i));
            }
            return out;
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date());
    }

    // ---- hospital guide

    /** The days asked for (1 when the goods name none, as the pre-pay screen asks the day price). */
    private static int days(JSONObject info) {
        return info.optInt("days", 1);
    }

    private double guidePrice(JSONObject info) {
        AskdocRestRoutes.Doctor d = mServer.askdocRest.doctor(info.optString("doctor_id"));
        return d == null || d.hospitalGuidePrice < 0 ? 0 : (double) d.hospitalGuidePrice * days(info);
    }

    private JSONObject guidePaymentDetails(JSONObject info) {
        AskdocRestRoutes.Doctor d = mServer.askdocRest.doctor(info.optString("doctor_id"));
        synchronized (mLock) {
            JSONObject out = new JSONObject();
            GuideRules rules = mGuideRules.get(info.optString("doctor_id"));
            if (rules != null) {
                try {
                    out.put("min_days", rules.minDays).put("max_days", rules.maxDays).put("text", rules.intro)
                            .put("price", d.hospitalGuidePrice);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }
    }

    /** Why a guide cannot be ordered: the doctor gives none, or the days are out of his limits. */
    private String checkGuideOrder(JSONObject info) {
        synchronized (mLock) {
            GuideRules rules = mGuideRules.get(info.optString("doctor_id"));
            if (rules == null) {
                return "该医生未开通院后指导";
            }
            int days = days(info);
            if (days < rules.minDays || days > rules.maxDays) {
                return String.format("服务天数需在%d到%d天之间", rules.minDays, rules.maxDays);
            }
            return null;
        }
    }

    /** A paid guide starts, waiting for the doctor, with the patient's account of the stay as its first post. */
    private void guidePaid(PaymentRoutes.Order order) {
        JSONObject info;
        try {
            info = new JSONObject(order.info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.doctor(info.optString("doctor_id"));
        synchronized (mLock) {
            try {
                JSONObject patient = info.optJSONObject("patient_profile");
                patient = patient == null ? new JSONObject() : patient;
                Guide guide = new Guide(order.id, doctor, days(info), patient);
                String text = String.format("%s %s %s %s床 %s：%s", patient.optString("name"), patient.optString("hospital"),
                        patient.optString("clinic"), patient.optString("bed_no"), patient.optString("diagnosis"),
                        patient.optString("description"));
                guide.posts.add(new String[] {"p", new JSONArray().put(new JSONObject().put("type", "text").put("text", text)).toString()});
                guide.postTimes.add(System.currentTimeMillis());
                mGuides.put(guide.id, guide);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * /api/v7/hospital_guide/{id}/detail/ (the guide with its posts),
     * /{id}/content/patient_create/ (the user adds posts to an open guide),
     * /{id}/user_refund/ (the user gives back a guide the doctor has not confirmed).
     */
    private AppServer.Response guide(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v7/hospital_guide/".length()).split("/");
        synchronized (mLock) {
            Guide guide = mGuides.get(parts[0]);
            if (guide == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "服务不存在").toString());
            }
            if (parts.length == 2 && "detail".equals(parts[1])) {
                JSONArray content = new JSONArray();
                for (int i = 0; i < guide.posts.size(); i++) {
                    content.put(new JSONObject().put("type", guide.posts.get(i)[0]).put("content", guide.posts.get(i)[1])
                            .put("created_time_ms", guide.postTimes.get(i)));
                }
                return AppServer.Response.json(new JSONObject().put("id", guide.id).put("status", guide.status)
                        .put("is_mine", true)
                        .put("doctor", new JSONObject().put("id", guide.doctor.id).put("name", guide.doctor.name)
                                .put("title", guide.doctor.title).put("image", ""))
                        .put("content", content).toString());
            }
            if (parts.length == 3 && "content".equals(parts[1]) && "patient_create".equals(parts[2])) {
                String posted = r.param("content");
                if (posted == null || new JSONArray(posted).length() == 0) {
                    return AppServer.Response.error(400, "content missing");
                }
                if (!"p".equals(guide.status) && !"c".equals(guide.status)) {
                    return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "服务已结束").toString());
                }
                guide.posts.add(new String[] {"p", posted});
                guide.postTimes.add(System.currentTimeMillis());
                return AppServer.Response.json(new JSONObject().put("success", true).put("content_id", guide.posts.size()).toString());
            }
            if (parts.length == 2 && "user_refund".equals(parts[1])) {
                if (!"p".equals(guide.status)) {
                    return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "医生已确认，无法退款").toString());
                }
                guide.status = "r";
                return AppServer.Response.json(new JSONObject().put("success", true).toString());
            }
            return null;
        }
    }

    // ---- lessons

    /** /api/v8/all_doctor_lesson/?page=&doctor_id=: a doctor's lessons, newest first. */
    private AppServer.Response lessons(AppServer.Request r) throws JSONException {
        JSONArray all = lessonsOf(r.param("doctor_id") == null ? "" : r.param("doctor_id"));
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.param("page")));
        } catch (RuntimeException e) {
            page = 1;
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) {
            out.put(all.get(i));
        }
        return AppServer.Response.json(new JSONObject().put("error_code", 0).put("doctor_lesson", out).toString());
    }

    // ---- find hospital

    /** /api/search/hospital/clinic_hospital/: each clinic with the hospitals its doctors work at, the hot words and banners. */
    private AppServer.Response hospitals(AppServer.Request r) throws JSONException {
        Map<String, List<String>> byClinic = new LinkedHashMap<>();
        for (AskdocRestRoutes.Doctor d : mServer.askdocRest.doctors()) {
            List<String> hospitals = byClinic.computeIfAbsent(d.clinicName, c -> new ArrayList<>());
            // The page shows a clinic's first three hospitals.
            if (!d.hospital.isEmpty() && !hospitals.contains(d.hospital) && hospitals.size() < 3) {
                hospitals.add(d.hospital);
            }
        }
        JSONArray clinics = new JSONArray();
        for (Map.Entry<String, List<String>> clinic : byClinic.entrySet()) {
            if (!clinic.getValue().isEmpty()) {
                clinics.put(new JSONObject().put("name", clinic.getKey()).put("icon", "")
                        .put("hospitals", new JSONArray(clinic.getValue())).put("url", ""));
            }
        }
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("clinic_list", clinics)
                    .put("keyword_list", new JSONArray(mHotWords)).put("banner_list", new JSONArray(mHospitalBanners)).toString());
        }
    }

    // ---- invitations

    /**
     * /api/v4/invite_vip/card?channel=: a new VIP card for the user to hand out by SMS or WeChat;
     * the friend redeems it on the VIP card screen.
     */
    private AppServer.Response inviteCard(AppServer.Request r) throws JSONException {
        String channel = r.param("channel");
        if (!"sms".equals(channel) && !"weixin".equals(channel)) {
            return AppServer.Response.json(new JSONObject().put("card_num", "").put("content", "").toString());
        }
        String number;
        synchronized (mLock) {
            number = String.valueOf(66000000 + mNextId++);
            mInviteCards.put(number, channel);
        }
        mServer.askdocRest.addVipCard(number);
        String url = mServer.baseUrl() + "/vip/invite/" + number;
        return AppServer.Response.json(new JSONObject().put("card_num", number)
                .put("content", "送你一张会员卡，卡号" + number + "，下载应用后兑换：" + url)
                .put("title", "送你一张会员卡").put("image", "").put("url", url).toString());
    }

    // ---- members

    /** /api/vip/intro/: the member grades and what each gives. */
    private AppServer.Response memberIntro(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray choices = new JSONArray();
            for (MemberGrade g : mGrades.values()) {
                choices.put(new JSONObject().put("grade", g.grade).put("title", g.title + " " + java.math.BigDecimal.valueOf(g.price).stripTrailingZeros().toPlainString() + "元/年")
                        .put("descriptions", new JSONArray(g.descriptions)));
            }
            return AppServer.Response.json(new JSONObject().put("choices", choices)
                    .put("extra_tip", mGrades.isEmpty() ? "" : "会员一年有效").toString());
        }
    }

    private double memberPrice(JSONObject info) {
        synchronized (mLock) {
            MemberGrade g = mGrades.get(info.optString("grade"));
            return g == null ? 0 : g.price;
        }
    }

    private JSONObject memberPaymentDetails(JSONObject info) {
        synchronized (mLock) {
            MemberGrade g = mGrades.get(info.optString("grade"));
            JSONObject out = new JSONObject();
            if (g != null) {
                try {
                    out.put("service_info_list", new JSONArray().put(new JSONObject().put("name", "会员等级").put("description", g.title)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }
    }

    private String checkMemberOrder(JSONObject info) {
        synchronized (mLock) {
            return mGrades.containsKey(info.optString("grade")) ? null : "请选择会员等级";
        }
    }

    private void memberPaid(PaymentRoutes.Order order) {
        synchronized (mLock) {
            try {
                mMemberGrade = new JSONObject(order.info).optString("grade");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
