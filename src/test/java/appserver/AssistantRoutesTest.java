package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The steps and assistant routes of the server replacement: uploaded steps are stored per day and
 * read back (daily list, step data card, talk), the archive is checked, and the step lottery pays
 * only once a day and only when the target was reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantRoutesTest {

    private AppServer mServer;
    private final String mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() throws Exception {
        mServer = new AppServer().start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private JSONObject post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(read(c));
    }

    private JSONObject get(String path) throws Exception {
        return new JSONObject(read((HttpURLConnection) new URL(mServer.baseUrl() + path).openConnection()));
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        }
    }

    private String stepRecords(int... totals) throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i < totals.length; i++) {
            a.put(new JSONObject().put("time", mToday + String.format(" 10:%02d:00", i)).put("steps", totals[i]));
        }
        return a.toString();
    }

    @Test
    public void uploadedStepsComeBackAsTheDayAndAsTheStepCard() throws Exception {
        assertTrue(post("/robot/upload_steps_data/", "steps_data", stepRecords(40, 90, 120)).getBoolean("success"));
        assertEquals(120, mServer.assistant.stepsOn(mToday));

        JSONArray days = post("/robot/get_lately_steps_data/", "current_time", mToday + " 11:00:00").getJSONArray("data");
        assertEquals(1, days.length());
        assertEquals(mToday, days.getJSONObject(0).getString("date"));
        assertEquals(120, days.getJSONObject(0).getInt("steps"));

        JSONObject card = post("/robot/get_steps_detail/", "current_time", mToday + " 11:00:00")
                .getJSONArray("content_list").getJSONObject(0);
        assertEquals("today_step", card.getString("type"));
        assertEquals("120", card.getString("steps"));
        assertEquals("2", card.getString("finished"));
    }

    @Test
    public void aBrokenUploadIsRefusedAndStoresNothing() throws Exception {
        assertFalse(post("/robot/upload_steps_data/", "steps_data", "not json").getBoolean("success"));
        assertFalse(post("/robot/upload_steps_data/", "steps_data", "[{\"steps\":5}]").getBoolean("success"));
        assertFalse(post("/robot/upload_steps_data/").getBoolean("success"));
        assertEquals(0, mServer.assistant.stepsOn(mToday));
    }

    @Test
    public void theArchiveIsCreatedWithItsTargetAndBadValuesAreRefused() throws Exception {
        JSONObject none = post("/robot/get_ehr/");
        assertFalse(none.getBoolean("success"));
        assertEquals(2, none.getInt("error_code"));

        assertFalse(post("/robot/create_ehr/", "sex", "x", "age", "30", "height", "170", "weight", "60",
                "steps_target", "8000").getBoolean("success"));
        assertNull(mServer.assistant.archive());

        JSONObject created = post("/robot/create_ehr/", "sex", "m", "age", "30", "height", "170.0",
                "weight", "60.0", "steps_target", "8000");
        assertTrue(created.getBoolean("success"));
        assertEquals("8000", post("/robot/get_ehr/").getString("steps_target"));

        post("/robot/update_ehr/", "sex", "m", "age", "31", "height", "170.0", "weight", "60.0", "job", "-1",
                "steps_target", "10000");
        assertEquals("10000", mServer.assistant.archive().getString("steps_target"));
        assertEquals("31", post("/robot/get_ehr/").getString("age"));
    }

    @Test
    public void theDailyLotteryPaysOnceWhenTheTargetIsReached() throws Exception {
        post("/robot/create_ehr/", "sex", "f", "age", "28", "height", "160", "weight", "50", "steps_target", "100");
        assertFalse("target not reached", get("/api/gold/pedometer/lottery/?type=every_day_lottery&sign=abc")
                .getBoolean("success"));
        post("/robot/upload_steps_data/", "steps_data", stepRecords(120));
        assertFalse("no sign", get("/api/gold/pedometer/lottery/?type=every_day_lottery&sign=")
                .getBoolean("success"));
        JSONObject won = get("/api/gold/pedometer/lottery/?type=every_day_lottery&sign=abc");
        assertTrue(won.getBoolean("success"));
        assertEquals(AssistantRoutes.EVERY_DAY_GOLD, won.getInt("gold"));
        assertFalse("once a day", get("/api/gold/pedometer/lottery/?type=every_day_lottery&sign=abc")
                .getBoolean("success"));
        JSONObject info = get("/api/gold/pedometer/info/");
        assertTrue(info.getJSONObject("step_task").getBoolean("is_finished"));
        assertEquals(AssistantRoutes.EVERY_DAY_GOLD, info.getJSONObject("gold_info").getLong("gold"));
    }

    @Test
    public void theTalkGreetsWithTodaysStepsOnceThereIsAnArchive() throws Exception {
        JSONObject first = post("/robot/start_dialogue/", "current_time", mToday + " 09:00:00");
        assertTrue(first.getBoolean("success"));
        String said = first.getJSONArray("dialogue_content").getJSONObject(0).getJSONArray("content_list")
                .getJSONObject(0).getString("content");
        assertTrue(said, said.contains("健康档案"));

        post("/robot/create_ehr/", "sex", "m", "age", "30", "height", "170", "weight", "60", "steps_target", "5000");
        JSONObject next = post("/robot/upload_data_and_get_dialogue/", "dialogue_id", "1", "user_choice", "",
                "current_time", mToday + " 10:00:00", "sleep_raw_data", "[]", "steps_data", stepRecords(300));
        JSONArray content = next.getJSONArray("dialogue_content").getJSONObject(0).getJSONArray("content_list");
        assertTrue(content.getJSONObject(0).getString("content").contains("300"));
        assertEquals("today_step", content.getJSONObject(1).getString("type"));
        assertEquals(300, mServer.assistant.stepsOn(mToday));
    }
}
