/*
 * Replacement server routes of the usage statistics (me.garsavio.stat.StatManager): the upload
 * /stat/event_analyse/data_upload/ takes, per device, session begins, durations and ends and
 * batches of events. Each upload is signed (header sign: the upper-case MD5 of the app key, the
 * device id, the header timestamp and the app secret); an upload without a valid sign is refused
 * and the app keeps it to send again. Tests read back what arrived.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatRoutes {
    /** The key and secret the app signs its uploads with. */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    private final Object mLock = new Object();
    private final List<Map<String, String>> mUploads = new ArrayList<>();

    StatRoutes(AppServer server) {
        server.route("/stat/event_analyse/data_upload/", this::upload);
    }

    /** The accepted uploads, oldest first: their fields (query and body). */
    public List<Map<String, String>> uploads() {
        synchronized (mLock) {
            return new ArrayList<>(mUploads);
        }
    }

    /** The events a device sent, oldest first (key, count, sum, segmentation, timestamp). */
    public List<JSONObject> events(String deviceId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (Map<String, String> upload : uploads()) {
            if (deviceId.equals(upload.get("device_id")) && upload.containsKey("events")) {
                JSONArray events = new JSONArray(upload.get("events"));
                for (int i = 0; i < events.length(); i++) {
                    out.add(events.getJSONObject(i));
                }
            }
        }
        return out;
    }

    private AppServer.Response upload(AppServer.Request r) throws Exception {
        if (!"POST".equals(r.method)) {
            return AppServer.Response.error(405, "POST only");
        }
        String device = r.param("device_id");
        String timestamp = r.headers.get("timestamp");
        if (device == null || device.isEmpty() || timestamp == null) {
            return AppServer.Response.error(400, "device_id and timestamp required");
        }
        String expected = md5("app_key=" + APP_KEY + "&device_id=" + device + "&timestamp=" + timestamp
                + "&app_secret=" + APP_SECRET);
        if (!expected.equals(r.headers.get("sign"))) {
            return AppServer.Response.error(403, "bad sign");
        }
        if (r.param("events") != null) {
            new JSONArray(r.param("events"));
        }
        synchronized (mLock) {
            mUploads.add(new LinkedHashMap<>(r.params));
        }
        return new AppServer.Response(200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
