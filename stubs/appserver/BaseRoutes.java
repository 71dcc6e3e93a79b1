/*
 * Replacement server routes of the base part: the web pages the settings screens open (help, team,
 * statement), each with the script that talks to the app through its JS bridge
 * (GarsavioNativeBridge); the share info of a web page by its share key (tests publish it); and
 * the test settings' "who am I" (the name of the user the request's session belongs to); and the
 * app's own ads by ad type (the independent ad slots of the home and service tabs) and the banner
 * ads by position, with their images (tests put them), recording the click pings of the banners;
 * and the daily data (the newest app version announced, with its package served here, and the
 * news channels).
 */
package appserver;

import org.json.JSONException;
import org.json.JSONObject;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRoutes {

    private final AppServer mServer;
    private final Map<String, JSONObject> mShareInfos = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> mAds = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mImages = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> mBanners = new ConcurrentHashMap<>();
    /** The banner ads' click pings received, by ad number, oldest first. */
    public final List<String> bannerClicks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, byte[]> mPackages = new ConcurrentHashMap<>();
    private volatile JSONObject mDaily = new JSONObject();

    BaseRoutes(AppServer server) {
        mServer = server;
        server.route("/webapp/help/", r -> page("帮助", "常见问题"));
        server.route("/webapp/team/", r -> page("我们的团队", "团队介绍"));
        server.route("/webapp/statement/", r -> page("声明", "使用声明"));
        server.route("/api/v5/wap_share_info", this::shareInfo);
        server.route("/api/test/username", this::username);
        server.route("/ad/commerce_new_ad/", this::ads);
        server.route("/media/base/", this::image);
        server.route("/ad/get_ad_info/", this::banners);
        server.route("/ad/click/", this::bannerClick);
        // The daily data names the kinds of personal doctor service the family part sells.
        server.route("/api/daily_request/", r -> AppServer.Response.json(new JSONObject(mDaily.toString())
                .put("personal_services", mServer.family.personalServiceKinds()).toString()));
        server.route("/media/apk/", this::appPackage);
        // The coin shop the coin pages open: the modules part's exchange catalogue.
        try {
            mDaily.put("my_gold_url", server.baseUrl() + "/webapp/gold/mall/").put("show_raindrop_store", true)
                    .put("raindrop_store_title", "金币商城");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Publishes a new version of the app: the daily data announces it with the address of its
     * package (served here), and the launch data asks the app to fetch the daily data again.
     */
    public void publishVersion(String version, String updates, byte[] apk) {
        String name = "app-" + version + ".apk";
        mPackages.put(name, apk);
        try {
            mDaily = new JSONObject(mDaily.toString()).put("new_version", version).put("new_updates", updates)
                    .put("new_url", mServer.baseUrl() + "/media/apk/" + name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        mServer.launch.forceDailyRequest();
    }

    /**
     * Adds a news channel to the daily data's channel list (channel_id, channel_name, news_type),
     * and the launch data asks the app to fetch the daily data again.
     */
    public void addChannel(String id, String name, String newsType) {
        try {
            JSONObject daily = new JSONObject(mDaily.toString());
            JSONArray channels = daily.optJSONArray("channel_list");
            daily.put("channel_list", (channels == null ? new JSONArray() : channels).put(new JSONObject()
                    .put("channel_id", id).put("channel_name", name).put("news_type", newsType)));
            mDaily = daily;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        mServer.launch.forceDailyRequest();
    }

    private AppServer.Response appPackage(AppServer.Request r) {
        byte[] apk = mPackages.get(r.path.substring("/media/apk/".length()));
        return apk == null ? null : new AppServer.Response(200, "application/vnd.android.package-archive", apk);
    }

    /**
     * Puts a banner ad at the position: its PNG image (served here), the page a tap opens with its
     * title, and its priority (above 10 it goes before the ad network's banner).
     */
    public void putBannerAd(String pos, byte[] png, String url, String title, int priority) {
        String name = "banner" + (mImages.size() + 1) + ".png";
        mImages.put(name, png);
        List<JSONObject> ads = mBanners.computeIfAbsent(pos, k -> new ArrayList<>());
        try {
            ads.add(new JSONObject().put("pos", pos).put("url", url).put("title", title)
                    .put("priority", priority).put("image", mServer.baseUrl() + "/media/base/" + name)
                    .put("click_urls", new JSONArray().put(mServer.baseUrl() + "/ad/click/" + pos + "/" + ads.size())));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Puts an ad of the app's own in the slot of adType: its PNG image (served here), the page a
     * tap opens, and how long (seconds) closing it hides the slot.
     */
    public void putAd(String adType, byte[] png, int width, int height, String redirect, long closeSeconds) {
        String name = "ad" + (mImages.size() + 1) + ".png";
        mImages.put(name, png);
        try {
            JSONObject ad = new JSONObject().put("priority", 11).put("close_duration", closeSeconds)
                    .put("redirect", redirect).put("image_info", new JSONObject()
                            .put("url", mServer.baseUrl() + "/media/base/" + name)
                            .put("width", width).put("height", height));
            mAds.computeIfAbsent(adType, k -> new ArrayList<>()).add(ad);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Publishes what sharing the page of this share key shares. */
    public void setShareInfo(String shareKey, String title, String desc, String image, String url) {
        try {
            mShareInfos.put(shareKey, new JSONObject().put("title", title).put("desc", desc)
                    .put("image", image).put("url", url));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A page whose script names itself to the app once loaded. */
    private static AppServer.Response page(String title, String heading) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + heading + "</h1>"
                + "<script>if (window.GarsavioNativeBridge) { GarsavioNativeBridge.setTitle('" + heading + "'); }"
                + "</script></body></html>";
        return new AppServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private AppServer.Response shareInfo(AppServer.Request r) {
        String key = r.param("share_key");
        JSONObject info = key == null ? null : mShareInfos.get(key);
        if (info == null) {
            return AppServer.Response.error(404, "no share info for " + key);
        }
        return AppServer.Response.json(info.toString());
    }

    private AppServer.Response ads(AppServer.Request r) throws JSONException {
        List<JSONObject> ads = mAds.get(String.valueOf(r.param("ad_type")));
        return AppServer.Response.json(new JSONObject().put("ad_list",
                new JSONArray(ads == null ? new ArrayList<JSONObject>() : ads)).toString());
    }

    private AppServer.Response banners(AppServer.Request r) throws JSONException {
        List<JSONObject> ads = mBanners.get(String.valueOf(r.param("ad_pos")));
        return AppServer.Response.json(new JSONObject().put("success", true).put("ad_list",
                new JSONArray(ads == null ? new ArrayList<JSONObject>() : ads)).toString());
    }

    private AppServer.Response bannerClick(AppServer.Request r) {
        bannerClicks.add(r.path.substring("/ad/click/".length()));
        return AppServer.Response.json("{}");
    }

    private AppServer.Response image(AppServer.Request r) {
        byte[] png = mImages.get(r.path.substring("/media/base/".length()));
        return png == null ? null : new AppServer.Response(200, "image/png", png);
    }

    private AppServer.Response username(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mServer.account.currentUser(r);
        if (user == null) {
            return AppServer.Response.error(403, "not logged in");
        }
        return AppServer.Response.json(new JSONObject().put("username", user.phone).toString());
    }
}
