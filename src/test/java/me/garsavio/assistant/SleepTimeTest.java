/*
 * Tests the assistant's sleep card end to end against a local AppServer. The talk shows a night
 * with a choice to say its times are wrong, and that choice opens SleepTimeSettingActivity. The
 * setting screen's result is fed back into AssistantEntryActivity, which sends the corrected night
 * to the server. setUp clears singletons, starts the server and logs in, so each test starts as a
 * logged-in user. The second test replaces both dialogue routes with a fixed question whose one
 * text line carries the times. It clears AssistantHomeFragment's static sleep and awake times
 * first, so only that line can supply them.
 */
package me.garsavio.assistant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.assistant.activity.SleepTimeSettingActivity;
import me.garsavio.assistant.frag.AssistantHomeFragment;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.widget.widget.wheel.WheelView;

/**
 * Last night's sleep in the assistant's talk (asked once the phone has sent its records): the user
 * says the times are wrong, sets the time of falling asleep on the sleep time screen, and the talk
 * sends the corrected night to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimeTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
        // Login happens here, before any activity is built, so both tests open the assistant as a
        // user.
        StepsTestSupport.logIn(mServer);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theSleepTimeCorrectedInTheTalkReachesTheServer() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String today = day.format(new Date());
        // Yesterday is now minus 24 hours in milliseconds. The night runs from yesterday evening
        // into this morning, and the server returns it for today.
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        mServer.assistant.setArchive("f", 30, 165, 55, 8000);
        // The night crosses midnight, from 23:10 yesterday to 07:20 today.
        mServer.assistant.addNight(yesterday + " 23:10:00", today + " 07:20:00");

        // Opened directly with no extras. The first talk must reach its step choice before the
        // click below can send the records.
        AssistantEntryActivity entry = Robolectric.buildActivity(AssistantEntryActivity.class).setup().get();
        // Once the phone has sent its records, the assistant asks about last night.
        assertTrue(StepsTestSupport.talkShows(entry, "再看看我的步数"));
        StepsTestSupport.click(entry, "再看看我的步数");
        assertTrue(StepsTestSupport.talkShows(entry, "睡眠时间不对"));
        // The card shows the stored fall-asleep time, which the setting screen then starts from.
        StepsTestSupport.assertShows(entry, "23:10");
        StepsTestSupport.click(entry, "睡眠时间不对");
        // The click records the setting screen's start. The same intent is kept so the result can
        // be routed back below.
        Intent toSetting = StepsTestSupport.opened(SleepTimeSettingActivity.class);
        SleepTimeSettingActivity setting = Robolectric.buildActivity(SleepTimeSettingActivity.class, toSetting)
                .setup().get();
        TextView asleep = (TextView) setting.findViewById(R.id.start_sleep_time);
        assertEquals("23:10", asleep.getText().toString());
        assertEquals("07:20", ((TextView) setting.findViewById(R.id.end_sleep_time)).getText().toString());

        // Half an hour later on the wheel of five-minute steps.
        WheelView start = (WheelView) setting.findViewById(R.id.sleep_time_start_wheel);
        // Six steps of five minutes move 23:10 to 23:40. The label follows the wheel before
        // anything is confirmed.
        start.setCurrentItem(start.getCurrentItem() + 6);
        assertEquals("23:40", asleep.getText().toString());
        // Confirming finishes the screen with RESULT_OK, and its result intent carries the new
        // times.
        setting.findViewById(R.id.confrim_button).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Robolectric does not deliver results by itself. The setting screen's result is handed to
        // the entry activity as if it had been started for that intent.
        shadowOf(entry).receiveResult(toSetting, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertTrue(StepsTestSupport.talkShows(entry, "记下了：你23:40睡着，07:20醒来。"));
        // Only the start changes. The server's night for today now begins at 23:40 yesterday and
        // still ends at 07:20 today.
        assertArrayEquals(new String[] {yesterday + " 23:40:00", today + " 07:20:00"},
                mServer.assistant.nightOn(today));
    }

    @Test
    public void theTimesOfASleepQuestionInOneLineOpenTheSleepTimeScreen() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String today = day.format(new Date());
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        mServer.assistant.setArchive("f", 30, 165, 55, 8000);
        // No sleep card has been shown yet.
        AssistantHomeFragment.setSleepTime(null);
        AssistantHomeFragment.setAwakeTime(null);
        // Opened with both static times null, so any times the setting screen shows must come from
        // the question set up below.
        AssistantEntryActivity entry = Robolectric.buildActivity(AssistantEntryActivity.class).setup().get();
        assertTrue(StepsTestSupport.talkShows(entry, "再看看我的步数"));

        // The next question asks about last night in one line that carries the times.
        JSONArray choices = new JSONArray();
        // Two user choices, each with role u and an action id. modify_sleep_data is the one whose
        // click is expected to open the setting screen.
        for (String[] c : new String[][] {{"是的", "confirm_sleep_data"}, {"睡眠时间不对", "modify_sleep_data"}}) {
            choices.put(new JSONObject().put("role", "u").put("id", c[1]).put("content_list",
                    new JSONArray().put(new JSONObject().put("type", "text").put("content", c[0]).put("action", c[1]))));
        }
        // One robot line, r99, with the choices as its children. Its sleep_time and awake_time
        // fields give 22:50 yesterday and 06:30 today, matching its text.
        String question = new JSONObject().put("success", true).put("dialogue_id", 99).put("dialogue_content",
                new JSONArray().put(new JSONObject().put("role", "r").put("id", "r99").put("children", choices)
                        .put("content_list", new JSONArray().put(new JSONObject().put("type", "text")
                                .put("content", "你昨晚22:50睡着，06:30醒来，对吗？")
                                .put("sleep_time", yesterday + " 22:50:00").put("awake_time", today + " 06:30:00"))))).toString();
        // Both dialogue routes answer with the same question, so whichever one the click calls,
        // the next line is this one.
        mServer.route("/robot/upload_data_and_get_dialogue/", r -> AppServer.Response.json(question));
        mServer.route("/robot/get_next_dialogue/", r -> AppServer.Response.json(question));
        StepsTestSupport.click(entry, "再看看我的步数");
        assertTrue(StepsTestSupport.talkShows(entry, "睡眠时间不对"));
        StepsTestSupport.click(entry, "睡眠时间不对");
        SleepTimeSettingActivity setting = Robolectric.buildActivity(SleepTimeSettingActivity.class,
                StepsTestSupport.opened(SleepTimeSettingActivity.class)).setup().get();
        // The setting screen shows the times from that line, 22:50 and 06:30, since no earlier
        // sleep card set any.
        assertEquals("22:50", ((TextView) setting.findViewById(R.id.start_sleep_time)).getText().toString());
        assertEquals("06:30", ((TextView) setting.findViewById(R.id.end_sleep_time)).getText().toString());
    }
}
