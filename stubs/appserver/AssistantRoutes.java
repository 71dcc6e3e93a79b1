/*
 * Replacement server routes of the steps and assistant part: the step and sleep records the
 * pedometer uploads (kept per day, read back as the daily lists and as the step data card), the
 * assistant's health archive (created, read, updated, deleted), the assistant's talk (a greeting
 * and today's step card, built from the stored steps), the step tasks with their gold lotteries,
 * the step page's promotion banner and the wristband binding page; the talk also shows last
 * night's sleep from the uploaded records and keeps the times the user confirms or corrects;
 * and each user's switch of the assistant's pushes, which the message settings ask for.
 * Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AssistantRoutes {

    static final int DEFAULT_TARGET = 5000;
    static final int EVERY_DAY_GOLD = 10;
    static final int FIVE_DAY_GOLD = 50;

    private final Object mLock = new Object();
    private final AppServer mServer;
    /** Uploaded step records: day (yyyy-MM-dd) to time to the day's running total at that time. */
    private final Map<String, TreeMap<String, Integer>> mSteps = new TreeMap<>();
    /** Uploaded sleep records: day to time to the record ({time, screen} or {time, shake}). */
    private final Map<String, TreeMap<String, JSONObject>> mSleep = new TreeMap<>();
    /** The nights the user confirmed or corrected in the talk: day to {asleep, awake}. */
    private final Map<String, String[]> mNights = new TreeMap<>();
    private JSONObject mArchive;
    private int mEhrId;
    private int mDialogueId;
    private long mGold;
    private long mMoney;
    /** Lotteries already drawn, as "type|day". */
    private final List<String> mDrawn = new ArrayList<>();
    private String mBannerImage = "";
    private String mBannerTarget = "";
    private boolean mBandBound;
    /** Ids of the users who have the assistant's pushes off; a new user has them on. */
    private final Set<Integer> mPushOff = new HashSet<>();

    public AssistantRoutes(AppServer server) {
        mServer = server;
        server.route("/robot/upload_steps_data/", this::uploadSteps);
        server.route("/robot/get_lately_steps_data/", this::latelySteps);
        server.route("/robot/upload_sleep_raw_data/", this::uploadSleep);
        server.route("/robot/get_lately_sleep_data/", this::latelySleep);
        server.route("/robot/get_steps_detail/", this::stepsDetail);
        server.route("/robot/get_ehr/", this::getArchive);
        server.route("/robot/create_ehr/", this::createArchive);
        server.route("/robot/update_ehr/", this::updateArchive);
        server.route("/robot/delete_ehr/", this::deleteArchive);
        server.route("/robot/start_dialogue/", this::dialogue);
        server.route("/robot/upload_data_and_get_dialogue/", this::dialogue);
        server.route("/robot/get_next_dialogue/", this::dialogue);
        server.route("/robot/get_misfit_authorize_url/", this::misfitUrl);
        server.route("/robot/misfit_bind/", this::misfitBind);
        server.route("/robot/switch_status/", this::switchStatus);
        server.route("/api/gold/pedometer/info/", this::pedometerInfo);
        server.route("/api/gold/pedometer/lottery/", this::lottery);
        server.route("/api/gold/pedometer/promotion/", this::promotion);
    }

    // ---- state a test can read or set ---------------------------------------------------

    /** The day's total as uploaded (the largest running total of that day), 0 without records. */
    public int stepsOn(String day) {
        synchronized (mLock) {
            TreeMap<String, Integer> records = mSteps.get(day);
            int max = 0;
            if (records != null) {
                for (int steps : records.values()) {
                    max = Math.max(max, steps);
                }
            }
            return max;
        }
    }

    /** The stored archive, or null before one was created. */
    public JSONObject archive() {
        synchronized (mLock) {
            return mArchive;
        }
    }

    /** Stores an archive as a create would (a test's setup); sex is m or f. */
    public void setArchive(String sex, int age, double height, double weight, int stepsTarget) throws JSONException {
        synchronized (mLock) {
            mArchive = new JSONObject().put("sex", sex).put("age", String.valueOf(age))
                    .put("height", String.valueOf(height)).put("weight", String.valueOf(weight))
                    .put("steps_target", String.valueOf(stepsTarget)).put("job", "-1");
            mEhrId++;
        }
    }

    /** The banner the step page shows, or "" for none. */
    public void setPromotion(String imageUrl, String targetUrl) {
        synchronized (mLock) {
            mBannerImage = imageUrl == null ? "" : imageUrl;
            mBannerTarget = targetUrl == null ? "" : targetUrl;
        }
    }

    /** Stores the sleep records of a night as an upload would: screen off at asleep, on at awake. */
    public void addNight(String asleep, String awake) throws JSONException {
        synchronized (mLock) {
            storeSleep(new JSONArray().put(new JSONObject().put("time", asleep).put("screen", 0))
                    .put(new JSONObject().put("time", awake).put("screen", 1)));
        }
    }

    /** Stores a step record as an upload would: the day's running total at the time (yyyy-MM-dd HH:mm:ss). */
    public void addSteps(String time, int total) throws JSONException {
        synchronized (mLock) {
            storeSteps(new JSONArray().put(new JSONObject().put("time", time).put("steps", total)));
        }
    }

    /** The night ending on the day as the user set it in the talk ({asleep, awake}), or null. */
    public String[] nightOn(String day) {
        synchronized (mLock) {
            return mNights.get(day);
        }
    }

    /** Turns the assistant's pushes to the user (by id) on or off, as the server keeps them. */
    public void setAssistantPush(int userId, boolean on) {
        synchronized (mLock) {
            if (on) {
                mPushOff.remove(userId);
            } else {
                mPushOff.add(userId);
            }
        }
    }

    public long gold() {
        synchronized (mLock) {
            return mGold;
        }
    }

    // ---- helpers ------------------------------------------------------------------------

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    private static AppServer.Response ok(JSONObject o) throws JSONException {
        return AppServer.Response.json(o.put("success", true).toString());
    }

    private static AppServer.Response fail(String message) throws JSONException {
        return AppServer.Response.json(new JSONObject().put("success", false).put("err_msg", message).toString());
    }

    private int target() {
        if (mArchive != null) {
            int t = (int) mArchive.optDouble("steps_target", 0);
            if (t > 0) {
                return t;
            }
        }
        return DEFAULT_TARGET;
    }

    /** Kilometres walked: 0.45 of the height in centimetres a step (0.7 m without an archive). */
    private double kilometers(int steps) {
        double height = mArchive == null ? 0 : mArchive.optDouble("height", 0);
        double stride = height > 0 ? height * 0.45 / 100 : 0.7;
        return Math.round(steps * stride / 10.0) / 100.0;
    }

    /** Kilocalories: 0.5 kcal per kilogram and kilometre (60 kg without an archive). */
    private int calories(int steps) {
        double weight = mArchive == null ? 0 : mArchive.optDouble("weight", 0);
        return (int) (kilometers(steps) * (weight > 0 ? weight : 60) * 0.5);
    }

    /** Active minutes: one minute per 100 steps. */
    private static int minutes(int steps) {
        return steps / 100;
    }

    private JSONObject dayEntry(String day, int steps) throws JSONException {
        return new JSONObject().put("date", day).put("steps", steps)
                .put("distance", String.valueOf(kilometers(steps)))
                .put("calorie", String.valueOf(calories(steps)))
                .put("sports_time", String.valueOf(minutes(steps)));
    }

    private JSONObject todayStepCard() throws JSONException {
        int steps = stepsOn(today());
        int target = target();
        return new JSONObject().put("type", "today_step").put("title", "今日步数").put("step_card_title", "今日步数")
                .put("steps", String.valueOf(steps))
                .put("distance", String.valueOf(kilometers(steps)))
                .put("calorie", String.valueOf(calories(steps)))
                .put("steps_target", String.valueOf(target))
                .put("finished", String.valueOf(steps * 100 / target));
    }

    private static String dayBefore(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    /** The last seven days' totals, oldest first, against the step target. */
    private JSONObject weeklyStepCard() throws JSONException {
        JSONArray days = new JSONArray();
        for (int i = 6; i >= 0; i--) {
            days.put(new JSONObject().put("date", dayBefore(i)).put("steps", stepsOn(dayBefore(i))));
        }
        return new JSONObject().put("type", "weekly_step").put("steps_target", String.valueOf(target()))
                .put("steps_every_day", days);
    }

    /**
     * Today's running totals at each uploaded time, newest first, and yesterday's total at the
     * same times of day (the largest total recorded by then).
     */
    private JSONObject comparisonStepCard() throws JSONException {
        JSONArray today = new JSONArray();
        JSONArray yesterday = new JSONArray();
        TreeMap<String, Integer> records = mSteps.get(today());
        TreeMap<String, Integer> before = mSteps.get(dayBefore(1));
        if (records != null) {
            int max = 0;
            List<String[]> points = new ArrayList<>();
            for (Map.Entry<String, Integer> e : records.entrySet()) {
                max = Math.max(max, e.getValue());
                points.add(new String[] {e.getKey(), String.valueOf(max)});
            }
            for (int i = points.size() - 1; i >= 0; i--) {
                String time = points.get(i)[0];
                today.put(new JSONObject().put("time", time).put("steps", points.get(i)[1]));
                int then = 0;
                if (before != null) {
                    for (int steps : before.headMap(dayBefore(1) + time.substring(10), true).values()) {
                        then = Math.max(then, steps);
                    }
                }
                yesterday.put(new JSONObject().put("time", dayBefore(1) + time.substring(10)).put("steps", then));
            }
        }
        return new JSONObject().put("type", "comparison_step").put("solid_line_name", "今日")
                .put("dotted_line_name", "昨日").put("today_steps", today).put("yesterday_steps", yesterday);
    }

    /** Active minutes: the daily average of the seven days before today, and today. */
    private JSONObject sportLengthCard() throws JSONException {
        int week = 0;
        for (int i = 1; i <= 7; i++) {
            week += minutes(stepsOn(dayBefore(i)));
        }
        return new JSONObject().put("type", "sport_length").put("title", "运动时长")
                .put("sport_length_list", new JSONArray()
                        .put(new JSONObject().put("time_name", "最近7天").put("time_value", String.valueOf(week / 7)))
                        .put(new JSONObject().put("time_name", "今天")
                                .put("time_value", String.valueOf(minutes(stepsOn(today()))))));
    }

    private static JSONArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Stores {time, steps} records; returns false when a record has no usable time or count. */
    private boolean storeSteps(JSONArray records) {
        for (int i = 0; i < records.length(); i++) {
            JSONObject o = records.optJSONObject(i);
            String time = o == null ? null : o.optString("time", null);
            if (time == null || time.length() < 10 || !o.has("steps") || o.optInt("steps", -1) < 0) {
                return false;
            }
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject o = records.optJSONObject(i);
            String time = o.optString("time");
            mSteps.computeIfAbsent(time.substring(0, 10), k -> new TreeMap<>()).put(time, o.optInt("steps"));
        }
        return true;
    }

    private boolean storeSleep(JSONArray records) {
        for (int i = 0; i < records.length(); i++) {
            JSONObject o = records.optJSONObject(i);
            String time = o == null ? null : o.optString("time", null);
            if (time == null || time.length() < 10 || !(o.has("screen") || o.has("shake"))) {
                return false;
            }
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject o = records.optJSONObject(i);
            String time = o.optString("time");
            mSleep.computeIfAbsent(sleepDay(time), k -> new TreeMap<>()).put(time, o);
        }
        return true;
    }

    /** A night belongs to the day it ends on: records from 18:00 on count for the next day. */
    private static String sleepDay(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(time));
            if (c.get(Calendar.HOUR_OF_DAY) >= 18) {
                c.add(Calendar.DATE, 1);
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
        } catch (ParseException e) {
            return time.substring(0, 10);
        }
    }

    // ---- steps and sleep -----------------------------------------------------------------

    private AppServer.Response uploadSteps(AppServer.Request r) throws JSONException {
        JSONArray records = parseArray(r.param("steps_data"));
        synchronized (mLock) {
            if (records == null || !storeSteps(records)) {
                return fail("步数数据格式不正确");
            }
        }
        return ok(new JSONObject());
    }

    private AppServer.Response latelySteps(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray data = new JSONArray();
            List<String> days = new ArrayList<>(mSteps.keySet());
            for (int i = days.size() - 1; i >= 0 && data.length() < 30; i--) {
                data.put(dayEntry(days.get(i), stepsOn(days.get(i))));
            }
            return ok(new JSONObject().put("data", data));
        }
    }

    private AppServer.Response uploadSleep(AppServer.Request r) throws JSONException {
        JSONArray records = parseArray(r.param("sleep_raw_data"));
        synchronized (mLock) {
            if (records == null || !storeSleep(records)) {
                return fail("睡眠数据格式不正确");
            }
        }
        return ok(new JSONObject());
    }

    /**
     * Each stored night, newest first and from begin_date on: asleep from the first record to the
     * last, the duration in minutes.
     */
    private AppServer.Response latelySleep(AppServer.Request r) throws JSONException, ParseException {
        String begin = r.param("begin_date");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        synchronized (mLock) {
            JSONArray data = new JSONArray();
            List<String> days = new ArrayList<>(mSleep.keySet());
            for (int i = days.size() - 1; i >= 0 && data.length() < 30; i--) {
                String day = days.get(i);
                if (begin != null && day.compareTo(begin) < 0) {
                    continue;
                }
                TreeMap<String, JSONObject> night = mSleep.get(day);
                String asleep = night.firstKey();
                String awake = night.lastKey();
                long minutes = (f.parse(awake).getTime() - f.parse(asleep).getTime()) / 60000;
                data.put(new JSONObject().put("date", day).put("duration", minutes)
                        .put("sleep_time", asleep).put("awake_time", awake));
            }
            return ok(new JSONObject().put("data", data));
        }
    }

    /** The step data screen: today's card from the uploaded steps. */
    private AppServer.Response stepsDetail(AppServer.Request r) throws JSONException {
        if (r.param("current_time") == null) {
            return fail("缺少时间");
        }
        synchronized (mLock) {
            JSONArray cards = new JSONArray().put(todayStepCard());
            return AppServer.Response.json(new JSONObject().put("role", "r").put("id", "steps")
                    .put("content_list", cards).toString());
        }
    }

    // ---- archive -------------------------------------------------------------------------

    private JSONObject archiveReply() throws JSONException {
        JSONObject o = new JSONObject(mArchive.toString());
        o.put("ehr_id", String.valueOf(mEhrId));
        return o.put("success", true);
    }

    private AppServer.Response getArchive(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (mArchive == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_code", 2)
                        .put("err_msg", "还没有健康档案").toString());
            }
            return AppServer.Response.json(archiveReply().toString());
        }
    }

    /** Sex must be m or f, age 1..150, height and weight positive; the step target defaults. */
    private String fillArchive(JSONObject into, AppServer.Request r) throws JSONException {
        String sex = r.param("sex");
        if (!"m".equals(sex) && !"f".equals(sex)) {
            return "性别不正确";
        }
        double age;
        double height;
        double weight;
        try {
            age = Double.parseDouble(r.param("age"));
            height = Double.parseDouble(r.param("height"));
            weight = Double.parseDouble(r.param("weight"));
        } catch (NullPointerException | NumberFormatException e) {
            return "年龄、身高、体重要填写数字";
        }
        if (age < 1 || age > 150 || height <= 0 || weight <= 0) {
            return "年龄、身高、体重不正确";
        }
        into.put("sex", sex).put("age", String.valueOf((int) age)).put("height", String.valueOf(height))
                .put("weight", String.valueOf(weight));
        String target = r.param("steps_target");
        if (target != null && !target.isEmpty()) {
            into.put("steps_target", target);
        } else if (!into.has("steps_target")) {
            into.put("steps_target", String.valueOf(DEFAULT_TARGET));
        }
        String job = r.param("job");
        into.put("job", job == null ? into.optString("job", "-1") : job);
        return null;
    }

    private AppServer.Response createArchive(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONObject archive = new JSONObject();
            String error = fillArchive(archive, r);
            if (error != null) {
                return fail(error);
            }
            mArchive = archive;
            mEhrId++;
            return AppServer.Response.json(archiveReply().toString());
        }
    }

    private AppServer.Response updateArchive(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (mArchive == null) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_code", 2)
                        .put("err_msg", "还没有健康档案").toString());
            }
            JSONObject archive = new JSONObject(mArchive.toString());
            String error = fillArchive(archive, r);
            if (error != null) {
                return fail(error);
            }
            mArchive = archive;
            return AppServer.Response.json(archiveReply().toString());
        }
    }

    private AppServer.Response deleteArchive(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            boolean had = mArchive != null;
            mArchive = null;
            return had ? ok(new JSONObject()) : fail("还没有健康档案");
        }
    }

    // ---- talk ----------------------------------------------------------------------------

    /**
     * Steps sent with the talk are stored like an upload. Without an archive the assistant asks
     * for one; with one it greets and shows today's card, offering to look at it again or to
     * change the archive (the app's archive settings). After the start, while last night's sleep
     * records are not confirmed, it shows them to confirm or correct (sleep_time, awake_time).
     */
    private AppServer.Response dialogue(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray steps = parseArray(r.param("steps_data"));
            if (steps != null && steps.length() > 0 && !storeSteps(steps)) {
                return fail("步数数据格式不正确");
            }
            JSONArray sleep = parseArray(r.param("sleep_raw_data"));
            if (sleep != null && sleep.length() > 0 && !storeSleep(sleep)) {
                return fail("睡眠数据格式不正确");
            }
            mDialogueId++;
            JSONArray content = new JSONArray();
            JSONObject robot = new JSONObject().put("role", "r").put("id", "r" + mDialogueId);
            JSONArray said = new JSONArray();
            String asleep = r.param("sleep_time");
            String awake = r.param("awake_time");
            TreeMap<String, JSONObject> lastNight = mSleep.get(today());
            String choice = r.param("user_choice");
            if (lastNight != null && lastNight.size() > 1 && choice != null && choice.contains("sleep_ok_")) {
                asleep = lastNight.firstKey();
                awake = lastNight.lastKey();
            }
            if (asleep != null && awake != null && asleep.length() >= 16 && awake.length() >= 16
                    && asleep.compareTo(awake) < 0) {
                mNights.put(sleepDay(awake), new String[] {asleep, awake});
                said.put(new JSONObject().put("type", "text").put("content",
                        "记下了：你" + asleep.substring(11, 16) + "睡着，" + awake.substring(11, 16) + "醒来。"));
            } else if (mArchive != null && lastNight != null && lastNight.size() > 1 && !mNights.containsKey(today())
                    && !r.path.startsWith("/robot/start_dialogue/")) {
                // Once the phone has sent its records, last night, for the user to confirm or correct.
                said.put(new JSONObject().put("type", "text").put("content", "你昨晚的睡眠时间是这样吗？"));
                said.put(new JSONObject().put("type", "sleep1").put("sleep_time", lastNight.firstKey())
                        .put("awake_time", lastNight.lastKey()));
                robot.put("children", new JSONArray()
                        .put(choice("sleep_ok_" + mDialogueId, "是的", "confirm_sleep_data"))
                        .put(choice("sleep_set_" + mDialogueId, "睡眠时间不对", "modify_sleep_data")));
                robot.put("content_list", said);
                content.put(robot);
                return ok(new JSONObject().put("dialogue_id", mDialogueId).put("dialogue_content", content));
            }
            if (mArchive == null) {
                said.put(new JSONObject().put("type", "text").put("content", "先建立健康档案，我才能帮你计算运动量哦。"));
            } else if (choice != null && (choice.contains("week_") || choice.contains("compare_")
                    || choice.contains("sport_"))) {
                // The chart the user asked for, then the same choices again.
                said.put(choice.contains("week_") ? weeklyStepCard()
                        : choice.contains("compare_") ? comparisonStepCard() : sportLengthCard());
                robot.put("children", stepChoices());
            } else {
                int todaySteps = stepsOn(today());
                said.put(new JSONObject().put("type", "text")
                        .put("content", "你今天走了" + todaySteps + "步，目标是" + target() + "步。"));
                said.put(todayStepCard());
                robot.put("children", stepChoices());
            }
            robot.put("content_list", said);
            content.put(robot);
            return ok(new JSONObject().put("dialogue_id", mDialogueId).put("dialogue_content", content));
        }
    }

    /** Looking at today's steps again, the week, today against yesterday, active minutes, the archive. */
    private JSONArray stepChoices() throws JSONException {
        return new JSONArray()
                .put(new JSONObject().put("role", "u").put("id", "u" + mDialogueId)
                        .put("content_list", new JSONArray().put(new JSONObject().put("type", "text")
                                .put("content", "再看看我的步数"))))
                .put(choice("week_" + mDialogueId, "这周走得怎么样", null))
                .put(choice("compare_" + mDialogueId, "和昨天比一比", null))
                .put(choice("sport_" + mDialogueId, "我运动了多久", null))
                .put(choice("s" + mDialogueId, "修改健康档案", "jump_to_setting"));
    }

    private static JSONObject choice(String id, String text, String action) throws JSONException {
        return new JSONObject().put("role", "u").put("id", id).put("content_list", new JSONArray()
                .put(new JSONObject().put("type", "text").put("content", text).put("action", action)));
    }

    // ---- wristband -----------------------------------------------------------------------

    private AppServer.Response misfitUrl(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return ok(new JSONObject().put("is_binding", mBandBound)
                    .put("url", mBandBound ? "" : mServer.baseUrl() + "/robot/misfit_bind/"));
        }
    }

    /** The binding page: opening it binds the wristband. */
    private AppServer.Response misfitBind(AppServer.Request r) {
        synchronized (mLock) {
            mBandBound = true;
        }
        return new AppServer.Response(200, "text/html; charset=utf-8",
                "<html><body>手环已绑定</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- push switch ---------------------------------------------------------------------

    /** Whether the assistant pushes to the logged-in user (switch); the message settings ask. */
    private AppServer.Response switchStatus(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mServer.account.currentUser(r);
        if (user == null) {
            return AccountRoutes.failure(403, "请先登录");
        }
        synchronized (mLock) {
            return ok(new JSONObject().put("switch", !mPushOff.contains(user.id)));
        }
    }

    // ---- step tasks and gold -------------------------------------------------------------

    /** Days among the last five (today included) whose uploaded steps reached the target. */
    private int reachedDays() {
        int days = 0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < 5; i++) {
            if (stepsOn(f.format(c.getTime())) >= target()) {
                days++;
            }
            c.add(Calendar.DATE, -1);
        }
        return days;
    }

    private AppServer.Response pedometerInfo(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String day = today();
            int target = target();
            JSONObject everyDay = new JSONObject().put("goal", target).put("days", stepsOn(day) >= target ? 1 : 0)
                    .put("goal_days", 1).put("is_finished", mDrawn.contains("every_day_lottery|" + day))
                    .put("msg", "每天走满" + target + "步领金币").put("image", "");
            JSONObject fiveDays = new JSONObject().put("goal", target).put("days", reachedDays())
                    .put("goal_days", 5).put("is_finished", mDrawn.contains("five_day_lottery|" + day))
                    .put("msg", "连续5天走满" + target + "步领更多金币").put("image", "");
            return AppServer.Response.json(new JSONObject()
                    .put("active_info", new JSONObject().put("active_title", "走路领金币").put("active_url", ""))
                    .put("gold_info", new JSONObject().put("gold", mGold).put("money", mMoney))
                    .put("step_task", everyDay).put("step_task_5day", fiveDays)
                    .put("gift_info", new JSONArray()).put("share_image_url", mBannerImage).toString());
        }
    }

    /**
     * A draw needs a sign, the task reached on the uploaded steps, and no draw of that kind today.
     */
    private AppServer.Response lottery(AppServer.Request r) throws JSONException {
        String type = r.param("type");
        String sign = r.param("sign");
        synchronized (mLock) {
            String day = today();
            if (sign == null || sign.isEmpty() || "null".equals(sign)) {
                return AppServer.Response.json(new JSONObject().put("success", false)
                        .put("error_msg", "签名不正确").toString());
            }
            boolean everyDay = "every_day_lottery".equals(type);
            if (!everyDay && !"five_day_lottery".equals(type)) {
                return AppServer.Response.json(new JSONObject().put("success", false)
                        .put("error_msg", "没有这个奖励").toString());
            }
            if (mDrawn.contains(type + "|" + day)) {
                return AppServer.Response.json(new JSONObject().put("success", false)
                        .put("error_msg", "今天已经领过了").toString());
            }
            boolean reached = everyDay ? stepsOn(day) >= target() : reachedDays() >= 5;
            if (!reached) {
                return AppServer.Response.json(new JSONObject().put("success", false)
                        .put("error_msg", "还没有达到目标").toString());
            }
            mDrawn.add(type + "|" + day);
            int gold = everyDay ? EVERY_DAY_GOLD : FIVE_DAY_GOLD;
            mGold += gold;
            return AppServer.Response.json(new JSONObject().put("success", true).put("gold", gold).put("money", 0)
                    .put("msg", "获得" + gold + "金币").put("image", "").toString());
        }
    }

    private AppServer.Response promotion(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("banner_info",
                    new JSONObject().put("img_url", mBannerImage).put("dst_url", mBannerTarget)).toString());
        }
    }
}
