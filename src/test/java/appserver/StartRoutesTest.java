/*
 * Runs an AppServer per test and checks its start-up routes over real HTTP: start ads, per-device
 * push settings, device info upload, home page sections, the message center and the gift event.
 * Each test changes server state through mServer.launch or a POST, then reads it back with a GET.
 * The helpers open a connection, post a form when one is given, and read the body as UTF-8 after
 * asserting the status.
 */
package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start's server routes: what they hold, what they change, and the inputs they refuse.
 */
public class StartRoutesTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps state set by one test out of the next; tearDown stops it.
        mServer = new AppServer().start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void startAdsListTheAdsTheServerHolds() throws Exception {
        // The list starts empty, shows one ad with its position once added, and is empty again
        // after clearing.
        assertEquals(0, new JSONObject(get("/ad/get_start_ads/")).getJSONArray("ads_list").length());
        mServer.launch.addStartAd("start_ad_page_user", "http://img.example/a.png", "http://page.example/", "A");
        JSONArray ads = new JSONObject(get("/ad/get_start_ads/")).getJSONArray("ads_list");
        assertEquals(1, ads.length());
        assertEquals("start_ad_page_user", ads.getJSONObject(0).getString("pos"));
        mServer.launch.clearStartAds();
        assertEquals(0, new JSONObject(get("/ad/get_start_ads/")).getJSONArray("ads_list").length());
    }

    @Test
    public void pushSettingsStartAtTheDefaultAndFollowChanges() throws Exception {
        // With default=false, device d1 starts with health push off.
        JSONObject first = new JSONObject(get("/api/user_push_info/?platform=android&device_id=d1&default=false&client_id="));
        assertFalse(first.getBoolean("health_push"));
        // The POST with type=h and push=1 turns health push on and answers with the full settings,
        // in which doctor push stays off.
        JSONObject changed = new JSONObject(post("/api/user_push_info/", "type=h&push=1&platform=android&device_id=d1&client_id="));
        assertTrue(changed.getBoolean("health_push"));
        assertFalse(changed.getBoolean("doctor_push"));
        // Another device keeps its own settings.
        assertTrue(new JSONObject(get("/api/user_push_info/?device_id=d2&default=true")).getBoolean("doctor_push"));
    }

    @Test
    public void pushSettingsNeedADeviceAndAKnownType() throws Exception {
        // A request with no device_id, and a type outside the known ones, both answer 400.
        assertEquals(400, status("/api/user_push_info/?default=true", null));
        assertEquals(400, status("/api/user_push_info/", "type=x&push=1&device_id=d1"));
    }

    @Test
    public void deviceInfoIsStoredAndAnEmptyDeviceIdRefused() throws Exception {
        // An empty device_id answers success false and stores nothing; a filled one is stored with
        // its other fields kept as strings.
        assertFalse(new JSONObject(post("/api/device_info/upload/", "device_id=")).getBoolean("success"));
        assertTrue(mServer.launch.deviceInfos().isEmpty());
        assertTrue(new JSONObject(post("/api/device_info/upload/", "device_id=abc&screen_width=480")).getBoolean("success"));
        assertEquals("480", mServer.launch.deviceInfos().get(0).get("screen_width"));
    }

    @Test
    public void homePageSectionsAreServedAndReplaceable() throws Exception {
        // The root page holds ask_info; a section set by path is served under that path, and an
        // unknown section answers 404.
        assertTrue(new JSONObject(get("/api/v8/user_home_page/")).has("ask_info"));
        mServer.launch.setHomeSection("special_service/", new JSONObject().put("title", "T").put("item_list", new JSONArray()));
        assertEquals("T", new JSONObject(get("/api/v8/user_home_page/special_service/")).getString("title"));
        assertEquals(404, status("/api/v8/user_home_page/no_such_section/", null));
    }

    @Test
    public void messageCenterTellsWhatIsNewForTheDevice() throws Exception {
        // has_new turns true once a message is added and false again after the list is fetched, so
        // reading the list marks the messages as seen.
        assertFalse(new JSONObject(get("/api/v6/message_center/has_new/")).getBoolean("have_new_messages"));
        mServer.launch.addMessage("feedback", "Thanks for your advice");
        assertTrue(new JSONObject(get("/api/v6/message_center/has_new/")).getBoolean("have_new_messages"));
        assertEquals(1, new JSONArray(get("/api/v6/message_center/")).length());
        assertFalse(new JSONObject(get("/api/v6/message_center/has_new/")).getBoolean("have_new_messages"));
    }

    @Test
    public void theGiftEventIsOnlyOfferedWhenHeld() throws Exception {
        // With no event held, success is false; after setTempEvent the same route reports the
        // event with its title.
        assertFalse(new JSONObject(get("/api/temp/register_vip_event")).getBoolean("success"));
        mServer.launch.setTempEvent("Gift", "Register for a free month");
        JSONObject event = new JSONObject(get("/api/temp/register_vip_event"));
        assertTrue(event.getBoolean("success"));
        assertEquals("Gift", event.getString("title"));
    }

    private String get(String path) throws Exception {
        return request(path, null, 200);
    }

    private String post(String path, String form) throws Exception {
        return request(path, form, 200);
    }

    /**
     * Unlike request, this returns the status without asserting it or reading the body, so codes
     * such as 400 and 404 can be checked.
     */
    private int status(String path, String form) throws Exception {
        HttpURLConnection c = open(path, form);
        return c.getResponseCode();
    }

    private String request(String path, String form, int expected) throws Exception {
        HttpURLConnection c = open(path, form);
        // The status is asserted first because getInputStream throws on error statuses.
        assertEquals(expected, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private HttpURLConnection open(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.baseUrl() + path).openConnection();
        // A null form leaves the request as a GET; a form switches to POST and is written and
        // closed here, before the caller asks for the response.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }
}
