/*
 * Replacement server routes of the ads SDK (com.talsarel.ads): the ad server the SDK's setting
 * ads.config/ad_host points at. It answers ad requests with the ads it holds per location id,
 * serves their images, landing pages and the SDK's config.xml, hands out device ids, and records
 * every show, click and failure ping. From its start it holds what a real ad server gives a new
 * user: a banner for the home page's location (10097) and a stream ad for the news list's
 * (10118), each with a one-colour picture it makes itself; a test may put or remove its own.
 * Nothing reaches an ad network.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdsRoutes {

    /** One ping the SDK sent: its kind (the last path part: expo, monitor, show, click) and query. */
    public static class Ping {
        public final String kind;
        public final Map<String, String> params;

        Ping(String kind, Map<String, String> params) {
            this.kind = kind;
            this.params = params;
        }
    }

    private final AppServer mServer;
    private final Object mLock = new Object();
    private final Map<String, JSONObject> mAds = new LinkedHashMap<>();
    private final Map<String, byte[]> mImages = new LinkedHashMap<>();
    private final List<Ping> mPings = new ArrayList<>();
    private int mNextDid = 1;
    private int mNextOrder = 1;
    private boolean mEnabled = true;

    AdsRoutes(AppServer server) {
        mServer = server;
        server.route("/ads/request", this::request);
        server.route("/ads/config.xml", this::config);
        server.route("/ads/image/", this::image);
        server.route("/ads/ping/", this::ping);
        server.route("/ads/landing/", this::landing);
        try {
            seed();
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server holds before any test changes it: the home banner and the news stream ad. */
    private void seed() throws JSONException, IOException {
        putImage("home_banner.png", png(640, 100, 0x2f8fdb));
        putBannerAd("10097", "home_banner.png", mServer.baseUrl() + "/ads/landing/10097");
        putImage("news_stream.png", png(300, 200, 0x4caf50));
        putStreamAd("10118", "native_lp", "秋季养生，从一杯温水开始", "广告", "健康生活馆",
                "news_stream.png", false, mServer.baseUrl() + "/ads/landing/10118");
    }

    /** A picture of the given size in one colour, as PNG bytes. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Switches ads on or off in the config.xml the SDK reads at init. */
    public void setEnabled(boolean enabled) {
        synchronized (mLock) {
            mEnabled = enabled;
        }
    }

    /** Holds an image the ads can name; served at /ads/image/{name}. */
    public String putImage(String name, byte[] png) {
        synchronized (mLock) {
            mImages.put(name, png);
        }
        return mServer.baseUrl() + "/ads/image/" + name;
    }

    /**
     * Holds a banner ad for locationId, showing the image imageName and opening landingPage when
     * clicked. Returns its order id.
     */
    public int putBannerAd(String locationId, String imageName, String landingPage) throws JSONException {
        JSONObject info = new JSONObject().put("type", "banner")
                .put("image_1", mServer.baseUrl() + "/ads/image/" + imageName)
                .put("close", "N");
        return putAd(locationId, info, landingPage);
    }

    /**
     * Holds a stream ad for locationId. subType is the SDK's style name: bigpic, 3pic, native_lp,
     * native_lt or text. Returns its order id.
     */
    public int putStreamAd(String locationId, String subType, String title, String adTitle, String owner,
                           String imageName, boolean closable, String landingPage) throws JSONException {
        String image = imageName == null ? "" : mServer.baseUrl() + "/ads/image/" + imageName;
        JSONObject info = new JSONObject().put("type", "stream").put("sub_type", subType)
                .put("title", title).put("ad_title", adTitle).put("ad_owner", owner)
                .put("image_1", image).put("image_2", image).put("image_3", image)
                .put("close", closable ? "Y" : "N");
        return putAd(locationId, info, landingPage);
    }

    private int putAd(String locationId, JSONObject info, String landingPage) throws JSONException {
        synchronized (mLock) {
            int order = mNextOrder++;
            String base = mServer.baseUrl() + "/ads/ping/";
            JSONObject ad = new JSONObject().put("orderid", order)
                    .put("landingpage_url", landingPage)
                    .put("ad_info", info)
                    .put("monitor", new JSONArray().put(new JSONObject().put("monitor_url", base + "show?order=" + order)))
                    .put("click_url", new JSONArray().put(base + "click?order=" + order));
            mAds.put(locationId, ad);
            return order;
        }
    }

    /** Drops the ad held for locationId, so its requests get no ad. */
    public void removeAd(String locationId) {
        synchronized (mLock) {
            mAds.remove(locationId);
        }
    }

    /** Pings received of the given kind, oldest first. */
    public List<Ping> pings(String kind) {
        synchronized (mLock) {
            List<Ping> out = new ArrayList<>();
            for (Ping p : mPings) {
                if (p.kind.equals(kind)) {
                    out.add(p);
                }
            }
            return out;
        }
    }

    /** POST /ads/request: {imp:[{locationid}], did, …} → {did, <locationid>: ad} */
    private AppServer.Response request(AppServer.Request r) throws JSONException {
        if (!"POST".equals(r.method)) {
            return AppServer.Response.error(405, "POST only");
        }
        JSONObject body = new JSONObject(r.bodyText());
        JSONArray imp = body.optJSONArray("imp");
        if (imp == null || imp.length() == 0 || imp.optJSONObject(0) == null
                || imp.optJSONObject(0).optString("locationid").isEmpty()) {
            return AppServer.Response.error(400, "no location id");
        }
        String locationId = imp.getJSONObject(0).getString("locationid");
        synchronized (mLock) {
            String did = body.optString("did");
            if (did.isEmpty()) {
                did = "did" + mNextDid++;
            }
            JSONObject answer = new JSONObject().put("did", did);
            JSONObject ad = mEnabled ? mAds.get(locationId) : null;
            if (ad != null) {
                answer.put(locationId, ad);
            }
            return AppServer.Response.json(answer.toString());
        }
    }

    /** GET /ads/config.xml */
    private AppServer.Response config(AppServer.Request r) {
        String base = mServer.baseUrl() + "/ads/ping/";
        boolean enabled;
        synchronized (mLock) {
            enabled = mEnabled;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><config><enabled>" + (enabled ? "Y" : "N")
                + "</enabled><expo_url>" + base + "expo</expo_url><monitor_url>" + base
                + "monitor</monitor_url></config>";
        return new AppServer.Response(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** GET /ads/image/{name} */
    private AppServer.Response image(AppServer.Request r) {
        String name = r.path.substring("/ads/image/".length());
        byte[] png;
        synchronized (mLock) {
            png = mImages.get(name);
        }
        if (png == null) {
            return AppServer.Response.error(404, "no image " + name);
        }
        return new AppServer.Response(200, "image/png", png);
    }

    /** GET /ads/landing/{locationid}: the landing page of the ad held there, its title and picture. */
    private AppServer.Response landing(AppServer.Request r) {
        JSONObject ad;
        synchronized (mLock) {
            ad = mAds.get(r.path.substring("/ads/landing/".length()));
        }
        if (ad == null) {
            return AppServer.Response.error(404, "no ad at " + r.path);
        }
        JSONObject info = ad.optJSONObject("ad_info");
        String title = info.optString("title");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><img src=\"" + info.optString("image_1") + "\"></body></html>";
        return new AppServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** GET or POST /ads/ping/{kind}: recorded. */
    private AppServer.Response ping(AppServer.Request r) {
        String kind = r.path.substring("/ads/ping/".length());
        if (kind.isEmpty()) {
            return null;
        }
        synchronized (mLock) {
            mPings.add(new Ping(kind, new LinkedHashMap<>(r.params)));
        }
        return new AppServer.Response(200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
    }
}
