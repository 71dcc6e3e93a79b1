/*
 * Drives the app update path end to end against a local test server. Setup clears the static
 * version store and the download queue through reflection, then starts the server; teardown stops
 * it. The first test checks that the settings update row reports no update. It then publishes a
 * version with a seeded random package and lets the welcome screen's daily fetch carry that
 * version into AppVersionManager. From there it follows the offer dialog to a started
 * AppDownloadService and compares the downloaded bytes. The second test checks that a daily answer
 * that is not JSON leaves the learned version in both managers.
 */
package me.garsavio.base.utils;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.service.AppDownloadService;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A new version of the app: the server announces it in the daily data the start fetches, the
 * settings' update check offers it, and the download service fetches its package.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The version store and the download queue are static, as in one process.
        Field store = AppVersionManager.class.getDeclaredField("sInstance");
        store.setAccessible(true);
        // Clearing the static field drops any instance an earlier test in the same process may
        // have filled with a version.
        store.set(null, null);
        Field queue = AppDownloadService.class.getDeclaredField("sTasksList");
        // The list is emptied in place rather than replaced, so every holder of the shared list
        // sees it empty.
        queue.setAccessible(true);
        ((ArrayList<?>) queue.get(null)).clear();
        // The server starts only after the static state is reset, so its answers are never read
        // into state left over from another test.
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping here gives each test a server of its own, with its own published versions and
        // its own request log.
        mServer.stop();
    }

    @Test
    public void theStartLearnsOfTheNewVersionAndTheSettingsDownloadIt() throws Exception {
        // The settings screen opens before any version is published, so this first click must give
        // the up-to-date toast.
        SettingHelpActivity settings = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        settings.findViewById(R.id.setting_check_update_ll).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // The fixed seed 7 makes the 300 × 1024 = 307200 byte package the same on every run.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        mServer.base.publishVersion("8.5.0", "修复若干问题", apk);
        // Building the welcome screen starts the daily fetch whose answer names the published
        // version. The answer arrives asynchronously, so the store is polled for up to 15000 ms.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> "8.5.0".equals(AppVersionManager.getInstance(settings).getNewVersion()), 15000));

        // Now that the store holds 8.5.0, the same click shows the offer dialog instead of the
        // toast.
        settings.findViewById(R.id.setting_check_update_ll).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("我们推出了8.5.0新版本，进行了多处更新优化，快升级体验吧!",
                ((TextView) offer.findViewById(R.id.dialog_alert_textview_message)).getText().toString());
        assertEquals("马上升级", ((TextView) offer.findViewById(R.id.dialog_alert_button_confirm)).getText().toString());
        offer.findViewById(R.id.dialog_alert_button_confirm).performClick();

        // The confirm button only requests a service start. Robolectric does not run started
        // services by itself, so the test takes the intent and builds the service.
        Intent download = StepsTestSupport.nextStartedService(AppDownloadService.class);
        assertEquals(AppDownloadService.ACTION_START, download.getAction());
        // Flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(AppDownloadService.class, download).create().startCommand(0, 1);
        File file = new File(AppDownloadService.getFilePath(settings.getPackageName()));
        // Polling waits until the file holds exactly 307200 bytes, so the byte comparison below
        // never reads a partial file.
        assertTrue(waitFor(() -> file.exists() && file.length() == apk.length, 15000));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The task leaves the download queue just after the file is complete.
        assertTrue(waitFor(() -> AppDownloadService.STATUS_DOWNLOADED == AppDownloadService.getStatus(settings.getPackageName()), 15000));
        // Confirms that the package was fetched from the server's versioned package path.
        assertFalse(mServer.receivedOn("/media/apk/app-8.5.0.apk").isEmpty());
    }

    @Test
    public void aDailyAnswerThatIsNotJsonKeepsTheVersionLearned() throws Exception {
        // The application context is enough for the managers, as this test never opens the
        // settings screen.
        Context app = RuntimeEnvironment.getApplication();
        mServer.base.publishVersion("8.5.0", "修复若干问题", new byte[1024]);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> "8.5.0".equals(AppVersionManager.getInstance(app).getNewVersion()), 15000));
        // A condition that never holds turns waitFor into a plain 1000 ms pause, letting the first
        // start finish before the route changes.
        waitFor(() -> false, 1000);

        // The next start gets a page in place of the daily data.
        int asked = mServer.receivedOn("/api/daily_request/").size();
        // From here on the daily endpoint answers status 200 with an HTML page instead of JSON.
        mServer.route("/api/daily_request/", r -> new AppServer.Response(200, "text/html; charset=utf-8",
                "<html>busy</html>".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(waitFor(() -> mServer.receivedOn("/api/daily_request/").size() > asked, 15000));
        // This pause gives the app time to handle the HTML answer before the version is checked.
        waitFor(() -> false, 1000);
        assertEquals("8.5.0", AppVersionManager.getInstance(app).getNewVersion());
        assertEquals("8.5.0", DailyRequestManager.getInstance().getNewVersion());
    }
}
