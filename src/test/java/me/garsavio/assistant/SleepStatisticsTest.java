/*
 * Checks that a night stored on the test server shows up on the sleep tab of the statistics screen
 * with its bedtime, wake time and length. Each test clears the step module's singletons, starts a
 * fresh local server and logs in against it, in that order. The server is stopped afterwards.
 * Between those steps the test seeds the server, opens the screen, switches tabs and waits for the
 * texts.
 */
package me.garsavio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.testsupport.AppTestSupport;

/** The statistics screen's sleep tab shows last night as the server stored it. */
@RunWith(RobolectricTestRunner.class)
public class SleepStatisticsTest {

    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The singletons are cleared before the server starts and before logging in, so no cached
        // state from an earlier test reaches the new login.
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
        StepsTestSupport.logIn(mServer);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theSleepTabShowsLastNight() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        // The calendar moves back one day so the night starts yesterday and ends today. From 23:10
        // to midnight is 50 minutes; adding 6 h 40 min gives 7 h 30 min, the "7" and "30" looked
        // for below.
        c.add(Calendar.DATE, -1);
        // The archive is set on the server before the night is added.
        mServer.assistant.setArchive("f", 30, 165, 55, 8000);
        // Uploaded before: asleep at 23:10, awake at 06:40, 7 h 30 min.
        mServer.assistant.addNight(day.format(c.getTime()) + " 23:10:00", today + " 06:40:00");

        HealthStatisticActivity stats = StepsTestSupport.openStatistics();
        // The sleep/step tab control is tapped first, and the sleep tab view only appears
        // afterwards, hence the wait that follows.
        stats.findViewById(R.id.tab_sleep_step_all).performClick();
        assertTrue(AppTestSupport.waitFor(() -> stats.findViewById(R.id.sleep_tab) != null, 5000));
        stats.findViewById(R.id.sleep_tab).performClick();
        // Waits up to 15 s for all four texts to be visible at once. On failure the message lists
        // every visible text.
        assertTrue(AppTestSupport.visibleTexts(stats).toString(), AppTestSupport.waitFor(() ->
                AppTestSupport.visibleTexts(stats).containsAll(java.util.Arrays.asList("23:10", "06:40", "7", "30")),
                15000));
        // Beyond being visible somewhere, the times must sit in their own start and end views.
        assertEquals("23:10", ((TextView) stats.findViewById(R.id.sleep_start_time)).getText().toString());
        assertEquals("06:40", ((TextView) stats.findViewById(R.id.sleep_end_time)).getText().toString());
    }
}
