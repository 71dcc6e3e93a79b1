/*
 * Covers creating and editing the health archive that the step screens depend on; the archive is
 * held by the local test server's assistant part. Each test clears the step singletons, starts the
 * server and logs in. Each next screen is then built from the intent the previous one started,
 * found through StepsTestSupport.opened. The server's archive JSON is read back to check what was
 * sent. One test makes the server fail every request, to check that the target page recovers and
 * retries.
 */
package me.garsavio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.assistant.activity.FillProfilePage1Activity;
import me.garsavio.assistant.activity.FillProfilePage2Activity;
import me.garsavio.assistant.activity.HealthArchivesSettingActivity;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.assistant.activity.SportSettingActivity;
import me.garsavio.assistant.activity.ThirdPartyDeviceBindingActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.ehr.widget.ValueGallery;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The health archive the step screens rest on: created through the two profile pages and the step
 * target page when the statistics screen finds none, the step target changed from the statistics
 * screen's history page and from the archive settings (which the assistant opens), and a
 * wristband bound from the archive settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // Must come before the server starts and the login, which would otherwise reach singletons
        // built for the previous test.
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
        StepsTestSupport.logIn(mServer);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static <T extends Activity> T open(Class<T> clazz) throws InterruptedException {
        // opened fails the test if no activity of the class was started within its wait; setup
        // then runs the full create-to-resume cycle.
        return Robolectric.buildActivity(clazz, StepsTestSupport.opened(clazz)).setup().get();
    }

    /** Moves the step target slider (each position is 1000 steps from 5000) and finishes. */
    private static void setTarget(SportSettingActivity sport, int progress) {
        ((SeekBar) sport.findViewById(R.id.sport_setting_seekbar)).setProgress(progress);
        sport.findViewById(R.id.sport_setting_finish).performClick();
    }

    private String archive(String key) {
        // The server holds the archive as JSON, so every value comes back as a string: numbers
        // stored as decimals read as 170.0, not 170.
        JSONObject archive = mServer.assistant.archive();
        // Null stands for no archive on the server, which the first test asserts after the failed
        // attempt.
        return archive == null ? null : archive.optString(key);
    }

    @Test
    public void withoutAnArchiveTheStatisticsScreenLeadsThroughTheProfilePagesToCreatingIt() throws Exception {
        // The server has no archive here, so the statistics screen starts the first profile page.
        StepsTestSupport.openStatistics();
        FillProfilePage1Activity page1 = open(FillProfilePage1Activity.class);
        ((RadioButton) page1.findViewById(R.id.activity_ehr_fillprofile_p1_rb_female)).setChecked(true);
        ((ValueGallery) page1.findViewById(R.id.activity_ehr_fillprofile_p1_valuegallery_age)).setCurrentValue(35);
        page1.findViewById(R.id.activity_ehr_fillprofile_p1_next).performClick();

        FillProfilePage2Activity page2 = open(FillProfilePage2Activity.class);
        ((ValueGallery) page2.findViewById(R.id.activity_ehr_fillprofile_p2_valuegallery_height)).setCurrentValue(170);
        ((ValueGallery) page2.findViewById(R.id.activity_ehr_fillprofile_p2_valuegallery_weight)).setCurrentValue(62);
        // The second page is left through its action bar's navigation button, which leads on to
        // the target page.
        page2.getCYSupportActionBar().getNaviButton().performClick();

        SportSettingActivity sport = open(SportSettingActivity.class);
        // With no archive, the target page starts at 5000.
        StepsTestSupport.assertShows(sport, "5000");
        // A failing server: the page says so and the button works again.
        mServer.failAllWith = 500;
        // Position 3 gives 5000 + 3 × 1000 = 8000 steps, sent while every request fails with 500.
        setTarget(sport, 3);
        View finish = sport.findViewById(R.id.sport_setting_finish);
        // The finish button is enabled again once the failed reply arrives.
        assertTrue(AppTestSupport.waitFor(finish::isEnabled, 15000));
        assertEquals(sport.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // The failed attempt stored nothing.
        assertNull(mServer.assistant.archive());
        // 0 turns the failures off, so the same page can retry with another click.
        mServer.failAllWith = 0;
        finish.performClick();
        assertTrue(AppTestSupport.waitFor(sport::isFinishing, 15000));
        // The page closes with RESULT_OK only after the server accepts the archive.
        assertEquals(Activity.RESULT_OK, shadowOf(sport).getResultCode());
        // Sex and age from page 1, height and weight from page 2 and the target all arrive in one
        // archive.
        assertEquals("f", archive("sex"));
        assertEquals("35", archive("age"));
        assertEquals("170.0", archive("height"));
        assertEquals("62.0", archive("weight"));
        assertEquals("8000", archive("steps_target"));
    }

    @Test
    public void theTargetSetFromAPastDayOfTheStatisticsScreenReachesTheServer() throws Exception {
        // An existing archive: sex m, age 52, height 180, weight 80 and target 8000, as the later
        // assertions read back.
        mServer.assistant.setArchive("m", 52, 180, 80, 8000);
        // The pages read the stored target only when first drawn, so the screen must wait for the
        // archive before that.
        HealthStatisticActivity stats = StepsTestSupport.openStatisticsOnceArchived();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(stats).contains("目标 8000 步"), 10000));
        // The pages of past days show their goal as a link to the target setting.
        View goal = clickableGoal(stats.getWindow().getDecorView());
        goal.performClick();
        SportSettingActivity sport = open(SportSettingActivity.class);
        StepsTestSupport.assertShows(sport, "8000");
        // Position 7 gives 5000 + 7 × 1000 = 12000 steps.
        setTarget(sport, 7);
        assertTrue(AppTestSupport.waitFor(() -> "12000".equals(archive("steps_target")), 15000));
        // Only the target changes; sex, age and height keep their old values.
        assertEquals("m", archive("sex"));
        assertEquals("52", archive("age"));
        assertEquals("180.0", archive("height"));
    }

    private static View clickableGoal(View view) {
        // Matches on both the goal id and a click listener, so a goal on a page without one is
        // passed over.
        if (view.getId() == R.id.pedometer_textview_goal && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableGoal(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null if no clickable goal is found, and the test then fails when it clicks.
        return null;
    }

    /** The assistant's choice "change the archive" opens the archive settings. */
    private HealthArchivesSettingActivity openSettingsFromTheAssistant() throws Exception {
        // Built with no intent; its choices are talk lines that appear over time, so talkShows
        // waits for the line before it is clicked.
        AssistantEntryActivity entry = Robolectric.buildActivity(AssistantEntryActivity.class).setup().get();
        assertTrue(StepsTestSupport.talkShows(entry, "修改健康档案"));
        StepsTestSupport.click(entry, "修改健康档案");
        return open(HealthArchivesSettingActivity.class);
    }

    @Test
    public void theArchiveSettingsChangeTheTargetAndSendItOnLeaving() throws Exception {
        // The settings show m as the male label, 175 as 175cm and the 6000 target.
        mServer.assistant.setArchive("m", 40, 175, 70, 6000);
        HealthArchivesSettingActivity settings = openSettingsFromTheAssistant();
        StepsTestSupport.assertShows(settings, "男");
        StepsTestSupport.assertShows(settings, "175cm");
        StepsTestSupport.assertShows(settings, "6000");

        settings.findViewById(R.id.archives_step_target_layout).performClick();
        // The settings started the target page for a result, so the page is built from that intent
        // and its result is passed back by hand below.
        Intent toSport = StepsTestSupport.opened(SportSettingActivity.class);
        SportSettingActivity sport = Robolectric.buildActivity(SportSettingActivity.class, toSport).setup().get();
        // Position 4 gives 5000 + 4 × 1000 = 9000 steps.
        setTarget(sport, 4);
        // Here the page closes at once on finish, without waiting for a server reply.
        assertTrue(sport.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the target page's
        // result code and intent are handed to the settings.
        shadowOf(settings).receiveResult(toSport, shadowOf(sport).getResultCode(), shadowOf(sport).getResultIntent());
        StepsTestSupport.assertShows(settings, "9000");

        // The new target goes to the server only on leaving, so the server check follows the back
        // press.
        settings.onBackPressed();
        assertTrue(AppTestSupport.waitFor(() -> "9000".equals(archive("steps_target")), 15000));
        // Height is kept as it was while the target changes.
        assertEquals("175.0", archive("height"));
    }

    @Test
    public void aWristbandIsBoundFromTheArchiveSettings() throws Exception {
        mServer.assistant.setArchive("f", 28, 160, 50, 7000);
        HealthArchivesSettingActivity settings = openSettingsFromTheAssistant();
        settings.findViewById(R.id.archives_thrid_party_device_bind_layout).performClick();
        ThirdPartyDeviceBindingActivity binding = open(ThirdPartyDeviceBindingActivity.class);
        binding.findViewById(R.id.archives_bind_misfit_layout).performClick();
        Intent web = StepsTestSupport.opened(CommonWebViewActivity40.class);
        // The band entry opens the common web view on the server's binding page, passed in the z5
        // extra.
        assertEquals(mServer.baseUrl() + "/robot/misfit_bind/", web.getStringExtra("z5"));
        // The binding page (opened in the web view) binds the band; asked again, the app says so.
        HttpURLConnection page = (HttpURLConnection) new URL(mServer.baseUrl() + "/robot/misfit_bind/").openConnection();
        // Loading the binding page directly is what marks the band bound on the server.
        assertEquals(200, page.getResponseCode());
        binding.findViewById(R.id.archives_bind_misfit_layout).performClick();
        // Asked again, the app gets the bound state from the server and shows the already-bound
        // toast.
        assertTrue(AppTestSupport.waitFor(() -> "已经绑定过了".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }
}
