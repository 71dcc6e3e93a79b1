/*
 * Checks that the screen opened by the coin tasks' app link lists the apps offered for gold coins.
 * SetUp starts a test server, signs the user in and offers one app worth 30 coins. The test then
 * waits for that app's name, its description and its coin amount on screen.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.DownloadApps.GoldModuleDownloadAppsActivity;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The apps offered for gold coins, as the coin tasks' app link opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAppsTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        // The last argument is the app's coin value; the list is expected to show it as "+ 30".
        mServer.askdocRest.addOfferedApp("com.example.notes", "记事本", "随手记录", 30);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theOfferedAppsAreListed() throws Exception {
        // The intent is built from the app link the way the app resolves it, so the screen gets
        // the extras that link gives it.
        GoldModuleDownloadAppsActivity apps = Flow.open(GoldModuleDownloadAppsActivity.class,
                UrlIntentUtils.getIntentFromURL(RuntimeEnvironment.getApplication(), "garsavio://coins/download_app"));
        // The first wait is long because the list is filled only after the server's reply comes
        // back.
        assertTrue(waitFor(() -> visibleTexts(apps).contains("记事本"), 15000));
        assertTrue(visibleTexts(apps).contains("随手记录"));
        assertTrue(visibleTexts(apps).contains("+ 30"));
    }
}
