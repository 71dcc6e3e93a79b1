/*
 * Replacement server routes of the doctor services part (askdoc, all but AskDoctor): the doctors
 * with their clinic, province and services, a doctor's home page, the doctor list, search and
 * search suggestions, phone service pricing, hours and booked times, video calls (price, hours,
 * booking rules, the booked calls), hospital registrations and their states, the pharmacy
 * goods and the user's shopping cart, doctor topics with their comments and supports, VIP cards,
 * self tests, other doctors' reviews of a question, second assessments, thanks to doctors and the
 * apps offered for gold coins. Payment itself is the payment part's; this part prices its phone
 * services and registrations there. Everything lives in memory; tests fill it with the public
 * methods.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AskdocRestRoutes {
    /** Page size of the lists. */
    private static final int PAGE_SIZE = 20;
    /** Shortest phone service a doctor takes, in minutes. */
    private static final int PHONE_MIN_MINUTES = 10;
    /** A cart of this much is posted free; below it costs POST_PRICE. */
    private static final int POST_FREE_PRICE = 99;
    private static final int POST_PRICE = 10;

    /** One doctor as the lists and the services know him. */
    public static class Doctor {
        public final String id;
        public final String name;
        public final int clinicNo;
        public final String clinicName;
        public final String province;
        public String title = "主治医师";
        public String hospital = "";
        public String goodAt = "";
        /** Price of a text question (yuan). */
        public int graphPrice = 30;
        /** Price of a phone service, yuan a minute; 0: not offered. */
        public int phonePricePerMinute;
        /** Whether the doctor takes a call at once, besides calls booked for a time. */
        public boolean phoneDirect;
        /** Days and hours the doctor takes booked calls ("2030-01-10" to "19:00", ...). */
        public final Map<String, List<String>> phoneHours = new LinkedHashMap<>();
        /** Times ("2030-01-10 19:00") other users booked a call with him. */
        public final List<String> phoneBooked = new ArrayList<>();
        /** Price of a video call, yuan a minute; 0: not offered. */
        public int videoPricePerMinute;
        /** Days and hours the doctor takes booked video calls, and the times booked. */
        public final Map<String, List<String>> videoHours = new LinkedHashMap<>();
        public final List<String> videoBooked = new ArrayList<>();
        /** Whether the doctor answers as a volunteer (the quick-find screen's volunteer list). */
        public boolean volunteer;
        /** Price of a hospital registration; -1: takes none. */
        public int registerPrice = -1;
        /** Registration days and their open slots ("a", "p", "n"), in order. */
        public final Map<String, Set<String>> registerSlots = new LinkedHashMap<>();
        /** Price of a day of hospital guide; -1: takes none (AskdocRest2Routes sets its rules). */
        public int hospitalGuidePrice = -1;
        /** Pictures of the doctor at work shown on his home page: image url and caption. */
        public final List<String[]> stylePictures = new ArrayList<>();

        Doctor(String id, String name, int clinicNo, String clinicName, String province) {
            this.id = id;
            this.name = name;
            this.clinicNo = clinicNo;
            this.clinicName = clinicName;
            this.province = province;
        }

        /** The doctor takes booked calls on this day at these hours. */
        public Doctor openPhoneHours(String date, String... hours) {
            phoneHours.computeIfAbsent(date, d -> new ArrayList<>()).addAll(java.util.Arrays.asList(hours));
            return this;
        }

        /** The doctor takes booked video calls on this day at these hours. */
        public Doctor openVideoHours(String date, String... hours) {
            videoHours.computeIfAbsent(date, d -> new ArrayList<>()).addAll(java.util.Arrays.asList(hours));
            return this;
        }

        /** The doctor takes registrations on this day in these slots. */
        public Doctor openRegistration(String date, String... slots) {
            registerSlots.computeIfAbsent(date, d -> new LinkedHashSet<>()).addAll(java.util.Arrays.asList(slots));
            return this;
        }
    }

    /** A hospital registration the user asked a doctor for. */
    public static class Registration {
        public final String id;
        public final Doctor doctor;
        public final String content;
        public final String date;
        public final String slot;
        public final String cellphone;
        public final String created;
        /** "n" new (waiting for payment or the doctor), "a" accepted, "r" refused. */
        public String status = "n";
        /** What the hospital gave an accepted registration: its code, the visit time and address. */
        public String serviceCode = "";
        public String visitTime = "";
        public String address = "";
        /** Why a refused registration was refused. */
        public String reason = "";

        Registration(String id, Doctor doctor, String content, String date, String slot, String cellphone) {
            this.id = id;
            this.doctor = doctor;
            this.content = content;
            this.date = date;
            this.slot = slot;
            this.cellphone = cellphone;
            this.created = now();
        }
    }

    /** Goods of the pharmacy. */
    public static class Goods {
        public final String id;
        public final String code;
        public final String name;
        public final double price;
        public int stock;
        public boolean prescription;
        public String subTitle = "";

        Goods(String id, String code, String name, double price, int stock) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.price = price;
            this.stock = stock;
        }
    }

    /** One line of the shopping cart. */
    public static class CartLine {
        public final String id;
        public final Goods goods;
        public final String problemId;
        public final String source;
        public int count;
        public boolean selected;

        CartLine(String id, Goods goods, String problemId, String source) {
            this.id = id;
            this.goods = goods;
            this.problemId = problemId;
            this.source = source;
        }
    }

    /** A doctor's topic with the users' comments. */
    public static class Topic {
        public final int id;
        public final Doctor doctor;
        public final String title;
        public final String content;
        public final String created;
        public final List<JSONObject> comments = new ArrayList<>();
        public int supports;
        public boolean supported;

        Topic(int id, Doctor doctor, String title, String content) {
            this.id = id;
            this.doctor = doctor;
            this.title = title;
            this.content = content;
            this.created = now();
        }
    }

    /** Another doctor's review of a question (a second opinion), and the user's answer to it. */
    public static class Review {
        public final String id;
        public final String problemId;
        public final Doctor doctor;
        public final String content;
        public String specialServiceUrl = "";
        public String userFeedback = "";

        Review(String id, String problemId, Doctor doctor, String content) {
            this.id = id;
            this.problemId = problemId;
            this.doctor = doctor;
            this.content = content;
        }
    }

    /** A video call the user booked and paid: its doctor, time, minutes, cost and state. */
    public static class VideoCall {
        public final String id;
        public final Doctor doctor;
        public final String time;
        public final int minutes;
        public final int cost;
        /** "subscribed" until the call is made ("completed") or called off ("cancelled"). */
        public String status = "subscribed";
        /** A made call waits for the user's assessment, which then holds level and remark. */
        public boolean needAssess;
        public JSONObject assessment;

        VideoCall(String id, Doctor doctor, String time, int minutes, int cost) {
            this.id = id;
            this.doctor = doctor;
            this.time = time;
            this.minutes = minutes;
            this.cost = cost;
        }
    }

    private final Object mLock = new Object();
    private final AppServer mServer;
    private final Map<String, VideoCall> mVideoCalls = new LinkedHashMap<>();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private final Map<String, Registration> mRegistrations = new LinkedHashMap<>();
    private final Map<String, Goods> mGoods = new LinkedHashMap<>();
    private final List<CartLine> mCart = new ArrayList<>();
    private final Map<Integer, Topic> mTopics = new LinkedHashMap<>();
    /** VIP card numbers and whether each was redeemed. */
    private final Map<String, Boolean> mVipCards = new LinkedHashMap<>();
    /** "not_vip", or "vip" until mVipUntil (a card gives a year). */
    private String mVipStatus = "not_vip";
    private java.time.LocalDate mVipUntil;
    private final List<JSONObject> mHealthTests = new ArrayList<>();
    private final Map<String, Review> mReviews = new LinkedHashMap<>();
    /** Questions whose doctor the user may assess again: the question's text and doctor, the status ("c" may assess, "a" assessed), the assessment. */
    private final Map<String, String[]> mReassess = new LinkedHashMap<>();
    /** Apps offered for gold coins: package, name, description, coins. */
    private final List<JSONObject> mOfferedApps = new ArrayList<>();
    /** Thanks users gave doctors: doctor id, user name, words, price. */
    private final List<String[]> mRewards = new ArrayList<>();
    private int mNextId = 1;

    public AskdocRestRoutes(AppServer server) {
        mServer = server;
        server.route("/api/v4/doctor_list", this::doctorList);
        server.route("/api/v8/doctor/", this::doctorHome);
        server.route("/api/v4/doctor_search_v2/", this::doctorSearch);
        server.route("/api/v8/search/new_suggestion/", this::suggestions);
        server.route("/telephone/patient_occupied_time/", this::phoneTimes);
        server.route("/api/v8/inquiry/config/", this::phoneConfig);
        server.route("/api/v6/video/", this::video);
        server.route("/api/v5/register_apply/", this::registerApply);
        server.route("/api/v8/special_service/goods/detail/", this::goodsDetail);
        server.route("/api/v8/special_service/shopping_cart/", this::cart);
        server.route("/api/v5/doctor_topic/", this::topic);
        server.route("/api/vip/subscribe/card", this::redeemVipCard);
        server.route("/api/vip/info/", this::vipInfo);
        server.route("/api/v8/get_health_evaluation_list/", this::healthTests);
        server.route("/api/problem_review/", this::problemReview);
        server.route("/api/v5/reward_doctor/", this::reward);
        server.route("/api/v6/problem/", this::reassess);
        server.route("/api/gold/apps/", this::offeredApps);
        // The pay screens price these services from the goods they name.
        server.payment.setPricer("inquiry", this::phonePrice);
        server.payment.setDetails("inquiry", this::phonePaymentDetails);
        server.payment.setPricer("register_apply", this::registrationPrice);
        server.payment.setPricer("video", this::videoPrice);
        server.payment.setDetails("video", this::videoPaymentDetails);
        server.payment.setOrderRules("video", this::checkVideoOrder, this::videoPaid);
        serviceRoutes(server);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String nextId(String prefix) {
        return prefix + (mNextId++);
    }

    // ---- data the tests set and read

    public Doctor addDoctor(String id, String name, int clinicNo, String clinicName, String province) {
        synchronized (mLock) {
            Doctor doctor = new Doctor(id, name, clinicNo, clinicName, province);
            mDoctors.put(id, doctor);
            return doctor;
        }
    }

    /** The doctor of this id, or null. */
    public Doctor doctor(String id) {
        synchronized (mLock) {
            return mDoctors.get(id);
        }
    }

    /** All the doctors, in the order they were added. */
    public List<Doctor> doctors() {
        synchronized (mLock) {
            return new ArrayList<>(mDoctors.values());
        }
    }

    public List<Registration> registrations() {
        synchronized (mLock) {
            return new ArrayList<>(mRegistrations.values());
        }
    }

    /** A registration the user made earlier (as the create route makes it). */
    public Registration addRegistration(String doctorId, String content, String date, String slot, String cellphone) {
        synchronized (mLock) {
            Registration reg = new Registration(nextId("reg"), mDoctors.get(doctorId), content, date, slot, cellphone);
            mRegistrations.put(reg.id, reg);
            return reg;
        }
    }

    /** The hospital takes the registration: the user visits with this code at this time and address. */
    public void acceptRegistration(String id, String code, String visitTime, String address) {
        synchronized (mLock) {
            Registration reg = mRegistrations.get(id);
            reg.status = "a";
            reg.serviceCode = code;
            reg.visitTime = visitTime;
            reg.address = address;
        }
    }

    public void refuseRegistration(String id, String reason) {
        synchronized (mLock) {
            Registration reg = mRegistrations.get(id);
            reg.status = "r";
            reg.reason = reason;
        }
    }

    public void addHealthTest(String title, String detail, String url) {
        synchronized (mLock) {
            try {
                mHealthTests.add(new JSONObject().put("title", title).put("detail", detail).put("dst_url", url).put("img_url", ""));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public Review addReview(String problemId, String doctorId, String content, String specialServiceUrl) {
        synchronized (mLock) {
            Review review = new Review(nextId("rv"), problemId, mDoctors.get(doctorId), content);
            review.specialServiceUrl = specialServiceUrl;
            mReviews.put(review.id, review);
            return review;
        }
    }

    /** A closed question of the user with this doctor, open to a second assessment. */
    public void addReassessable(String problemId, String doctorId, String ask) {
        synchronized (mLock) {
            mReassess.put(problemId, new String[] {doctorId, ask, "c", "", ""});
        }
    }

    /** The attitude and words of the question's second assessment, or null. */
    public String[] reassessment(String problemId) {
        synchronized (mLock) {
            String[] r = mReassess.get(problemId);
            return r == null || r[3].isEmpty() ? null : new String[] {r[3], r[4]};
        }
    }

    /** An app the user earns gold coins for by installing it. */
    public void addOfferedApp(String packageName, String name, String desc, int coins) {
        synchronized (mLock) {
            try {
                mOfferedApps.add(new JSONObject().put("app_id", packageName).put("name", name).put("desc", desc)
                        .put("gold_coin", coins).put("image", "").put("rules", "安装并打开即可获得金币")
                        .put("download_url", "https://www.appsite.example/" + packageName + ".apk").put("is_install", false));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public void addReward(String doctorId, String userName, String words, int price) {
        synchronized (mLock) {
            mRewards.add(new String[] {doctorId, userName, words, String.valueOf(price)});
        }
    }

    public Goods addGoods(String code, String name, double price, int stock) {
        synchronized (mLock) {
            Goods goods = new Goods(nextId("g"), code, name, price, stock);
            mGoods.put(code, goods);
            return goods;
        }
    }

    public List<CartLine> cart() {
        synchronized (mLock) {
            return new ArrayList<>(mCart);
        }
    }

    public Topic addTopic(String doctorId, String title, String content) {
        synchronized (mLock) {
            Topic topic = new Topic(mNextId++, mDoctors.get(doctorId), title, content);
            mTopics.put(topic.id, topic);
            return topic;
        }
    }

    /** Every doctor's topics, oldest first: the doctor service tab's hot topics. */
    public JSONArray topicList() throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (mLock) {
            for (Topic t : mTopics.values()) {
                list.put(topicJson(t));
            }
        }
        return list;
    }

    public void addVipCard(String number) {
        synchronized (mLock) {
            mVipCards.put(number, false);
        }
    }

    public boolean isVip() {
        synchronized (mLock) {
            return "vip".equals(mVipStatus);
        }
    }

    // ---- doctors

    private static JSONObject doctorJson(Doctor d) throws JSONException {
        JSONObject o = new JSONObject()
                .put("id", d.id)
                .put("name", d.name)
                .put("title", d.title)
                .put("hospital_name", d.hospital)
                .put("clinic_no", d.clinicNo)
                .put("clinic_name", d.clinicName)
                .put("province", d.province)
                .put("good_at", d.goodAt)
                .put("price", d.graphPrice)
                .put("graph", new JSONObject().put("price", d.graphPrice));
        if (d.phonePricePerMinute > 0) {
            o.put("telephone", new JSONObject().put("price", d.phonePricePerMinute)
                    .put("tel_price_4_minute", d.phonePricePerMinute).put("is_available", true));
        }
        if (d.videoPricePerMinute > 0) {
            o.put("video", new JSONObject().put("price", d.videoPricePerMinute));
        }
        if (d.hospitalGuidePrice >= 0) {
            o.put("hospital_guide", new JSONObject().put("price", d.hospitalGuidePrice));
        }
        if (d.registerPrice >= 0) {
            o.put("add_hsp_reg", new JSONObject().put("price", d.registerPrice));
            o.put("register_time", registerTimes(d));
        }
        return o;
    }

    private static JSONArray registerTimes(Doctor d) throws JSONException {
        JSONArray days = new JSONArray();
        for (Map.Entry<String, Set<String>> day : d.registerSlots.entrySet()) {
            JSONArray slots = new JSONArray();
            for (String slot : new String[] {"a", "p", "n"}) {
                slots.put(new JSONObject().put("slot", slot).put("available", day.getValue().contains(slot)));
            }
            days.put(new JSONObject().put("date", day.getKey()).put("timeslots", slots));
        }
        return days;
    }

    /**
     * /api/v8/doctor/{id}/detail/: the doctor's home page, the doctor with his services and the
     * thanks users gave him, newest first.
     */
    private AppServer.Response doctorHome(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v8/doctor/".length()).split("/");
        if (parts.length != 2 || !"detail".equals(parts[1])) {
            return null;
        }
        synchronized (mLock) {
            Doctor d = mDoctors.get(parts[0]);
            if (d == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "医生不存在").toString());
            }
            JSONArray thanks = new JSONArray();
            for (int i = mRewards.size() - 1; i >= 0; i--) {
                String[] reward = mRewards.get(i);
                if (reward[0].equals(d.id)) {
                    thanks.put(new JSONObject().put("show_type", "reward").put("username", reward[1])
                            .put("reward_words", reward[2]).put("price", Integer.parseInt(reward[3])));
                }
            }
            return AppServer.Response.json(new JSONObject().put("success", true).put("doctor_detail", doctorJson(d))
                    .put("assess_thank_list", thanks).put("doctor_lesson", mServer.askdocRest2.lessonsOf(d.id))
                    .put("doctor_style", styleJson(d)).toString());
        }
    }

    private static JSONArray styleJson(Doctor d) throws JSONException {
        JSONArray pictures = new JSONArray();
        for (String[] picture : d.stylePictures) {
            pictures.put(new JSONObject().put("image", picture[0]).put("desc", picture[1]));
        }
        return pictures;
    }

    /** The page (1-based) of a list, PAGE_SIZE a page. */
    private static <T> List<T> page(List<T> all, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (RuntimeException e) {
            p = 1;
        }
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** A province filter matches when it is empty, "all regions", or names the doctor's province. */
    private static boolean provinceMatches(String filter, Doctor d) {
        return filter == null || filter.isEmpty() || "全部地区".equals(filter) || filter.equals(d.province);
    }

    /** /api/v4/doctor_list?page=&clinic_no=&province=&type=: the doctors of a clinic and region. */
    private AppServer.Response doctorList(AppServer.Request r) throws JSONException {
        String clinic = r.param("clinic_no");
        String province = r.param("province");
        String type = r.param("type");
        List<Doctor> found = new ArrayList<>();
        synchronized (mLock) {
            for (Doctor d : mDoctors.values()) {
                if ((clinic == null || clinic.equals("-1") || clinic.equals(String.valueOf(d.clinicNo)))
                        && provinceMatches(province, d)
                        && (!"register".equals(type) || d.registerPrice >= 0)
                        && (!"volunteer".equals(type) || d.volunteer)) {
                    found.add(d);
                }
            }
        }
        JSONArray doctors = new JSONArray();
        for (Doctor d : page(found, r.param("page"))) {
            doctors.put(doctorJson(d));
        }
        return AppServer.Response.json(new JSONObject().put("province", province == null ? "" : province)
                .put("doctors", doctors).toString());
    }

    /**
     * /api/v4/doctor_search_v2/?page=&query=&filter=: doctors whose name, hospital, clinic or
     * good-at holds the query, within the filter's clinic and region.
     */
    private AppServer.Response doctorSearch(AppServer.Request r) throws JSONException {
        String query = r.param("query");
        JSONObject filter = r.param("filter") == null ? new JSONObject() : new JSONObject(r.param("filter"));
        String clinic = filter.optString("clinic_no", "");
        String province = filter.optString("province", "");
        List<Doctor> found = new ArrayList<>();
        synchronized (mLock) {
            for (Doctor d : mDoctors.values()) {
                if (matches(d, query) && (clinic.isEmpty() || clinic.equals(String.valueOf(d.clinicNo)))
                        && provinceMatches(province, d)) {
                    found.add(d);
                }
            }
        }
        JSONArray doctors = new JSONArray();
        for (Doctor d : page(found, r.param("page"))) {
            doctors.put(doctorJson(d).put("type", "doctor").put("price_str", d.graphPrice + "元起"));
        }
        return AppServer.Response.json(new JSONObject()
                .put("query_id", query == null ? "" : Integer.toHexString(query.hashCode()))
                .put("doctor_list", doctors).toString());
    }

    private static boolean matches(Doctor d, String query) {
        return query == null || query.trim().isEmpty() || d.name.contains(query.trim())
                || d.hospital.contains(query.trim()) || d.clinicName.contains(query.trim())
                || d.goodAt.contains(query.trim());
    }

    /** /api/v8/search/new_suggestion/?query=&type=: the doctor names, clinics and hospitals that hold the query. */
    private AppServer.Response suggestions(AppServer.Request r) throws JSONException {
        String query = r.param("query");
        if (query == null || query.trim().isEmpty()) {
            return AppServer.Response.json(new JSONObject().put("error_no", 1).put("error_msg", "请输入搜索内容").toString());
        }
        Set<String> items = new LinkedHashSet<>();
        synchronized (mLock) {
            for (Doctor d : mDoctors.values()) {
                for (String text : new String[] {d.name, d.clinicName, d.hospital}) {
                    if (text.contains(query.trim())) {
                        items.add(text);
                    }
                }
            }
        }
        JSONArray data = new JSONArray();
        for (String item : items) {
            data.put(new JSONObject().put("item", item).put("sub_item", new JSONArray()));
        }
        return AppServer.Response.json(new JSONObject().put("error_no", 0).put("data", data).toString());
    }

    // ---- phone service

    private Doctor doctorOf(JSONObject info) {
        synchronized (mLock) {
            return mDoctors.get(info.optString("doctor_id"));
        }
    }

    /** A phone service costs the doctor's price a minute times the minutes booked (one minute when none are named). */
    private double phonePrice(JSONObject info) {
        Doctor d = doctorOf(info);
        if (d == null) {
            return 0;
        }
        return d.phonePricePerMinute * Math.max(1, info.optInt("minutes", 1));
    }

    private JSONObject phonePaymentDetails(JSONObject info) {
        Doctor d = doctorOf(info);
        JSONObject details = new JSONObject();
        try {
            if (d == null || d.phonePricePerMinute <= 0) {
                return details.put("success", false).put("error_msg", "该医生未开通电话咨询");
            }
            return details.put("tel_price_4_minute", d.phonePricePerMinute)
                    .put("min_minutes", PHONE_MIN_MINUTES)
                    .put("real_price", d.phonePricePerMinute * PHONE_MIN_MINUTES);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * /telephone/patient_occupied_time/?doctor_id=: the times already booked with the doctor,
     * whether he takes a call at once, and his phone hours.
     */
    private AppServer.Response phoneTimes(AppServer.Request r) throws JSONException {
        Doctor d;
        synchronized (mLock) {
            d = mDoctors.get(r.param("doctor_id"));
        }
        if (d == null || d.phonePricePerMinute <= 0) {
            return AppServer.Response.error(404, "no phone service");
        }
        JSONArray booked = new JSONArray();
        JSONArray hours;
        synchronized (mLock) {
            for (String time : d.phoneBooked) {
                booked.put(time);
            }
            hours = hoursJson(d.phoneHours, d.phoneBooked);
        }
        return AppServer.Response.json(new JSONObject().put("time_set", booked)
                .put("is_direct_available", d.phoneDirect)
                .put("inquiry_hour", hours).toString());
    }

    /** A doctor's open days and hours, each hour available unless booked. */
    private static JSONArray hoursJson(Map<String, List<String>> open, List<String> booked) throws JSONException {
        JSONArray hours = new JSONArray();
        for (Map.Entry<String, List<String>> day : open.entrySet()) {
            java.time.LocalDate date = java.time.LocalDate.parse(day.getKey());
            JSONArray times = new JSONArray();
            for (String hour : day.getValue()) {
                times.put(new JSONObject().put("time", hour)
                        .put("available", booked.contains(day.getKey() + " " + hour) ? 0 : 1));
            }
            hours.put(new JSONObject().put("date", day.getKey())
                    .put("date_str", String.format(Locale.ROOT, "%02d月%02d日", date.getMonthValue(), date.getDayOfMonth()))
                    .put("weekday", "周" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1))
                    .put("hour", times));
        }
        return hours;
    }

    // ---- video service

    /** Shortest video call a doctor takes, in minutes. */
    private static final int VIDEO_MIN_MINUTES = 10;

    /**
     * /api/v6/video/: {doctor id}/inquiry_hour/ (the doctor's video hours), {id}/detail/ (a booked
     * call), service_list/my/?page= (the user's calls, newest first).
     */
    private AppServer.Response video(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v6/video/".length()).split("/");
        if (parts.length != 2) {
            return null;
        }
        synchronized (mLock) {
            if ("service_list".equals(parts[0]) && "my".equals(parts[1])) {
                List<VideoCall> calls = new ArrayList<>(mVideoCalls.values());
                java.util.Collections.reverse(calls);
                JSONArray list = new JSONArray();
                for (VideoCall call : page(calls, r.param("page"))) {
                    list.put(videoCallJson(call));
                }
                return AppServer.Response.json(list.toString());
            }
            if ("detail".equals(parts[1])) {
                VideoCall call = mVideoCalls.get(parts[0]);
                return call == null ? AppServer.Response.error(404, "no such video call")
                        : AppServer.Response.json(videoCallJson(call).toString());
            }
            if ("call_info".equals(parts[1]) || "assess".equals(parts[1])) {
                return videoCallAction(parts[0], parts[1], r);
            }
            if (!"inquiry_hour".equals(parts[1])) {
                return null;
            }
            Doctor d = mDoctors.get(parts[0]);
            if (d == null || d.videoPricePerMinute <= 0) {
                return AppServer.Response.json(new JSONObject().put("error_msg", "该医生未开通视频咨询").toString());
            }
            return AppServer.Response.json(new JSONObject().put("inquiry_hour", hoursJson(d.videoHours, d.videoBooked)).toString());
        }
    }

    private double videoPrice(JSONObject info) {
        Doctor d = doctorOf(info);
        return d == null ? 0 : d.videoPricePerMinute * Math.max(VIDEO_MIN_MINUTES, info.optInt("minutes", VIDEO_MIN_MINUTES));
    }

    private JSONObject videoPaymentDetails(JSONObject info) {
        Doctor d = doctorOf(info);
        try {
            if (d == null || d.videoPricePerMinute <= 0) {
                return new JSONObject().put("success", false).put("error_msg", "该医生未开通视频咨询");
            }
            return new JSONObject().put("price", d.videoPricePerMinute).put("min_minutes", VIDEO_MIN_MINUTES);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A booked video call needs an open hour of the doctor that no one has booked. */
    private String checkVideoOrder(JSONObject info) {
        synchronized (mLock) {
            Doctor d = doctorOf(info);
            if (d == null || d.videoPricePerMinute <= 0) {
                return "该医生未开通视频咨询";
            }
            if (info.optBoolean("is_direct")) {
                return null;
            }
            String time = info.optString("inquiry_time", "");
            String[] dayHour = time.split(" ");
            if (dayHour.length != 2 || !d.videoHours.getOrDefault(dayHour[0], new ArrayList<>()).contains(dayHour[1])
                    || d.videoBooked.contains(time)) {
                return "预约时间不可用";
            }
            return null;
        }
    }

    private static JSONObject videoCallJson(VideoCall call) throws JSONException {
        return new JSONObject().put("video_id", call.id).put("problem_id", "").put("inquiry_time", call.time)
                .put("duration", call.minutes + "分钟").put("status", call.status).put("cost", String.valueOf(call.cost))
                .put("real_cost", "completed".equals(call.status) ? String.valueOf(call.cost) : "0").put("problem_title", "").put("is_direct", false).put("need_assess", call.needAssess)
                .put("doctor", new JSONObject().put("id", call.doctor.id).put("name", call.doctor.name)
                        .put("title", call.doctor.title).put("clinic", call.doctor.clinicName).put("hospital", call.doctor.hospital));
    }

    /** A paid booking takes the hour and becomes the user's video call (its id is the order's). */
    private void videoPaid(PaymentRoutes.Order order) {
        try {
            JSONObject info = new JSONObject(order.info);
            synchronized (mLock) {
                Doctor d = doctorOf(info);
                if (d != null && !info.optBoolean("is_direct")) {
                    d.videoBooked.add(info.optString("inquiry_time"));
                    mVideoCalls.put(order.id, new VideoCall(order.id, d, info.optString("inquiry_time"),
                            info.optInt("minutes"), (int) order.price));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** /api/v8/inquiry/config/?type=: what the user reads before buying, and the preset length (20 minutes). */
    private AppServer.Response phoneConfig(AppServer.Request r) throws JSONException {
        String type = r.param("type");
        String readme = "direct_phone".equals(type) ? "医生将在10分钟内给您回电" : "医生将在预约时间给您回电";
        return AppServer.Response.json(new JSONObject().put("readme_before_buy", readme).put("phone_time_index", 1).toString());
    }

    // ---- hospital registration

    private double registrationPrice(JSONObject info) {
        synchronized (mLock) {
            Registration reg = mRegistrations.get(info.optString("id"));
            return reg == null ? 0 : reg.doctor.registerPrice;
        }
    }

    private static JSONObject registrationJson(Registration reg) throws JSONException {
        return new JSONObject()
                .put("id", reg.id)
                .put("doctor", doctorJson(reg.doctor))
                .put("content", reg.content)
                .put("user_tmp_time", reg.date)
                .put("time_type", reg.slot)
                .put("cellphone", reg.cellphone)
                .put("created_time", reg.created)
                .put("status", reg.status)
                .put("service_code", reg.serviceCode)
                .put("available_time", reg.visitTime)
                .put("address", reg.address)
                .put("reason", reg.reason)
                .put("register_time", registerTimes(reg.doctor))
                .put("image_list", imagesOf(reg.content));
    }

    /** The pictures of a registration: the files of the image posts of its content. */
    private static JSONArray imagesOf(String content) throws JSONException {
        JSONArray posts = new JSONArray(content);
        JSONArray images = new JSONArray();
        for (int i = 0; i < posts.length(); i++) {
            if ("image".equals(posts.getJSONObject(i).optString("type"))) {
                images.put(posts.getJSONObject(i).getString("file"));
            }
        }
        return images;
    }

    /**
     * /api/v5/register_apply/: apply_info/?doctor_id= (the doctor's open days), create (a new
     * registration on an open slot), {id}/detail, my?page= (the user's registrations).
     */
    private AppServer.Response registerApply(AppServer.Request r) throws JSONException {
        String rest = r.path.substring("/api/v5/register_apply/".length());
        synchronized (mLock) {
            if (rest.startsWith("apply_info")) {
                Doctor d = mDoctors.get(r.param("doctor_id"));
                if (d == null || d.registerPrice < 0) {
                    return AppServer.Response.error(404, "no registration");
                }
                return AppServer.Response.json(new JSONObject()
                        .put("register_service_text", d.name + "医生帮您预约" + d.hospital + "门诊")
                        .put("register_time", registerTimes(d)).toString());
            }
            if (rest.equals("create")) {
                return createRegistration(r);
            }
            if (rest.startsWith("my")) {
                JSONArray list = new JSONArray();
                for (Registration reg : page(new ArrayList<>(mRegistrations.values()), r.param("page"))) {
                    list.put(registrationJson(reg));
                }
                return AppServer.Response.json(list.toString());
            }
            if (rest.endsWith("/detail")) {
                Registration reg = mRegistrations.get(rest.substring(0, rest.length() - "/detail".length()));
                return reg == null ? AppServer.Response.error(404, "no such registration")
                        : AppServer.Response.json(registrationJson(reg).toString());
            }
            return null;
        }
    }

    private AppServer.Response createRegistration(AppServer.Request r) throws JSONException {
        Doctor d = mDoctors.get(r.param("doctor_id"));
        String date = r.param("available_time");
        String slot = r.param("time_type");
        String cellphone = r.param("cellphone");
        String content = r.param("content");
        String error = null;
        if (d == null || d.registerPrice < 0) {
            error = "该医生暂不接受预约";
        } else if (content == null || new JSONArray(content).length() == 0) {
            error = "请填写病情";
        } else if (date == null || !d.registerSlots.containsKey(date) || !d.registerSlots.get(date).contains(slot)) {
            error = "该时段不可预约";
        } else if (cellphone == null || !cellphone.matches("1\\d{10}")) {
            error = "手机号码有误";
        }
        if (error != null) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", error).toString());
        }
        Registration reg = new Registration(nextId("reg"), d, content, date, slot, cellphone);
        mRegistrations.put(reg.id, reg);
        return AppServer.Response.json(registrationJson(reg).put("success", true).toString());
    }

    // ---- pharmacy

    private int inCart(Goods goods) {
        int count = 0;
        for (CartLine line : mCart) {
            if (line.goods == goods) {
                count += line.count;
            }
        }
        return count;
    }

    private JSONObject priceInfo() throws JSONException {
        int total = 0;
        double price = 0;
        for (CartLine line : mCart) {
            total += line.count;
            if (line.selected) {
                price += line.count * line.goods.price;
            }
        }
        return new JSONObject().put("total_num", total).put("origin_price", price)
                .put("post_free_price", POST_FREE_PRICE).put("post_price", price >= POST_FREE_PRICE ? 0 : POST_PRICE);
    }

    /** /api/v8/special_service/goods/detail/?goods_code=&problem_id=&source=: one goods, with what the cart holds. */
    private AppServer.Response goodsDetail(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Goods goods = mGoods.get(r.param("goods_code"));
            if (goods == null) {
                return AppServer.Response.error(404, "no such goods");
            }
            return AppServer.Response.json(new JSONObject()
                    .put("goods_id", goods.id)
                    .put("goods_code", goods.code)
                    .put("name", goods.name)
                    .put("title", goods.name)
                    .put("sub_title", goods.subTitle)
                    .put("show_price", goods.price)
                    .put("stock", goods.stock)
                    .put("is_prescription_drug", goods.prescription)
                    .put("can_buy_drug", goods.stock > 0)
                    .put("problem_id", r.param("problem_id"))
                    .put("added_count", inCart(goods))
                    .put("goods_count", priceInfo().getInt("total_num"))
                    .put("price_info", priceInfo()).toString());
        }
    }

    /**
     * /api/v8/special_service/shopping_cart/: info/ (the cart by question), update/ (add to or
     * take from lines, select them), delete/ (drop lines).
     */
    private AppServer.Response cart(AppServer.Request r) throws JSONException {
        String rest = r.path.substring("/api/v8/special_service/shopping_cart/".length());
        synchronized (mLock) {
            switch (rest) {
                case "info/":
                    return cartInfo();
                case "update/":
                    return updateCart(r);
                case "delete/":
                    JSONArray lineIds = new JSONArray(r.param("shopping_cart_id_list") == null ? "[]" : r.param("shopping_cart_id_list"));
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < lineIds.length(); i++) {
                        ids.add(lineIds.getString(i));
                    }
                    mCart.removeIf(line -> ids.contains(line.id));
                    return AppServer.Response.json(new JSONObject().put("error_code", 0).put("error_msg", "success")
                            .put("price_info", priceInfo()).toString());
                default:
                    return null;
            }
        }
    }

    private AppServer.Response cartInfo() throws JSONException {
        Map<String, JSONArray> byProblem = new LinkedHashMap<>();
        for (CartLine line : mCart) {
            byProblem.computeIfAbsent(line.problemId, p -> new JSONArray()).put(new JSONObject()
                    .put("id", line.goods.id)
                    .put("code", line.goods.code)
                    .put("name", line.goods.name)
                    .put("price", line.goods.price)
                    .put("count", line.count)
                    .put("stock", line.goods.stock)
                    .put("problem_id", line.problemId)
                    .put("is_selected", line.selected)
                    .put("shopping_cart_id", line.id)
                    .put("source", line.source));
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> group : byProblem.entrySet()) {
            groups.put(new JSONObject().put("problem_id", group.getKey())
                    .put("title", group.getKey().isEmpty() ? "云药房" : "问题" + group.getKey() + "的用药")
                    .put("goods_list", group.getValue()));
        }
        return AppServer.Response.json(new JSONObject().put("pharmacy_name", "云药房")
                .put("goods_info_list", groups).put("price_info", priceInfo()).toString());
    }

    /** Adds ("add") or takes ("subtract") counts within the stock; all_selected 1/2 selects or clears every line. */
    private AppServer.Response updateCart(AppServer.Request r) throws JSONException {
        JSONArray list = new JSONArray(r.param("goods_info_list") == null ? "[]" : r.param("goods_info_list"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Goods goods = null;
            for (Goods g : mGoods.values()) {
                if (g.id.equals(item.optString("goods_id"))) {
                    goods = g;
                }
            }
            int count = item.optInt("count");
            if (goods == null || count <= 0) {
                return AppServer.Response.json(new JSONObject().put("error_msg", "商品不存在").toString());
            }
            String problemId = item.optString("problem_id", "");
            CartLine line = null;
            for (CartLine l : mCart) {
                if (l.goods == goods && l.problemId.equals(problemId)) {
                    line = l;
                }
            }
            boolean subtract = "subtract".equals(item.optString("action"));
            if (!subtract && inCart(goods) + count > goods.stock) {
                return AppServer.Response.json(new JSONObject().put("error_msg", "库存不足").toString());
            }
            if (line == null) {
                if (subtract) {
                    continue;
                }
                line = new CartLine(nextId("c"), goods, problemId, item.optString("source", ""));
                mCart.add(line);
            }
            line.count += subtract ? -count : count;
            line.selected = item.optInt("is_selected") == 1;
            if (line.count <= 0) {
                mCart.remove(line);
            }
        }
        String all = r.param("all_selected");
        for (CartLine line : mCart) {
            if ("1".equals(all)) {
                line.selected = true;
            } else if ("2".equals(all)) {
                line.selected = false;
            }
        }
        return AppServer.Response.json(new JSONObject().put("error_msg", "success").put("price_info", priceInfo()).toString());
    }

    // ---- topics

    private static JSONObject topicJson(Topic t) throws JSONException {
        return new JSONObject().put("id", String.valueOf(t.id)).put("title", t.title).put("content", t.content)
                .put("created_time", t.created).put("reply_num", t.comments.size())
                .put("support_num", t.supports).put("doctor", doctorJson(t.doctor));
    }

    /**
     * /api/v5/doctor_topic/: list?doctor_id= (a doctor's topics), {id}/comments?page= (the topic
     * with its comments), {id}/add_user_comment (a comment, or a reply to one by refer_id),
     * {id}/support (the user supports it once).
     */
    private AppServer.Response topic(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v5/doctor_topic/".length()).split("/");
        synchronized (mLock) {
            if (parts[0].equals("list")) {
                JSONArray list = new JSONArray();
                for (Topic t : mTopics.values()) {
                    if (t.doctor.id.equals(r.param("doctor_id"))) {
                        list.put(topicJson(t));
                    }
                }
                return AppServer.Response.json(list.toString());
            }
            Topic t;
            try {
                t = mTopics.get(Integer.parseInt(parts[0]));
            } catch (NumberFormatException e) {
                t = null;
            }
            if (t == null || parts.length < 2) {
                return AppServer.Response.error(404, "no such topic");
            }
            switch (parts[1]) {
                case "comments":
                    JSONArray comments = new JSONArray();
                    for (JSONObject c : page(t.comments, r.param("page"))) {
                        comments.put(c);
                    }
                    return AppServer.Response.json(new JSONObject().put("topic", topicJson(t)).put("comment_list", comments)
                            .put("supported", t.supported).put("has_followed", false).toString());
                case "add_user_comment":
                    return addComment(t, r);
                case "support":
                    if (!t.supported) {
                        t.supported = true;
                        t.supports++;
                    }
                    return AppServer.Response.json(new JSONObject().put("supported", true).put("support_num", t.supports).toString());
                default:
                    return null;
            }
        }
    }

    private AppServer.Response addComment(Topic t, AppServer.Request r) throws JSONException {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return AppServer.Response.error(400, "content missing");
        }
        JSONObject comment = new JSONObject().put("id", mNextId++).put("topic_id", t.id).put("content", content)
                .put("created_time", now()).put("nickname", "我").put("is_author", false);
        String refer = r.param("refer_id");
        if (refer != null) {
            for (JSONObject c : t.comments) {
                if (refer.equals(String.valueOf(c.getInt("id")))) {
                    comment.put("refer", c.getString("content")).put("refer_nickname", c.getString("nickname"));
                }
            }
        }
        t.comments.add(comment);
        return AppServer.Response.json(new JSONObject(comment.toString()).put("is_medicine_comment", false)
                .put("graph_buy_info", new JSONObject().put("price", t.doctor.graphPrice)).toString());
    }

    // ---- health tests, second opinions, thanks

    /** /api/gold/apps/: the apps offered for gold coins. */
    private AppServer.Response offeredApps(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("apps", new JSONArray(mOfferedApps)).toString());
        }
    }

    /** /api/v8/get_health_evaluation_list/: the self tests offered. */
    private AppServer.Response healthTests(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("survey_list", new JSONArray(mHealthTests)).toString());
        }
    }

    /**
     * /api/problem_review/: {problem id}/reviews (other doctors' reviews of the question),
     * {review id}/user_feedback (the user's answer to one, "ul": of no help; given once).
     */
    private AppServer.Response problemReview(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/problem_review/".length()).split("/");
        if (parts.length < 2) {
            return null;
        }
        synchronized (mLock) {
            if ("reviews".equals(parts[1])) {
                JSONArray list = new JSONArray();
                for (Review review : mReviews.values()) {
                    if (review.problemId.equals(parts[0])) {
                        list.put(new JSONObject().put("review_id", review.id).put("content", review.content)
                                .put("user_feedback", review.userFeedback)
                                .put("doctor", doctorJson(review.doctor).put("special_service_url", review.specialServiceUrl)));
                    }
                }
                return AppServer.Response.json(new JSONObject().put("content_num", list.length()).put("review_contents", list).toString());
            }
            if ("user_feedback".equals(parts[1])) {
                Review review = mReviews.get(parts[0]);
                String attitude = r.param("attitude");
                if (review == null || attitude == null || attitude.isEmpty() || !review.userFeedback.isEmpty()) {
                    return AppServer.Response.error(400, "no such review or answered");
                }
                review.userFeedback = attitude;
                return AppServer.Response.json("{}");
            }
            return null;
        }
    }

    /**
     * /api/v5/reward_doctor/: price_info?doctor_id= (the thanks a user may give: fixed amounts and
     * any amount in a range), {doctor id}/reward_list?page= (the thanks the doctor got).
     */
    private AppServer.Response reward(AppServer.Request r) throws JSONException {
        String rest = r.path.substring("/api/v5/reward_doctor/".length());
        synchronized (mLock) {
            if (rest.startsWith("price_info")) {
                Doctor d = mDoctors.get(r.param("doctor_id"));
                if (d == null) {
                    return AppServer.Response.error(404, "no such doctor");
                }
                JSONArray options = new JSONArray();
                int[] prices = {5, 10, 20, 0};
                String[] words = {"谢谢医生", "医生辛苦了", "妙手回春", ""};
                for (int i = 0; i < prices.length; i++) {
                    options.put(new JSONObject().put("price", prices[i])
                            .put("desc", prices[i] > 0 ? prices[i] + "元" : "其他金额").put("word", words[i]));
                }
                return AppServer.Response.json(new JSONObject()
                        .put("doctor", new JSONObject().put("id", d.id).put("name", d.name).put("image", ""))
                        .put("price_range", new JSONObject().put("min", 1).put("max", 200))
                        .put("reward_info", options).toString());
            }
            if (rest.endsWith("/reward_info")) {
                return rewardShareInfo(rest.substring(0, rest.indexOf('/')));
            }
            if (rest.contains("/reward_list")) {
                String doctorId = rest.substring(0, rest.indexOf('/'));
                List<JSONObject> list = new ArrayList<>();
                for (String[] reward : mRewards) {
                    if (reward[0].equals(doctorId)) {
                        list.add(new JSONObject().put("username", reward[1]).put("reward_words", reward[2])
                                .put("price", Integer.parseInt(reward[3])));
                    }
                }
                return AppServer.Response.json(new JSONObject().put("reward_list", new JSONArray(page(list, r.param("page")))).toString());
            }
            return null;
        }
    }

    /**
     * /api/v6/problem/{id}/get_reassess_info (the question and its doctor, and whether it may be
     * assessed again), /api/v6/problem/{id}/user_reassess (the assessment, once).
     */
    private AppServer.Response reassess(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v6/problem/".length()).split("/");
        if (parts.length < 2) {
            return null;
        }
        synchronized (mLock) {
            String[] q = mReassess.get(parts[0]);
            if (q == null) {
                return AppServer.Response.error(404, "no such problem");
            }
            Doctor d = mDoctors.get(q[0]);
            if ("get_reassess_info".equals(parts[1])) {
                return AppServer.Response.json(new JSONObject().put("doctor_id", d.id).put("name", d.name)
                        .put("title", d.title).put("image", "").put("ask", q[1]).put("status", q[2])
                        .put("graph", new JSONObject().put("price", d.graphPrice)).toString());
            }
            if ("user_reassess".equals(parts[1])) {
                String attitude = r.param("reassess_attitude");
                if (!"c".equals(q[2]) || attitude == null || attitude.isEmpty()) {
                    return AppServer.Response.error(400, "cannot assess");
                }
                q[2] = "a";
                q[3] = attitude;
                q[4] = r.param("reassess_content") == null ? "" : r.param("reassess_content");
                return AppServer.Response.json("{}");
            }
            return null;
        }
    }

    // ---- VIP cards

    /** POST card_num: a card not yet redeemed makes the user a VIP; any other number is refused. */
    private AppServer.Response redeemVipCard(AppServer.Request r) throws JSONException {
        String number = r.param("card_num");
        synchronized (mLock) {
            JSONObject answer = new JSONObject();
            if (number == null || !mVipCards.containsKey(number.trim())) {
                return AppServer.Response.json(answer.put("success", false).put("error_msg", "会员卡号不存在").toString());
            }
            if (mVipCards.get(number.trim())) {
                return AppServer.Response.json(answer.put("success", false).put("error_msg", "该会员卡已被使用").toString());
            }
            mVipCards.put(number.trim(), true);
            mVipStatus = "vip";
            mVipUntil = (mVipUntil == null ? java.time.LocalDate.now() : mVipUntil).plusYears(1);
            return AppServer.Response.json(answer.put("success", true).toString());
        }
    }

    private AppServer.Response vipInfo(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONObject info = mServer.askdocRest2.memberInfo(new JSONObject()).put("vip_status", mVipStatus).put("problem_num", 0)
                    .put("vip_type", "vip".equals(mVipStatus) ? "card" : "");
            if (mVipUntil != null) {
                info.put("subscribe_time_info", "会员有效期至" + mVipUntil);
            }
            return AppServer.Response.json(info.toString());
        }
    }

    // ---- phone calls, fast phone calls, video call screens, sharing a thanks

    /** A phone service the user paid: a call booked for a time, or at once (direct). */
    public static class PhoneCall {
        public final String id;
        public final Doctor doctor;
        public final String time;
        public final int minutes;
        public final double cost;
        public final boolean direct;
        /** "s" booked, "ing" calling, "t" talked, "ca" cancelled. */
        public String status = "s";
        public boolean needAssess;
        public JSONObject assessment;
        public String cancelReason;
        /** A fast phone call: the clinic that took it (the doctor answers for the clinic). */
        public String fastClinic;

        PhoneCall(String id, Doctor doctor, String time, int minutes, double cost, boolean direct) {
            this.id = id;
            this.doctor = doctor;
            this.time = time;
            this.minutes = minutes;
            this.cost = cost;
            this.direct = direct;
        }
    }

    private final Map<String, PhoneCall> mPhoneCalls = new LinkedHashMap<>();

    private void serviceRoutes(AppServer server) {
        server.route("/api/clinic/order/", this::phoneOrder);
        server.route("/api/v5/inquiry/my", this::phoneCalls);
        server.route("/api/v6/phone/", this::cancelPhoneCall);
        server.route("/telephone/fast_phone/order/", this::fastPhoneOrder);
        server.route("/problem_card/", this::problemCards);
        server.payment.setOrderRules("inquiry", info -> phonePrice(info) <= 0 ? "该医生未开通电话咨询" : null, this::phonePaid);
        server.payment.setOrderRules("reward_doctor", info -> null, this::rewardPaid);
        server.payment.setPricer("graph", this::graphPrice);
        server.payment.setPricer("paid_clinic", info -> PAID_QUESTION_PRICE);
        server.payment.setPricer("multi_problems", this::doctorsPrice);
    }

    /** A question to the clinic paid with money when the rain drops are short (the one yuan question). */
    private static final int PAID_QUESTION_PRICE = 1;

    /** The same question to several doctors: each doctor's price (a free question on top costs nothing more). */
    private double doctorsPrice(JSONObject info) {
        JSONArray ids = info.optJSONArray("doctors");
        double price = 0;
        for (int i = 0; ids != null && i < ids.length(); i++) {
            Doctor d = mDoctors.get(ids.optString(i));
            price += d == null ? 0 : d.graphPrice;
        }
        return price;
    }

    /** A question the clinic queues (free questions used up) costs this much. */
    private static final int QUEUED_QUESTION_PRICE = 6;

    /** A text question: a queued one costs QUEUED_QUESTION_PRICE, one to a doctor his price. */
    private double graphPrice(JSONObject info) {
        if (info.has("queued_problem_id")) {
            return QUEUED_QUESTION_PRICE;
        }
        Doctor d = doctorOf(info);
        return d == null ? 0 : d.graphPrice;
    }

    /** A phone call the user paid earlier (as paying the order makes it). */
    public PhoneCall addPhoneCall(String id, String doctorId, String time, int minutes, boolean direct) {
        synchronized (mLock) {
            Doctor d = mDoctors.get(doctorId);
            PhoneCall call = new PhoneCall(id, d, time, minutes, d.phonePricePerMinute * minutes, direct);
            mPhoneCalls.put(id, call);
            return call;
        }
    }

    /** A fast phone call a clinic's doctor took. */
    public PhoneCall addFastPhoneCall(String id, String doctorId, int price) {
        synchronized (mLock) {
            Doctor d = mDoctors.get(doctorId);
            PhoneCall call = new PhoneCall(id, d, now(), 0, price, true);
            call.fastClinic = d.clinicName;
            mPhoneCalls.put(id, call);
            return call;
        }
    }

    public PhoneCall phoneCall(String id) {
        synchronized (mLock) {
            return mPhoneCalls.get(id);
        }
    }

    /** A video call the user paid earlier (as paying the order makes it). */
    public VideoCall addVideoCall(String id, String doctorId, String time, int minutes) {
        synchronized (mLock) {
            Doctor d = mDoctors.get(doctorId);
            VideoCall call = new VideoCall(id, d, time, minutes, d.videoPricePerMinute * minutes);
            mVideoCalls.put(id, call);
            return call;
        }
    }

    /** A paid phone order becomes the user's call (its id is the order's); a booked one takes the hour. */
    private void phonePaid(PaymentRoutes.Order order) {
        try {
            JSONObject info = new JSONObject(order.info);
            synchronized (mLock) {
                Doctor d = doctorOf(info);
                String time = info.optString("inquiry_time", "");
                boolean direct = time.isEmpty();
                PhoneCall call = new PhoneCall(order.id, d, direct ? now() : time, info.optInt("minutes"), order.price, direct);
                call.status = direct ? "ing" : "s";
                if (!direct) {
                    d.phoneBooked.add(time);
                }
                mPhoneCalls.put(order.id, call);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject phoneCallJson(PhoneCall call) throws JSONException {
        return new JSONObject().put("order_id", call.id).put("problem_id", call.id).put("status", call.status)
                .put("inquiry_time", call.time).put("call_time", call.time).put("duration", call.minutes)
                .put("call_duration", call.minutes + "分钟").put("is_direct_call", call.direct)
                .put("cost", call.cost).put("real_cost", "ca".equals(call.status) ? 0 : call.cost)
                .put("is_refund", "ca".equals(call.status)).put("need_assess", call.needAssess)
                .put("doctor", doctorJson(call.doctor));
    }

    /** /api/clinic/order/{id}/ (the call, with ?auto=1 from the waiting screen), {id}/assess/ (once, after the talk). */
    private AppServer.Response phoneOrder(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/clinic/order/".length()).split("/");
        synchronized (mLock) {
            PhoneCall call = mPhoneCalls.get(parts[0]);
            if (call == null || call.fastClinic != null) {
                return AppServer.Response.error(404, "no such phone service");
            }
            if (parts.length == 1) {
                return AppServer.Response.json(phoneCallJson(call).toString());
            }
            return "assess".equals(parts[1]) ? assessCall(call, r) : null;
        }
    }

    /** The assessment of a talked call: best, good or bad (bad with a remark), once. */
    private AppServer.Response assessCall(PhoneCall call, AppServer.Request r) throws JSONException {
        JSONObject assessment = assessment(call.needAssess, r);
        if (assessment == null) {
            return AppServer.Response.error(400, "assessment incomplete");
        }
        call.assessment = assessment;
        call.needAssess = false;
        return AppServer.Response.json(new JSONObject().put("success", true).toString());
    }

    private static JSONObject assessment(boolean open, AppServer.Request r) throws JSONException {
        String info = r.param("assess_info");
        JSONObject assessment = info == null || !open ? null : new JSONObject(info);
        String level = assessment == null ? "" : assessment.optString("level");
        String remark = r.param("remark") == null ? "" : r.param("remark");
        if (!level.matches("best|good|bad") || ("bad".equals(level) && remark.trim().isEmpty())) {
            return null;
        }
        return assessment.put("remark", remark);
    }

    /** /api/v5/inquiry/my?page=: the user's phone calls, newest first. */
    private AppServer.Response phoneCalls(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            List<PhoneCall> calls = new ArrayList<>();
            for (PhoneCall call : mPhoneCalls.values()) {
                if (call.fastClinic == null) {
                    calls.add(0, call);
                }
            }
            JSONArray list = new JSONArray();
            for (PhoneCall call : page(calls, r.param("page"))) {
                list.put(new JSONObject().put("type", "general").put("data", new JSONObject()
                        .put("order_id", call.id).put("doc_id", call.doctor.id).put("doc_name", call.doctor.name)
                        .put("doc_clinic_name", call.doctor.clinicName).put("doc_title", call.doctor.title)
                        .put("doc_hospital", call.doctor.hospital).put("status", call.status)
                        .put("inquiry_time", call.time).put("real_time", call.time).put("cost", call.cost)
                        .put("problem_id", call.id).put("problem_title", "电话咨询" + call.doctor.name + "医生")
                        .put("need_assess", call.needAssess)));
            }
            return AppServer.Response.json(list.toString());
        }
    }

    /** /api/v6/phone/{id}/cancel/ (POST cancel_reason): a booked call is called off, its hour freed and its cost refunded. */
    private AppServer.Response cancelPhoneCall(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/api/v6/phone/".length()).split("/");
        if (parts.length != 2 || !"cancel".equals(parts[1])) {
            return null;
        }
        String reason = r.param("cancel_reason");
        synchronized (mLock) {
            PhoneCall call = mPhoneCalls.get(parts[0]);
            if (call == null || !"s".equals(call.status) || reason == null || reason.trim().isEmpty()) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "无法取消").toString());
            }
            call.status = "ca";
            call.cancelReason = reason;
            call.doctor.phoneBooked.remove(call.time);
            mServer.payment.setBalance(mServer.payment.balance() + call.cost);
            return AppServer.Response.json(new JSONObject().put("success", true).toString());
        }
    }

    /** /telephone/fast_phone/order/{id}/ (the fast call), {id}/assess/ (once, after the talk). */
    private AppServer.Response fastPhoneOrder(AppServer.Request r) throws JSONException {
        String[] parts = r.path.substring("/telephone/fast_phone/order/".length()).split("/");
        synchronized (mLock) {
            PhoneCall call = mPhoneCalls.get(parts[0]);
            if (call == null || call.fastClinic == null) {
                return AppServer.Response.error(404, "no such fast phone service");
            }
            if (parts.length > 1) {
                return "assess".equals(parts[1]) ? assessCall(call, r) : null;
            }
            boolean talked = "t".equals(call.status);
            return AppServer.Response.json(new JSONObject().put("clinic_name", call.fastClinic)
                    .put("doctor", doctorJson(call.doctor)).put("need_assess", call.needAssess)
                    .put("payment_time", call.time).put("price", (int) call.cost).put("problem_id", call.id)
                    .put("status", call.status).put("status_msg", talked ? "已与医生通话" : "等待医生来电")
                    .put("status_desc", talked ? call.doctor.name + "医生已为您解答" : "医生将尽快给您回电").toString());
        }
    }

    /** /api/v6/video/{id}/call_info/ (the call the doctor starts: both sides' names), {id}/assess/ (once, after the call). */
    private AppServer.Response videoCallAction(String id, String action, AppServer.Request r) throws JSONException {
        VideoCall call = mVideoCalls.get(id);
        if (call == null) {
            return AppServer.Response.error(404, "no such video call");
        }
        if ("assess".equals(action)) {
            JSONObject assessment = assessment(call.needAssess, r);
            if (assessment == null) {
                return AppServer.Response.error(400, "assessment incomplete");
            }
            call.assessment = assessment;
            call.needAssess = false;
            return AppServer.Response.json(new JSONObject().put("success", true).toString());
        }
        AccountRoutes.User user = mServer.account.currentUser(r);
        return AppServer.Response.json(new JSONObject().put("video_id", call.id).put("problem_id", "")
                .put("duration", String.valueOf(call.minutes)).put("doc_name", call.doctor.name).put("doc_image", "")
                .put("user_name", user == null || user.nickname == null ? "" : user.nickname).put("user_image", "")
                .put("is_direct", "false").toString());
    }

    /** A paid thanks goes to the doctor's list of thanks, under the user's name. */
    private void rewardPaid(PaymentRoutes.Order order) {
        try {
            JSONObject info = new JSONObject(order.info);
            synchronized (mLock) {
                mRewards.add(new String[] {info.optString("doctor_id"), "我", info.optString("reward_words", ""),
                        String.valueOf((int) order.price)});
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What sharing the thanks given to a doctor says: the doctor's name and the last words he was thanked with. */
    private AppServer.Response rewardShareInfo(String doctorId) throws JSONException {
        Doctor d = mDoctors.get(doctorId);
        if (d == null) {
            return AppServer.Response.error(404, "no such doctor");
        }
        String words = "";
        for (String[] reward : mRewards) {
            if (reward[0].equals(doctorId)) {
                words = reward[2];
            }
        }
        return AppServer.Response.json(new JSONObject().put("share_info", new JSONObject()
                .put("title", "我感谢了" + d.name + "医生").put("desc", words).put("image", "")
                .put("url", "https://share.example/doctor/" + d.id + "/")).toString());
    }

    // ---- the cards a doctor's answer names (drugs), and whether they helped

    /** Per question: the drug cards its answers named, in order. */
    private final Map<String, List<JSONObject>> mDrugCards = new LinkedHashMap<>();
    /** Per question and card type: the user's answer to "did this help" ("uf" yes, "ul" no). */
    private final Map<String, String> mCardFeedback = new LinkedHashMap<>();

    /** A drug a doctor's answer to the question named. */
    public void addDrugCard(String problemId, String name, String desc, String specification, String factory) {
        synchronized (mLock) {
            try {
                mDrugCards.computeIfAbsent(problemId, p -> new ArrayList<>()).add(new JSONObject().put("name", name)
                        .put("desc", desc).put("specification", specification).put("factory", factory)
                        .put("website", new JSONArray()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String cardFeedback(String problemId, String type) {
        synchronized (mLock) {
            return mCardFeedback.get(problemId + "/" + type);
        }
    }

    /**
     * /problem_card/detail/?problem_id=&type=drug&sub_card_list=[a, b] (the named cards of the
     * question, and the answer to whether they helped), /problem_card/feedback/ (POST attitude,
     * once).
     */
    private AppServer.Response problemCards(AppServer.Request r) throws JSONException {
        String problemId = r.param("problem_id");
        String key = problemId + "/" + r.param("type");
        synchronized (mLock) {
            if (r.path.startsWith("/problem_card/feedback")) {
                String attitude = r.param("attitude");
                if (mCardFeedback.containsKey(key) || !("uf".equals(attitude) || "ul".equals(attitude))) {
                    return AppServer.Response.json(new JSONObject().put("success", false).put("can_feedback", false)
                            .put("error_msg", "无法反馈").toString());
                }
                mCardFeedback.put(key, attitude);
                return AppServer.Response.json(new JSONObject().put("success", true).put("can_feedback", false).toString());
            }
            if (!r.path.startsWith("/problem_card/detail") || !"drug".equals(r.param("type"))) {
                return null;
            }
            String named = r.param("sub_card_list") == null ? "" : r.param("sub_card_list");
            JSONArray cards = new JSONArray();
            for (JSONObject card : mDrugCards.getOrDefault(problemId, new ArrayList<>())) {
                if (java.util.Arrays.asList(named.replaceAll("^\\[|\\]$", "").split(",\\s*")).contains(card.getString("name"))) {
                    cards.put(card);
                }
            }
            return AppServer.Response.json(new JSONObject().put("success", cards.length() > 0).put("card_detail", cards)
                    .put("can_feedback", !mCardFeedback.containsKey(key)).put("feedback", mCardFeedback.getOrDefault(key, ""))
                    .put("error_msg", cards.length() > 0 ? "" : "没有卡片").toString());
        }
    }
}
