/*
 * Replacement server routes of the modules part: the health plans (the list, joining one, the
 * baby's birthday of a parenting plan, the user's plans with the day each is on, what sharing a
 * plan or the user's day of it shares, the web pages of a plan's introduction and of a day's
 * task, and the report of a daily reminder shown); the period
 * helper (the user's cycle settings and recorded periods,
 * recorded, moved and deleted one by one, its news channel, and the calendar built from them with the predicted periods and ovulation
 * days); the taste survey (its questions, the sex and the answers given, checked against the
 * questions); the gold coins (the balance and coin tasks, finishing a task or the daily sign for
 * its coins, the coin shop page, the exchange catalogue, exchanging coins, the coin badge); the
 * user's coupons; the user center's counters and its red dots; and the nickname and photo of the
 * user info page.
 * Everything lives in memory per user of the account part; tests fill it with the public methods.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModulesRoutes {

    private static final int PLANS_PER_PAGE = 10;
    private static final Pattern SUBSCRIBE = Pattern.compile("/product_operation/health_program/(\\d+)/user/subscribe/");
    /** A subscription record's history, or its task list of one day. */
    /** The birthday of the baby a parenting ("yuer") plan is about, set after joining it. */
    private static final Pattern USER_INFO = Pattern.compile("/product_operation/health_program/(\\d+)/user_info/update/");
    private static final Pattern RECORD = Pattern.compile("/product_operation/health_program/(\\d+)/(completion_history|stats/total|(\\d+)/task_list)/");
    /** What sharing a plan shares: its introduction ("program") or the user's progress in it ("task"). */
    private static final Pattern SHARE = Pattern.compile("/product_operation/health_program/(\\d+)/share_info/");
    /** The web pages of a plan's introduction (plan page) and of one day of a subscription record (plan day screen). */
    private static final Pattern INTRODUCE = Pattern.compile("/product_operation/health_program/(\\d+)/introduce/");
    private static final Pattern TASK_PAGE = Pattern.compile("/product_operation/health_program/(\\d+)/(\\d+)/task_page/");

    private final Object mLock = new Object();
    private final AccountRoutes mAccount;
    private final AppServer mServer;

    /** Health plans: id, title, introduce, program_type, total_days, joined_number. */
    private final Map<Integer, JSONObject> mPlans = new LinkedHashMap<>();
    /** The plans each user joined: plan id to the day joined. */
    private final Map<Integer, Map<Integer, LocalDate>> mJoined = new LinkedHashMap<>();
    /** The baby's birthday each user gave for a plan: user id * 1000 + plan id to yyyy-MM-dd. */
    private final Map<Integer, String> mBabyBirthdays = new LinkedHashMap<>();
    /** The days whose task was done, per subscription record (user id * 1000 + plan id). */
    private final Map<Integer, Set<Integer>> mDone = new LinkedHashMap<>();
    /** Daily reminders the app reported having shown: push_type, msg, client_id. */
    public final List<Map<String, String>> localPushReports = new CopyOnWriteArrayList<>();

    /** Each user's cycle settings: age, duration, cycle, user_type. */
    private final Map<Integer, Map<String, String>> mCycles = new LinkedHashMap<>();
    /** Each user's recorded periods: id, first day, last day. */
    private final Map<Integer, List<String[]>> mPeriods = new LinkedHashMap<>();
    /** The news shown under the period calendar: id, title, summery. */
    private final List<JSONObject> mPeriodNews = new ArrayList<>();

    /** The survey's pages of questions (1: the status, 2: the tastes). */
    private final Map<Integer, JSONArray> mSurvey = new LinkedHashMap<>();
    private final Map<Integer, String> mSexes = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> mAnswers = new LinkedHashMap<>();

    private final Map<Integer, Integer> mCoins = new LinkedHashMap<>();
    private final Map<Integer, Boolean> mCoinBadges = new LinkedHashMap<>();
    /** The coin tasks each user finished (the app's task/local/finish), task name to the day. */
    private final Map<Integer, Map<String, LocalDate>> mFinished = new LinkedHashMap<>();
    /** The days each user signed in for coins (the user center's daily sign, USE_GARSAVIO). */
    private final Map<Integer, Set<LocalDate>> mSigns = new LinkedHashMap<>();
    /** The exchange catalogue: id, name, type (tr phone credit, vr VIP days), gold_coin. */
    private final List<JSONObject> mProducts = new ArrayList<>();
    private final Map<Integer, List<String>> mExchanged = new LinkedHashMap<>();

    private final Map<Integer, List<JSONObject>> mCoupons = new LinkedHashMap<>();
    /** The users given a coupon since they last listed theirs (the user center's coupon badge). */
    private final Set<Integer> mCouponBadges = new LinkedHashSet<>();
    /** The reply board: each user's received ("received") and sent ("send") replies, newest first. */
    private final Map<String, List<JSONObject>> mReplies = new LinkedHashMap<>();
    /** Coupon codes not yet exchanged: code to the coupon's title and cents off. */
    private final Map<String, Object[]> mCouponCodes = new LinkedHashMap<>();
    private final Map<Integer, String> mImages = new LinkedHashMap<>();
    private int mNextId = 1;

    public ModulesRoutes(AppServer server, AccountRoutes account) {
        mAccount = account;
        mServer = server;
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.route("/product_operation/health_program/list/", this::planList);
        server.route("/product_operation/health_program/my/", this::myPlans);
        server.route("/product_operation/health_program/", this::subscribe);
        server.route("/product_operation/health_program/get_subscribe_record_info/", this::recordInfo);
        server.route("/product_operation/health_program/task/user/set_status/", this::completeTask);
        server.route("/message_service/local_push_callback/", this::localPushReport);
        server.route("/ehr/menstruate/update_base_info/", this::updateCycle);
        server.route("/ehr/menstruate/get_calendar/", this::calendar);
        server.route("/ehr/menstruate/get_news_and_evaluation/", this::periodNews);
        server.route("/ehr/menstruate/create_record/", this::createPeriod);
        server.route("/ehr/menstruate/update_record/", this::updatePeriod);
        server.route("/ehr/menstruate/delete_record/", this::deletePeriod);
        server.route("/product_operation/dna_survey/get_question_list/", this::questions);
        server.route("/product_operation/dna_survey/submit_user_sex/", this::submitSex);
        server.route("/product_operation/dna_survey/submit_result/", this::submitAnswers);
        server.route("/api/gold/info", this::coinInfo);
        server.route("/api/gold/exchanges", this::exchanges);
        server.route("/api/v8/user_center/clear_gold_coin_badge/", this::clearCoinBadge);
        server.route("/api/v7/coupon/my/", this::coupons);
        server.route("/api/v7/coupon/exchange/", this::exchangeCoupon);
        server.route("/api/v4/personal_info", this::personalInfo);
        server.route("/api/v5/comment_board/", this::commentBoard);
        server.route("/api/v8/user_center/info/", this::userCenterInfo);
        server.route("/api/v7/user_center/badges/", this::badges);
        server.route("/api/gold/task/local/finish", this::finishTask);
        server.route("/webapp/gold/mall/", this::coinShop);
    }

    private void seed() throws JSONException {
        mSurvey.put(1, new JSONArray()
                .put(question("你现在的状态", false, "s1", "学生", "s2", "上班", "s3", "退休"))
                .put(question("你的作息", false, "s4", "早睡早起", "s5", "经常熬夜", "s6", "不规律")));
        mSurvey.put(2, new JSONArray()
                .put(question("你关心的话题", true, "f1", "减肥", "f2", "养生", "f3", "育儿", "f4", "美容")));
        mProducts.add(new JSONObject().put("id", "1").put("name", "10元话费").put("type", "tr").put("gold_coin", 1000));
        mProducts.add(new JSONObject().put("id", "2").put("name", "7天会员").put("type", "vr").put("gold_coin", 300));
    }

    private static JSONObject question(String text, boolean multi, String... answers) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < answers.length; i += 2) {
            list.put(new JSONObject().put("id", answers[i]).put("text", answers[i + 1]));
        }
        return new JSONObject().put("text", text).put("is_multi_choice", multi).put("answer_list", list);
    }

    // ---- what tests put and read ----

    /** Adds a health plan of this type (e.g. "jianfei"; "yuer" asks for a baby's birthday) lasting days. */
    public int addPlan(String title, String introduce, String type, int days) {
        synchronized (mLock) {
            int id = mNextId++;
            try {
                mPlans.put(id, new JSONObject().put("id", String.valueOf(id)).put("title", title)
                        .put("introduce", introduce).put("program_type", type).put("total_days", days)
                        .put("joined_number", 0));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return id;
        }
    }

    /** Has the user join the plan today. */
    public void joinPlan(int userId, int planId) {
        synchronized (mLock) {
            mJoined.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(planId, LocalDate.now());
        }
    }

    /** The ids of the plans the user joined. */
    public Set<Integer> joinedPlans(int userId) {
        synchronized (mLock) {
            return new LinkedHashSet<>(mJoined.getOrDefault(userId, new LinkedHashMap<>()).keySet());
        }
    }

    /** The user's cycle settings as last sent (age, duration, cycle, last_time, user_type), or null. */
    public Map<String, String> cycle(int userId) {
        synchronized (mLock) {
            return mCycles.get(userId);
        }
    }

    /** The user's recorded periods, earliest first: id, first day, last day. */
    public List<String[]> periods(int userId) {
        synchronized (mLock) {
            return new ArrayList<>(mPeriods.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /**
     * Opens the period news channel, whose list the helper's news title links to: the daily data
     * lists it with the news type NX. Returns its id.
     */
    public String openPeriodNewsChannel(String name) {
        String id;
        synchronized (mLock) {
            id = String.valueOf(mNextId++);
        }
        mServer.base.addChannel(id, name, "NX");
        return id;
    }

    /** The baby's birthday the user gave for the plan, or null. */
    public String babyBirthday(int userId, int plan) {
        synchronized (mLock) {
            return mBabyBirthdays.get(userId * 1000 + plan);
        }
    }

    /** Adds a news item to those shown under the period calendar. */
    public void addPeriodNews(String title, String summary) {
        synchronized (mLock) {
            try {
                mPeriodNews.add(new JSONObject().put("id", String.valueOf(mNextId++)).put("title", title)
                        .put("summery", summary).put("mini_img", ""));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public void setCoins(int userId, int coins) {
        synchronized (mLock) {
            mCoins.put(userId, coins);
            mCoinBadges.put(userId, true);
        }
    }

    /** Takes coins from the user (a live gift paid in coins); false when the user has fewer. */
    public boolean takeCoins(int userId, int coins) {
        synchronized (mLock) {
            int held = mCoins.getOrDefault(userId, 0);
            if (held < coins) {
                return false;
            }
            mCoins.put(userId, held - coins);
            return true;
        }
    }

    public int coins(int userId) {
        synchronized (mLock) {
            return mCoins.getOrDefault(userId, 0);
        }
    }

    /** Whether the coin badge (new coins not yet looked at) is up for the user. */
    public boolean coinBadge(int userId) {
        synchronized (mLock) {
            return mCoinBadges.getOrDefault(userId, false);
        }
    }

    /** The names of what the user exchanged coins for, oldest first. */
    public List<String> exchanged(int userId) {
        synchronized (mLock) {
            return new ArrayList<>(mExchanged.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** The sex ("m" or "f") and the answer ids the user gave in the survey. */
    public String surveySex(int userId) {
        synchronized (mLock) {
            return mSexes.get(userId);
        }
    }

    public Set<String> surveyAnswers(int userId) {
        synchronized (mLock) {
            return new LinkedHashSet<>(mAnswers.getOrDefault(userId, new LinkedHashSet<>()));
        }
    }

    /** A reply another user made to the user's comment on a doctor's topic, for the reply board. */
    public void addReceivedReply(int userId, int topicId, String topic, int replyId, String nickname, String content) {
        synchronized (mLock) {
            try {
                mReplies.computeIfAbsent(userId + "received", k -> new ArrayList<>()).add(0, new JSONObject()
                        .put("id", replyId).put("type", "topic").put("nickname", nickname).put("content", content)
                        .put("created_time", LocalDate.now().toString())
                        .put("topic", new JSONObject().put("id", topicId).put("content", topic)));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** A coupon code that, exchanged once, gives a cash coupon of cents off. */
    public void addCouponCode(String code, String title, int cents) {
        synchronized (mLock) {
            mCouponCodes.put(code, new Object[] {title, cents});
        }
    }

    /** Gives the user a cash coupon of cents off, valid until expireDate (yyyy-MM-dd). */
    public void addCoupon(int userId, String title, int cents, String expireDate, boolean used) {
        synchronized (mLock) {
            try {
                mCoupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(new JSONObject()
                        .put("id", mNextId++).put("title", title).put("description", "满" + cents * 2 / 100 + "元可用")
                        .put("tag", "通用").put("discount_type", "direct_discount").put("discount", cents)
                        .put("max_discount_yuan", cents / 100.0).put("expire_date", expireDate)
                        .put("is_used", used).put("forward", "not_forward"));
                mCouponBadges.add(userId);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    // ---- health plans ----

    private AppServer.Response planList(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        int page = Math.max(1, intParam(r, "page", 1));
        synchronized (mLock) {
            Map<Integer, LocalDate> joined = user == null ? new LinkedHashMap<>() : mJoined.getOrDefault(user.id, new LinkedHashMap<>());
            List<JSONObject> plans = new ArrayList<>(mPlans.values());
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PLANS_PER_PAGE; i < Math.min(plans.size(), page * PLANS_PER_PAGE); i++) {
                JSONObject p = new JSONObject(plans.get(i).toString());
                list.put(p.put("is_added", joined.containsKey(p.getInt("id"))).put("is_new", false)
                        .put("is_in_activity", false).put("joined_number", String.valueOf(p.getInt("joined_number")))
                        .put("health_program_url", introduceUrl(p.getInt("id"))));
            }
            return json(new JSONObject().put("banner_info", new JSONObject().put("image_url", "")).put("program_list", list));
        }
    }

    private AppServer.Response subscribe(AppServer.Request r) throws JSONException {
        Matcher m = SUBSCRIBE.matcher(r.path);
        if (!m.matches()) {
            return record(r);
        }
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            JSONObject plan = mPlans.get(Integer.parseInt(m.group(1)));
            if (plan == null) {
                return AccountRoutes.result(false, "计划不存在");
            }
            Map<Integer, LocalDate> joined = mJoined.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
            boolean first = joined.isEmpty();
            if (!joined.containsKey(plan.getInt("id"))) {
                joined.put(plan.getInt("id"), LocalDate.now());
                plan.put("joined_number", plan.getInt("joined_number") + 1);
            }
            return json(new JSONObject().put("success", true).put("first_subscribe", first));
        }
    }

    /** A joined plan's baby birthday: a date not after today. */
    private AppServer.Response babyBirthday(AppServer.Request r, int plan) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(String.valueOf(r.param("birthday")));
        } catch (java.time.format.DateTimeParseException e) {
            return json(new JSONObject().put("success", false).put("error_msg", "日期格式不正确"));
        }
        synchronized (mLock) {
            if (!mJoined.getOrDefault(user.id, new LinkedHashMap<>()).containsKey(plan)) {
                return json(new JSONObject().put("success", false).put("error_msg", "还没有加入这个计划"));
            }
            if (birthday.isAfter(LocalDate.now())) {
                return json(new JSONObject().put("success", false).put("error_msg", "宝宝生日不能晚于今天"));
            }
            mBabyBirthdays.put(user.id * 1000 + plan, birthday.toString());
            return json(new JSONObject().put("success", true));
        }
    }

    /** The user's plans, each with the day it is on (the day joined is day 1). */
    private AppServer.Response myPlans(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, LocalDate> e : mJoined.getOrDefault(user.id, new LinkedHashMap<>()).entrySet()) {
                JSONObject plan = mPlans.get(e.getKey());
                int day = (int) ChronoUnit.DAYS.between(e.getValue(), LocalDate.now()) + 1;
                list.put(new JSONObject().put("health_program_id", e.getKey()).put("title", plan.getString("title"))
                        .put("subscribe_record_id", user.id * 1000 + e.getKey()).put("offset_day", day)
                        .put("total_days", plan.getInt("total_days")).put("task_list", new JSONArray())
                        .put("is_completed", day > plan.getInt("total_days")).put("today", LocalDate.now().toString()));
            }
            return json(new JSONObject().put("health_program_list", list));
        }
    }

    /** The day a subscription record is on, or 0 when it is not the user's. */
    private int dayOf(AccountRoutes.User user, int record) {
        LocalDate joined = user == null || record / 1000 != user.id ? null
                : mJoined.getOrDefault(user.id, new LinkedHashMap<>()).get(record % 1000);
        return joined == null ? 0 : (int) ChronoUnit.DAYS.between(joined, LocalDate.now()) + 1;
    }

    private AppServer.Response recordInfo(AppServer.Request r) throws JSONException {
        int record = intParam(r, "subscribe_record_id", 0);
        synchronized (mLock) {
            int day = dayOf(mAccount.currentUser(r), record);
            if (day == 0) {
                return AccountRoutes.failure(404, "记录不存在");
            }
            JSONObject plan = mPlans.get(record % 1000);
            return json(new JSONObject().put("offset_day", Math.min(day, plan.getInt("total_days")))
                    .put("health_program_id", record % 1000).put("title", plan.getString("title"))
                    .put("total_days", plan.getInt("total_days")));
        }
    }

    /** The history (each day so far, done or not), the totals, or whether one day's task is done. */
    private AppServer.Response record(AppServer.Request r) throws JSONException {
        Matcher info = USER_INFO.matcher(r.path);
        if (info.matches()) {
            return babyBirthday(r, Integer.parseInt(info.group(1)));
        }
        Matcher share = SHARE.matcher(r.path);
        if (share.matches()) {
            return shareInfo(r, Integer.parseInt(share.group(1)));
        }
        Matcher introduce = INTRODUCE.matcher(r.path);
        if (introduce.matches()) {
            return introducePage(Integer.parseInt(introduce.group(1)));
        }
        Matcher taskPage = TASK_PAGE.matcher(r.path);
        if (taskPage.matches()) {
            return taskPage(r, Integer.parseInt(taskPage.group(1)), Integer.parseInt(taskPage.group(2)));
        }
        Matcher m = RECORD.matcher(r.path);
        if (!m.matches()) {
            return null;
        }
        int record = Integer.parseInt(m.group(1));
        synchronized (mLock) {
            int day = dayOf(mAccount.currentUser(r), record);
            if (day == 0) {
                return AccountRoutes.failure(404, "记录不存在");
            }
            Set<Integer> done = mDone.getOrDefault(record, new LinkedHashSet<>());
            if (m.group(3) != null) {
                return json(new JSONObject().put("is_completed", done.contains(Integer.parseInt(m.group(3)))));
            }
            JSONObject plan = mPlans.get(record % 1000);
            int today = Math.min(day, plan.getInt("total_days"));
            if ("stats/total".equals(m.group(2))) {
                return json(new JSONObject().put("title", plan.getString("title"))
                        .put("completion", String.valueOf(done.size() * 100 / plan.getInt("total_days")))
                        .put("attendance_days", today).put("completed_task_days", done.size())
                        .put("absence_days", today - done.size())
                        .put("text", "完成了" + done.size() + "天的任务"));
            }
            JSONArray list = new JSONArray();
            for (int d = 1; d <= today; d++) {
                list.put(new JSONObject().put("offset_day", d).put("is_completed", done.contains(d)));
            }
            return json(new JSONObject().put("completion_list", list).put("today_offset", today));
        }
    }

    /**
     * The share button of a plan's page ("program": the plan and what it is about) or of a joined
     * plan's day ("task": the day the user is on and the days done); both link the plan's page.
     * The plans here have no picture.
     */
    private AppServer.Response shareInfo(AppServer.Request r, int planId) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        synchronized (mLock) {
            JSONObject plan = mPlans.get(planId);
            if (plan == null) {
                return AccountRoutes.failure(404, "计划不存在");
            }
            JSONObject info = new JSONObject().put("success", true).put("image_url", "")
                    .put("url", introduceUrl(planId));
            if ("program".equals(r.param("type"))) {
                return json(info.put("title", plan.getString("title")).put("desc", plan.getString("introduce")));
            }
            if (!"task".equals(r.param("type"))) {
                return AccountRoutes.failure(400, "分享类型不正确");
            }
            int day = dayOf(user, user == null ? 0 : user.id * 1000 + planId);
            if (day == 0) {
                return AccountRoutes.failure(404, "还没有加入这个计划");
            }
            int done = mDone.getOrDefault(user.id * 1000 + planId, new LinkedHashSet<>()).size();
            return json(info.put("title", "我在坚持" + plan.getString("title"))
                    .put("desc", "今天是第" + Math.min(day, plan.getInt("total_days")) + "天，已完成" + done + "天的任务"));
        }
    }

    private String introduceUrl(int planId) {
        return mServer.baseUrl() + "/product_operation/health_program/" + planId + "/introduce/";
    }

    /** The plan's introduction page (the list's health_program_url, what sharing a plan links). */
    private AppServer.Response introducePage(int planId) throws JSONException {
        synchronized (mLock) {
            JSONObject plan = mPlans.get(planId);
            if (plan == null) {
                return AppServer.Response.error(404, "计划不存在");
            }
            return page(plan.getString("title"), "<p>" + escape(plan.getString("introduce")) + "</p><p>共"
                    + plan.getInt("total_days") + "天，" + plan.getInt("joined_number") + "人已加入</p>");
        }
    }

    /** One day of the user's plan: the day's task (what the plan asks each day) and whether it is done. */
    private AppServer.Response taskPage(AppServer.Request r, int record, int day) throws JSONException {
        synchronized (mLock) {
            int today = dayOf(mAccount.currentUser(r), record);
            JSONObject plan = mPlans.get(record % 1000);
            if (today == 0 || day < 1 || day > plan.getInt("total_days")) {
                return AppServer.Response.error(404, "没有这一天的任务");
            }
            String status = mDone.getOrDefault(record, new LinkedHashSet<>()).contains(day) ? "已完成"
                    : day > today ? "还没到这一天" : day == today ? "今天的任务还没完成" : "这天的任务没有完成";
            return page(plan.getString("title"), "<h2>第" + day + "天 / 共" + plan.getInt("total_days") + "天</h2><p>今日任务："
                    + escape(plan.getString("introduce")) + "</p><p>" + status + "</p>");
        }
    }

    private static AppServer.Response page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return new AppServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Marks today's task of the record done; the plan's last day done leads to its community. */
    private AppServer.Response completeTask(AppServer.Request r) throws JSONException {
        int record = intParam(r, "subscribe_record_id", 0);
        synchronized (mLock) {
            int day = dayOf(mAccount.currentUser(r), record);
            JSONObject plan = mPlans.get(record % 1000);
            if (day == 0 || day > plan.getInt("total_days")) {
                return AccountRoutes.result(false, "没有今天的任务");
            }
            Set<Integer> done = mDone.computeIfAbsent(record, k -> new LinkedHashSet<>());
            boolean first = done.add(day);
            return json(new JSONObject().put("success", true).put("is_day_first_task_complete", first)
                    .put("is_last_task_done", true).put("community_id", 100 + record % 1000)
                    .put("community_name", plan.getString("title") + "圈"));
        }
    }

    /** The days whose task the user marked done in the plan. */
    public Set<Integer> doneDays(int userId, int planId) {
        synchronized (mLock) {
            return new LinkedHashSet<>(mDone.getOrDefault(userId * 1000 + planId, new LinkedHashSet<>()));
        }
    }

    private AppServer.Response localPushReport(AppServer.Request r) throws JSONException {
        if (r.param("msg") == null || r.param("push_type") == null) {
            return AccountRoutes.failure(400, "msg missing");
        }
        Map<String, String> report = new LinkedHashMap<>();
        report.put("push_type", r.param("push_type"));
        report.put("msg", r.param("msg"));
        report.put("client_id", String.valueOf(r.param("client_id")));
        localPushReports.add(report);
        return AccountRoutes.result(true, null);
    }

    // ---- period helper ----

    /** Stores the cycle settings; the last period given is recorded from its first day on. */
    private AppServer.Response updateCycle(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        int duration = intParam(r, "duration", 0);
        int cycle = intParam(r, "cycle", 0);
        LocalDate last;
        try {
            last = LocalDate.parse(String.valueOf(r.param("last_time")));
        } catch (RuntimeException e) {
            return AccountRoutes.result(false, "请选择上次月经时间");
        }
        if (duration <= 0 || cycle < duration || last.isAfter(LocalDate.now())) {
            return AccountRoutes.result(false, "经期设置不正确");
        }
        synchronized (mLock) {
            mCycles.put(user.id, new LinkedHashMap<>(r.params));
            List<String[]> periods = mPeriods.computeIfAbsent(user.id, k -> new ArrayList<>());
            periods.removeIf(p -> p[1].equals(last.toString()));
            periods.add(new String[]{String.valueOf(mNextId++), last.toString(), last.plusDays(duration - 1).toString()});
            periods.sort((a, b) -> a[1].compareTo(b[1]));
        }
        return AccountRoutes.result(true, null);
    }

    /** A period that came on first_date, lasting the user's duration. */
    private AppServer.Response createPeriod(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        LocalDate first;
        try {
            first = LocalDate.parse(String.valueOf(r.param("first_date")));
        } catch (RuntimeException e) {
            return AccountRoutes.result(false, "日期不正确");
        }
        synchronized (mLock) {
            Map<String, String> cycle = mCycles.get(user.id);
            if (cycle == null) {
                return AccountRoutes.result(false, "请先填写经期信息");
            }
            List<String[]> periods = mPeriods.computeIfAbsent(user.id, k -> new ArrayList<>());
            periods.removeIf(p -> p[1].equals(first.toString()));
            periods.add(new String[]{String.valueOf(mNextId++), first.toString(),
                    first.plusDays(Integer.parseInt(cycle.get("duration")) - 1).toString()});
            periods.sort((a, b) -> a[1].compareTo(b[1]));
        }
        return AccountRoutes.result(true, null);
    }

    /** Moves a recorded period's first_date or last_date (an empty one stays as it was). */
    private AppServer.Response updatePeriod(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            List<String[]> periods = mPeriods.getOrDefault(user.id, new ArrayList<>());
            for (String[] p : periods) {
                if (p[0].equals(r.param("record_id"))) {
                    String first = r.param("first_date") == null || r.param("first_date").isEmpty() ? p[1] : r.param("first_date");
                    String last = r.param("last_date") == null || r.param("last_date").isEmpty() ? p[2] : r.param("last_date");
                    try {
                        if (LocalDate.parse(last).isBefore(LocalDate.parse(first))) {
                            return AccountRoutes.result(false, "结束日期不能早于开始日期");
                        }
                    } catch (RuntimeException e) {
                        return AccountRoutes.result(false, "日期不正确");
                    }
                    p[1] = first;
                    p[2] = last;
                    periods.sort((a, b) -> a[1].compareTo(b[1]));
                    return AccountRoutes.result(true, null);
                }
            }
        }
        return AccountRoutes.result(false, "记录不存在");
    }

    private AppServer.Response deletePeriod(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            if (mPeriods.getOrDefault(user.id, new ArrayList<>()).removeIf(p -> p[0].equals(r.param("record_id")))) {
                return AccountRoutes.result(true, null);
            }
        }
        return AccountRoutes.result(false, "记录不存在");
    }

    /**
     * The recorded periods, then the next three predicted from the latest one and the cycle, each
     * with its ovulation window (the ovulation day 14 days before the next period).
     */
    private AppServer.Response calendar(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        JSONArray infos = new JSONArray();
        synchronized (mLock) {
            List<String[]> periods = mPeriods.getOrDefault(user.id, new ArrayList<>());
            for (String[] p : periods) {
                infos.put(period(p[0], "menstruate_record", LocalDate.parse(p[1]), LocalDate.parse(p[2])));
            }
            Map<String, String> cycle = mCycles.get(user.id);
            if (cycle != null && !periods.isEmpty()) {
                int length = Integer.parseInt(cycle.get("cycle"));
                int duration = Integer.parseInt(cycle.get("duration"));
                LocalDate start = LocalDate.parse(periods.get(periods.size() - 1)[1]);
                for (int i = 1; i <= 3; i++) {
                    LocalDate next = start.plusDays((long) length * i);
                    LocalDate ovulation = next.minusDays(14);
                    infos.put(period("None", "ovulation", ovulation.minusDays(5), ovulation.plusDays(4))
                            .put("ovulation_date", ovulation.toString()));
                    infos.put(period("None", "menstruate_predict", next, next.plusDays(duration - 1)));
                }
            }
        }
        return json(new JSONObject().put("menstruate_calendar_infos", infos));
    }

    private static JSONObject period(String id, String type, LocalDate first, LocalDate last) throws JSONException {
        return new JSONObject().put("id", id).put("type", type).put("first_date", first.toString())
                .put("last_date", last.toString());
    }

    private AppServer.Response periodNews(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return json(new JSONObject().put("health_news", new JSONArray(mPeriodNews))
                    .put("health_evaluation_list", new JSONArray()));
        }
    }

    // ---- survey ----

    private AppServer.Response questions(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray page = mSurvey.get(intParam(r, "page", 1));
            return json(new JSONObject().put("question_list", page == null ? new JSONArray() : page));
        }
    }

    private AppServer.Response submitSex(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        String sex = r.param("sex");
        if (!"m".equals(sex) && !"f".equals(sex)) {
            return AccountRoutes.result(false, "请选择性别");
        }
        synchronized (mLock) {
            mSexes.put(user.id, sex);
        }
        return AccountRoutes.result(true, null);
    }

    /**
     * The answers of one page, as "[id, id]": each must be an answer of the survey, and a page of
     * single-choice questions needs one answer to each.
     */
    private AppServer.Response submitAnswers(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        String raw = String.valueOf(r.param("answer_id_list")).replaceAll("[\\[\\]\\s]", "");
        Set<String> ids = new LinkedHashSet<>(raw.isEmpty() ? new ArrayList<>() : List.of(raw.split(",")));
        synchronized (mLock) {
            for (JSONArray page : mSurvey.values()) {
                int answered = 0;
                for (int q = 0; q < page.length(); q++) {
                    JSONArray answers = page.getJSONObject(q).getJSONArray("answer_list");
                    int hits = 0;
                    for (int a = 0; a < answers.length(); a++) {
                        hits += ids.contains(answers.getJSONObject(a).getString("id")) ? 1 : 0;
                    }
                    if (hits > 1 && !page.getJSONObject(q).getBoolean("is_multi_choice")) {
                        return AccountRoutes.result(false, "每题只能选一个答案");
                    }
                    answered += hits > 0 ? 1 : 0;
                    ids.removeAll(idsOf(answers));
                }
                if (answered > 0 && answered < page.length()) {
                    return AccountRoutes.result(false, "请回答所有问题");
                }
            }
            if (!ids.isEmpty() || raw.isEmpty()) {
                return AccountRoutes.result(false, "答案无效");
            }
            mAnswers.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).addAll(List.of(raw.split(",")));
        }
        return AccountRoutes.result(true, null);
    }

    private static Set<String> idsOf(JSONArray answers) throws JSONException {
        Set<String> ids = new LinkedHashSet<>();
        for (int a = 0; a < answers.length(); a++) {
            ids.add(answers.getJSONObject(a).getString("id"));
        }
        return ids;
    }

    // ---- coins ----

    /** The balance and the coin tasks, finished by what the user did here (survey, plans). */
    private AppServer.Response coinInfo(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            return json(new JSONObject().put("gold_num", mCoins.getOrDefault(user.id, 0)).put("tasks", tasks(user))
                    .put("sign", new JSONObject().put("sign_days", signDays(user.id)).put("intro_msg", "每天签到领金币")));
        }
    }

    /**
     * The coin tasks the task list leads to, each finished by what the user did here: the once
     * ("o") tasks once ever, the daily ("e") ones today.
     */
    private JSONArray tasks(AccountRoutes.User user) throws JSONException {
        boolean surveyed = mAnswers.containsKey(user.id) || finished(user.id, "SET_DNA_INFO", false);
        boolean joined = !mJoined.getOrDefault(user.id, new LinkedHashMap<>()).isEmpty();
        return new JSONArray()
                .put(task("1", "完成健康问卷", "SET_DNA_INFO", "o", 20, surveyed))
                .put(task("3", "绑定手机", "BIND_PHONE", "o", 20, user.bindPhone != null))
                .put(task("4", "设置头像", "SET_IMAGE", "o", 10, mImages.containsKey(user.id)))
                .put(task("2", "完成健康计划", "FINISH_HEALTH_PROGRAM", "e", 10, joined))
                .put(task("5", "和健康助手聊一聊", "USE_ROBOT", "e", 5, finished(user.id, "USE_ROBOT", true)))
                .put(task("6", "评论一条资讯", "COMMENT_NEWS", "e", 5, finished(user.id, "COMMENT_NEWS", true)));
    }

    /** Whether the user finished the task: today, or (once) ever. */
    private boolean finished(int userId, String name, boolean today) {
        LocalDate day = mFinished.getOrDefault(userId, new LinkedHashMap<>()).get(name);
        return day != null && (!today || day.equals(LocalDate.now()));
    }

    /** The days in a row the user signed, up to today. */
    private int signDays(int userId) {
        Set<LocalDate> signs = mSigns.getOrDefault(userId, new LinkedHashSet<>());
        LocalDate day = signs.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int days = 0;
        while (signs.contains(day.minusDays(days))) {
            days++;
        }
        return days;
    }

    /**
     * /api/gold/task/local/finish?name=: the user did a coin task (USE_GARSAVIO: signed for the
     * day); a task not finished before (today for a daily one) gives its coins. Names of no coin
     * task here go on to the news part.
     */
    private AppServer.Response finishTask(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        String name = String.valueOf(r.param("name"));
        synchronized (mLock) {
            JSONObject task = null;
            if (user != null && name.equals("USE_GARSAVIO")) {
                task = task("0", "每日签到", name, "e", 5, mSigns.getOrDefault(user.id, new LinkedHashSet<>()).contains(LocalDate.now()));
            } else if (user != null) {
                JSONArray tasks = tasks(user);
                for (int i = 0; i < tasks.length(); i++) {
                    task = name.equals(tasks.getJSONObject(i).getString("task_attribute")) ? tasks.getJSONObject(i) : task;
                }
            }
            if (task == null) {
                return null;
            }
            int given = 0;
            // The coins go with the app's first report of the task (of the day, for a daily one).
            if (!finished(user.id, name, "e".equals(task.getString("task_type")))) {
                given = task.getInt("gold_coin");
                mCoins.put(user.id, mCoins.getOrDefault(user.id, 0) + given);
                mCoinBadges.put(user.id, true);
                mFinished.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(name, LocalDate.now());
                if (name.equals("USE_GARSAVIO")) {
                    mSigns.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(LocalDate.now());
                }
            }
            return json(new JSONObject(task.toString()).put("is_finished", true).put("ever_finished", true)
                    .put("coins_num", mCoins.get(user.id))
                    .put("gold_task", new JSONObject().put("gold_coin", given).put("name", task.getString("name"))));
        }
    }

    /**
     * The coin shop the coin page opens (the daily data's my_gold_url): the user's coins and the
     * exchange catalogue, each with whether the coins reach it.
     */
    private AppServer.Response coinShop(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>金币商城</title></head><body>");
        synchronized (mLock) {
            int coins = user == null ? 0 : mCoins.getOrDefault(user.id, 0);
            html.append("<h1>金币商城</h1><p>我的金币：").append(user == null ? "请先登录" : String.valueOf(coins)).append("</p><ul>");
            for (JSONObject p : mProducts) {
                html.append("<li>").append(p.getString("name")).append(" ").append(p.getInt("gold_coin")).append("金币")
                        .append(coins >= p.getInt("gold_coin") ? " 可兑换" : " 金币不足").append("</li>");
            }
        }
        html.append("</ul></body></html>");
        return new AppServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JSONObject task(String id, String name, String attribute, String type, int coins, boolean done)
            throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("task_attribute", attribute).put("task_type", type)
                .put("gold_coin", coins).put("is_finished", done).put("ever_finished", done);
    }

    /** GET: the catalogue and balance; POST id: exchanges the coins for that product. */
    private AppServer.Response exchanges(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            int coins = mCoins.getOrDefault(user.id, 0);
            if ("POST".equals(r.method)) {
                JSONObject product = null;
                for (JSONObject p : mProducts) {
                    if (p.getString("id").equals(r.param("id"))) {
                        product = p;
                    }
                }
                if (product == null) {
                    return AccountRoutes.failure(400, "没有这件礼品");
                }
                if (coins < product.getInt("gold_coin")) {
                    return AccountRoutes.failure(400, "金币不足");
                }
                if ("tr".equals(product.getString("type")) && user.bindPhone == null) {
                    return AccountRoutes.failure(400, "请先绑定手机");
                }
                coins -= product.getInt("gold_coin");
                mCoins.put(user.id, coins);
                mExchanged.computeIfAbsent(user.id, k -> new ArrayList<>()).add(product.getString("name"));
            }
            JSONArray products = new JSONArray();
            for (JSONObject p : mProducts) {
                products.put(new JSONObject(p.toString()).put("can_exchange", coins >= p.getInt("gold_coin")));
            }
            return json(new JSONObject().put("gold_num", coins).put("products", products));
        }
    }

    private AppServer.Response clearCoinBadge(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            mCoinBadges.put(user.id, false);
        }
        return AccountRoutes.result(true, null);
    }

    // ---- coupons, user info ----

    /** The user's coupons, unused ones first; one past its date is marked expired. */
    private AppServer.Response coupons(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        JSONArray list = new JSONArray();
        synchronized (mLock) {
            mCouponBadges.remove(user.id);
            List<JSONObject> mine = new ArrayList<>(mCoupons.getOrDefault(user.id, new ArrayList<>()));
            mine.sort((a, b) -> Boolean.compare(a.optBoolean("is_used"), b.optBoolean("is_used")));
            for (JSONObject c : mine) {
                list.put(new JSONObject(c.toString()).put("is_expired",
                        LocalDate.parse(c.getString("expire_date")).isBefore(LocalDate.now())));
            }
        }
        return json(new JSONObject().put("coupons", list));
    }

    /** A code once exchanged becomes the user's coupon, valid 30 days; an unknown or used code is refused. */
    private AppServer.Response exchangeCoupon(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        Object[] coupon;
        synchronized (mLock) {
            coupon = mCouponCodes.remove(r.param("vertical_code") == null ? "" : r.param("vertical_code").trim());
        }
        if (coupon == null) {
            return AccountRoutes.result(false, "优惠码无效");
        }
        addCoupon(user.id, (String) coupon[0], (Integer) coupon[1], LocalDate.now().plusDays(30).toString(), false);
        return json(new JSONObject().put("success", true).put("type", "normal"));
    }

    /**
     * The user center's counters: coins, the coupons still usable, the balance, whether the user
     * signed today and the coin tasks not finished yet.
     */
    private AppServer.Response userCenterInfo(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            int usable = usableCoupons(user);
            int unfinished = 0;
            JSONArray tasks = tasks(user);
            for (int i = 0; i < tasks.length(); i++) {
                unfinished += tasks.getJSONObject(i).getBoolean("is_finished") ? 0 : 1;
            }
            return json(new JSONObject().put("coupon_num", usable).put("gold_num", mCoins.getOrDefault(user.id, 0))
                    .put("is_sign", mSigns.getOrDefault(user.id, new LinkedHashSet<>()).contains(LocalDate.now()))
                    .put("has_paid_live", false).put("user_level", 1).put("gold_task_num", unfinished)
                    .put("balance_num", mServer.payment.balance()));
        }
    }

    /** The coupons of the user neither used nor past their date. */
    private int usableCoupons(AccountRoutes.User user) throws JSONException {
        int usable = 0;
        for (JSONObject c : mCoupons.getOrDefault(user.id, new ArrayList<>())) {
            if (!c.getBoolean("is_used") && !LocalDate.parse(c.getString("expire_date")).isBefore(LocalDate.now())) {
                usable++;
            }
        }
        return usable;
    }

    /**
     * The user center's red dots, with the counters beside them: coins not yet looked at (up when
     * coins come in, down once the coin page clears it), coupons given since the user last listed
     * theirs, and balance records the bill has not shown yet; user_center_badge when any is up.
     */
    private AppServer.Response badges(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        int balanceBadge = mServer.payment.newRecords();
        synchronized (mLock) {
            int gold = mCoinBadges.getOrDefault(user.id, false) ? 1 : 0;
            int coupon = mCouponBadges.contains(user.id) ? 1 : 0;
            return json(new JSONObject().put("gold_badge", gold).put("gold_num", mCoins.getOrDefault(user.id, 0))
                    .put("coupon_badge", coupon).put("coupon_num", usableCoupons(user))
                    .put("balance_badge", balanceBadge).put("balance_num", mServer.payment.balance())
                    .put("user_level", 1).put("user_center_badge", gold + coupon + balanceBadge > 0 ? 1 : 0));
        }
    }

    /** /api/v5/comment_board/received or /send: the user's replies, a page of ten. */
    private AppServer.Response commentBoard(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        String box = r.path.substring("/api/v5/comment_board/".length()).replace("/", "");
        if (!box.equals("received") && !box.equals("send")) {
            return null;
        }
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        int page = Math.max(1, intParam(r, "page", 1));
        JSONArray list = new JSONArray();
        synchronized (mLock) {
            List<JSONObject> replies = mReplies.getOrDefault(user.id + box, new ArrayList<>());
            for (int i = (page - 1) * 10; i < Math.min(replies.size(), page * 10); i++) {
                list.put(replies.get(i));
            }
        }
        return AppServer.Response.json(list.toString());
    }

    private AppServer.Response personalInfo(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mAccount.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        String nickname = r.param("nick_name") == null ? "" : r.param("nick_name").trim();
        String image = r.param("image");
        if (nickname.isEmpty() && (image == null || image.isEmpty())) {
            return AccountRoutes.failure(400, "昵称不能为空");
        }
        synchronized (mLock) {
            if (!nickname.isEmpty()) {
                user.nickname = nickname;
            }
            if (image != null && !image.isEmpty()) {
                mImages.put(user.id, image);
            }
        }
        return AccountRoutes.result(true, null);
    }

    // ---- helpers ----

    private static int intParam(AppServer.Request r, String name, int def) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static AppServer.Response json(JSONObject o) {
        return AppServer.Response.json(o.toString());
    }
}
