/*
 * Replacement server routes of the start: launch data, the start-page ads, the push settings and
 * device info the welcome screen sends, and what the main screen asks for on opening (home page
 * and its sections, the doctor service tab, the home cover ad, the visitor gift event, the
 * message center), and the push client ids the app registers. Everything lives in memory; tests
 * change it with the public methods.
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

public class StartRoutes {
    /** The time format of the ads' start and end and of the messages. */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Object mLock = new Object();
    private final List<JSONObject> mStartAds = new ArrayList<>();
    private JSONObject mLaunchData;
    private final Map<String, JSONObject> mPushSettings = new LinkedHashMap<>();
    private final List<Map<String, String>> mDeviceInfos = new ArrayList<>();
    /** Home page sections by their path under /api/v8/user_home_page/ ("" is the page itself). */
    private final Map<String, JSONObject> mHomeSections = new LinkedHashMap<>();
    /** Doctor service tab sections by their path under /api/v8/online_hospital/. */
    private final Map<String, JSONObject> mHospitalSections = new LinkedHashMap<>();
    private JSONObject mHomeCover;
    private JSONObject mTempEvent;
    private final List<JSONObject> mMessages = new ArrayList<>();
    /** Newest message time each device has fetched, for has_new. */
    private final Map<String, String> mFetchedUntil = new LinkedHashMap<>();
    private int mNextId = 1;
    /** Push registrations by client id: push_app, tag_list, active. */
    private final Map<String, Map<String, String>> mPushClients = new LinkedHashMap<>();
    /** The server whose doctor services part holds the doctor topics the doctor service tab lists. */
    private final AppServer mServer;

    public StartRoutes(AppServer server) {
        mServer = server;
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.route("/api/launch_request/", this::launch);
        server.route("/ad/get_start_ads/", this::startAds);
        server.route("/ad/vendor_ad/", this::homeCover);
        server.route("/api/user_push_info/", this::pushInfo);
        server.route("/api/device_info/upload/", this::deviceInfo);
        server.route("/api/v8/user_home_page/", this::homePage);
        server.route("/api/v8/online_hospital/", this::hospital);
        server.route("/api/temp/register_vip_event", this::tempEvent);
        server.route("/api/v6/message_center/", this::messageCenter);
        server.route("/pub/set_push_info/", this::setPushInfo);
    }

    /** What the server holds before any test changes it. */
    private void seed() throws JSONException {
        mLaunchData = new JSONObject()
                .put("online_vip", true)
                // A new device holds no daily data (nor the upload config fetched with it) yet.
                .put("force_daily_request", true)
                .put("doc_num", 0);
        mHomeSections.put("", new JSONObject()
                .put("hot_search_words", new JSONArray().put("感冒").put("头痛").put("失眠"))
                .put("ask_info", new JSONObject().put("description", "三分钟内医生回复").put("tip", "免费"))
                .put("find_doc_info", new JSONObject().put("text", "按科室找专家"))
                .put("banner_list", new JSONArray())
                .put("second_endpoint", new JSONArray()));
        mHomeSections.put("special_service/", commonDetail("特色服务"));
        mHomeSections.put("hot_sales_v2/", commonDetail("热卖服务"));
        mHomeSections.put("live/", commonDetail("健康直播"));
        mHomeSections.put("medical_forum/", new JSONObject().put("error_no", 0).put("data", new JSONArray()));
        mHomeSections.put("good_assess/", new JSONObject().put("error_no", 0).put("data", new JSONArray()));
        mHospitalSections.put("home/", new JSONObject().put("error_no", 0).put("data", new JSONObject()
                .put("doctor_topic", new JSONArray())
                .put("hot_search", new JSONArray())
                .put("famous_doc_news", new JSONObject())
                .put("ui_config", new JSONObject().put("online_hospital_home", new JSONArray()))));
        mHospitalSections.put("special_sale/", new JSONObject().put("error_no", 0).put("data", new JSONObject()
                .put("show_list", false).put("hot_sale_list", new JSONArray())));
        mHospitalSections.put("good_assess/", new JSONObject().put("error_no", 0).put("data", new JSONArray()));
        mHospitalSections.put("user_reward/", new JSONObject().put("error_no", 0).put("data", new JSONArray()));
    }

    private static JSONObject commonDetail(String title) throws JSONException {
        return new JSONObject().put("title", title).put("item_list", new JSONArray());
    }

    /**
     * Adds a start-page ad; pos is "start_ad_page_user" (full screen) or "start_first_page_user"
     * (upper part of the welcome screen). start and end are "yyyy-MM-dd HH:mm:ss".
     */
    public void addStartAd(String pos, String image, String url, String title, String start, String end) {
        synchronized (mLock) {
            try {
                mStartAds.add(new JSONObject().put("pos", pos).put("image", image).put("url", url)
                        .put("title", title).put("start_time", start).put("end_time", end));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** The daily data changed: the launch data asks the app to fetch it again. */
    public void forceDailyRequest() {
        synchronized (mLock) {
            try {
                mLaunchData.put("force_daily_request", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An ad shown from an hour ago until a day from now. */
    public void addStartAd(String pos, String image, String url, String title) {
        long now = System.currentTimeMillis();
        addStartAd(pos, image, url, title, format(now - 3600 * 1000L), format(now + 24 * 3600 * 1000L));
    }

    public void clearStartAds() {
        synchronized (mLock) {
            mStartAds.clear();
        }
    }

    /** Replaces a home page section: "" for the page, else e.g. "special_service/". */
    public void setHomeSection(String path, JSONObject section) {
        synchronized (mLock) {
            mHomeSections.put(path, section);
        }
    }

    public void setHospitalSection(String path, JSONObject section) {
        synchronized (mLock) {
            mHospitalSections.put(path, section);
        }
    }

    /** The home cover ad shown once per id; null removes it. */
    public void setHomeCover(int id, String imageUrl, String redirectUrl) {
        synchronized (mLock) {
            try {
                mHomeCover = imageUrl == null ? null : new JSONObject().put("id", id)
                        .put("image_url", imageUrl).put("redirect_url", redirectUrl);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** The gift a visitor is offered for registering; null: none. */
    public void setTempEvent(String title, String content) {
        synchronized (mLock) {
            try {
                mTempEvent = title == null ? null : new JSONObject().put("title", title).put("content", content);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Adds a message of type (e.g. "feedback") to the message center, dated now. */
    public void addMessage(String type, String message) {
        addMessage(type, message, new JSONObject());
    }

    /** Adds a message with what its page needs (e.g. "url" of an "ad", "problem_id" of a "graph"). */
    public void addMessage(String type, String message, JSONObject extraInfo) {
        synchronized (mLock) {
            try {
                mMessages.add(new JSONObject().put("md5_hash", String.valueOf(mNextId++)).put("type", type)
                        .put("message", message).put("extra_info", extraInfo)
                        .put("time", format(System.currentTimeMillis())));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Device info the app uploaded, oldest first. */
    public List<Map<String, String>> deviceInfos() {
        synchronized (mLock) {
            return new ArrayList<>(mDeviceInfos);
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(new Date(time));
    }

    private AppServer.Response launch(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONObject o = new JSONObject(mLaunchData.toString());
            o.put("server_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return AppServer.Response.json(o.toString());
        }
    }

    private AppServer.Response startAds(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray ads = new JSONArray();
            for (JSONObject ad : mStartAds) {
                ads.put(ad);
            }
            return AppServer.Response.json(new JSONObject().put("success", true).put("ads_list", ads).toString());
        }
    }

    private AppServer.Response homeCover(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONObject o = new JSONObject().put("error_code", 0).put("error_msg", "");
            if (mHomeCover != null) {
                o.put("data", mHomeCover);
            }
            return AppServer.Response.json(o.toString());
        }
    }

    /**
     * A device seen for the first time gets every push switched to the default it sends; a POST
     * switches one kind (type d, n, h or community_push) on (push=1) or off and answers with all.
     */
    private AppServer.Response pushInfo(AppServer.Request r) throws JSONException {
        String deviceId = r.param("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return AppServer.Response.error(400, "device_id missing");
        }
        synchronized (mLock) {
            JSONObject settings = mPushSettings.get(deviceId);
            if (settings == null) {
                boolean on = !"false".equals(r.param("default"));
                settings = new JSONObject().put("doctor_push", on).put("news_push", on)
                        .put("health_push", on).put("community_push", on);
                mPushSettings.put(deviceId, settings);
            }
            if ("POST".equals(r.method)) {
                String key = PUSH_TYPES.get(r.param("type"));
                if (key == null) {
                    return AppServer.Response.error(400, "unknown push type " + r.param("type"));
                }
                settings.put(key, "1".equals(r.param("push")));
            }
            return AppServer.Response.json(settings.toString());
        }
    }

    /** The push kinds the app names by letter, and the flags they switch. */
    private static final Map<String, String> PUSH_TYPES = new LinkedHashMap<>();
    static {
        PUSH_TYPES.put("d", "doctor_push");
        PUSH_TYPES.put("n", "news_push");
        PUSH_TYPES.put("h", "health_push");
        PUSH_TYPES.put("community_push", "community_push");
    }

    /** Push settings the server holds for a device, or null. */
    public JSONObject pushSettings(String deviceId) {
        synchronized (mLock) {
            return mPushSettings.get(deviceId);
        }
    }

    private AppServer.Response deviceInfo(AppServer.Request r) throws JSONException {
        if (!"POST".equals(r.method)) {
            return AppServer.Response.error(405, "POST only");
        }
        String deviceId = r.param("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "device_id missing").toString());
        }
        synchronized (mLock) {
            mDeviceInfos.add(new LinkedHashMap<>(r.params));
        }
        return AppServer.Response.json(new JSONObject().put("success", true).toString());
    }

    private AppServer.Response homePage(AppServer.Request r) {
        return section(mHomeSections, r.path.substring("/api/v8/user_home_page/".length()));
    }

    private AppServer.Response hospital(AppServer.Request r) throws JSONException {
        String path = r.path.substring("/api/v8/online_hospital/".length());
        if (path.equals("home/")) {
            // The hot topics are the doctor topics the doctor services part holds.
            JSONObject home;
            synchronized (mLock) {
                home = new JSONObject(mHospitalSections.get(path).toString());
            }
            home.getJSONObject("data").put("doctor_topic", mServer.askdocRest.topicList());
            return AppServer.Response.json(home.toString());
        }
        return section(mHospitalSections, path);
    }

    private AppServer.Response section(Map<String, JSONObject> sections, String path) {
        synchronized (mLock) {
            JSONObject o = sections.get(path);
            return o == null ? null : AppServer.Response.json(o.toString());
        }
    }

    private AppServer.Response tempEvent(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONObject o = new JSONObject().put("success", mTempEvent != null);
            if (mTempEvent != null) {
                o.put("title", mTempEvent.getString("title")).put("content", mTempEvent.getString("content"));
            }
            return AppServer.Response.json(o.toString());
        }
    }

    /**
     * "/api/v6/message_center/" lists the messages newer than last_message_time; "has_new/" tells
     * whether there are messages newer than the ones this device has fetched.
     */
    private AppServer.Response messageCenter(AppServer.Request r) throws JSONException {
        String device = r.headers.getOrDefault("x-garsavio-meta", "");
        synchronized (mLock) {
            String fetched = mFetchedUntil.get(device);
            if (r.path.equals("/api/v6/message_center/has_new/")) {
                boolean hasNew = false;
                for (JSONObject m : mMessages) {
                    hasNew |= fetched == null || m.getString("time").compareTo(fetched) > 0;
                }
                return AppServer.Response.json(new JSONObject().put("have_new_messages", hasNew).toString());
            }
            if (r.path.equals("/api/v6/message_center/")) {
                String last = r.param("last_message_time");
                JSONArray list = new JSONArray();
                String newest = fetched;
                for (JSONObject m : mMessages) {
                    String time = m.getString("time");
                    if (last == null || time.compareTo(last) > 0) {
                        list.put(m);
                    }
                    if (newest == null || time.compareTo(newest) > 0) {
                        newest = time;
                    }
                }
                if (newest != null) {
                    mFetchedUntil.put(device, newest);
                }
                return AppServer.Response.json(list.toString());
            }
            return null;
        }
    }

    /** The registration the app made for a push client id, or null. */
    public Map<String, String> pushClient(String clientId) {
        synchronized (mLock) {
            return mPushClients.get(clientId);
        }
    }

    /** GET client_id, push_app, tag_list, active: registers (or re-registers) a push client. */
    private AppServer.Response setPushInfo(AppServer.Request r) throws JSONException {
        String clientId = r.param("client_id");
        if (clientId == null || clientId.isEmpty() || "null".equals(clientId)) {
            return AppServer.Response.json(new JSONObject().put("error_code", 1).put("error_msg", "no client id").toString());
        }
        synchronized (mLock) {
            mPushClients.put(clientId, new LinkedHashMap<>(r.params));
        }
        return AppServer.Response.json(new JSONObject().put("error_code", 0).toString());
    }
}
