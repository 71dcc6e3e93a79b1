/*
 * Drives the test settings screen and the debug menu of SettingHelpActivity in Robolectric,
 * against a local AppServer started before each test and stopped after it. Assertions read toasts,
 * views, the stored host settings and the requests each server recorded. The debug-menu tests set
 * the static GarsavioApp.DEBUG flag, and testSettingsShowWhoIsLoggedIn logs a user in. tearDown
 * undoes both so they do not carry into other tests in the same process.
 */
package me.garsavio.base.debug;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.TestSettingsActivity;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.common.util.NetworkUtil;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The tools of test and debug builds: the test settings screen (choose or add a server), and the
 * debug menu behind the action bar's debug button (server, log in again, problem test page).
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /**
     * The server the app talks to by default; tests seed accounts on it and read what it received.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Logging out here undoes the login that testSettingsShowWhoIsLoggedIn performs through
        // Screens.logIn.
        Screens.logOut();
        GarsavioApp.DEBUG = false;
        mServer.stop();
    }

    @Test
    public void testSettingsAddAHostAndTheAppTalksToIt() throws Exception {
        // A second server, apart from mServer, so requests reaching the newly added host can be
        // told from the default server's; the finally block stops it even when an assertion fails.
        AppServer other = new AppServer().start();
        try {
            TestSettingsActivity settings = Robolectric.buildActivity(TestSettingsActivity.class).setup().get();
            RadioGroup servers = (RadioGroup) settings.findViewById(R.id.test_rg_server);
            // The two built-in test servers, then the host added before (the server replacement), chosen.
            assertEquals(3, servers.getChildCount());
            // Child 2 is the third button, the replacement host, which is the one selected on
            // opening.
            assertTrue(((RadioButton) servers.getChildAt(2)).isChecked());

            EditText host = (EditText) settings.findViewById(R.id.test_setting_et_add);
            // Input of spaces alone gets the "empty" toast, so blank text counts as no host at
            // all.
            host.setText("  ");
            settings.findViewById(R.id.test_setting_tv_add).performClick();
            assertEquals("您输入的HOST地址为空", ShadowToast.getTextOfLatestToast());
            // The trailing space does not stop the match with a host already listed: the "exists"
            // toast shows and the count stays at 3.
            host.setText("http://test.medsample.example ");
            settings.findViewById(R.id.test_setting_tv_add).performClick();
            assertEquals("您输入的HOST地址已存在", ShadowToast.getTextOfLatestToast());
            assertEquals(3, servers.getChildCount());

            host.setText(other.baseUrl());
            settings.findViewById(R.id.test_setting_tv_add).performClick();
            // A new host adds a fourth button and selects it; the lines below check that the same
            // URL became both HostConfig's online host and NetworkUtil.currentHost.
            assertEquals(4, servers.getChildCount());
            RadioButton checked = (RadioButton) servers.findViewById(servers.getCheckedRadioButtonId());
            assertEquals(other.baseUrl(), checked.getText().toString());
            assertEquals(other.baseUrl(), HostConfig.getInstance(settings).onlineHost());
            assertEquals(other.baseUrl(), NetworkUtil.currentHost);
            // The app fetches its remote settings again, from the new host.
            assertTrue(waitFor(() -> !other.received.isEmpty(), 10000));
        } finally {
            // Runs whether or not the assertions above passed, so the extra server never outlives
            // the test.
            other.stop();
        }
    }

    @Test
    public void debugMenuShowsTheServerAndLogsInAgain() throws Exception {
        // The debug button only acts with this flag set; tearDown clears it.
        GarsavioApp.DEBUG = true;
        // The server knows the account, and the stored user holds its name and password but is
        // logged out, so "log in again" must send these credentials for isLoggedIn to turn true.
        mServer.account.addUser("13800001111", "secret1");
        UserAccount user = UserAccount.getUser(RuntimeEnvironment.getApplication());
        user.setUsername("13800001111");
        user.setPassword("secret1");
        user.setIsLoggedIn(false);
        FragmentActivity screen = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        screen.findViewById(R.id.debug).performClick();
        Screens.idle();
        // The menu is shown under the empty tag, and Screens.idle runs first so the click's
        // pending work is done before the lookup.
        DebugDialogFragment menu = (DebugDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(menu);
        assertEquals("当前服务器：" + mServer.baseUrl(),
                ((TextView) menu.getView().findViewById(R.id.dialog_choice_textview_content)).getText().toString());

        Screens.clickText(menu.getView(), "重新自动登录");
        assertTrue(waitFor(() -> UserAccount.getUser(RuntimeEnvironment.getApplication()).isLoggedIn()
                && !mServer.receivedOn("/api/accounts/login/").isEmpty(), 10000));
        // The first login request the server received carries the stored username.
        assertEquals("13800001111", mServer.receivedOn("/api/accounts/login/").get(0).param("username"));
    }

    @Test
    public void debugMenuOpensTheProblemTestPageWhichCreatesAProblem() throws Exception {
        GarsavioApp.DEBUG = true;
        FragmentActivity screen = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        screen.findViewById(R.id.debug).performClick();
        Screens.idle();
        Screens.clickText(screen.getSupportFragmentManager().findFragmentByTag("").getView(), "问题详情调试页");
        DebugMineProblemDetailActivity page = Screens.open(DebugMineProblemDetailActivity.class,
                nextStarted(DebugMineProblemDetailActivity.class));
        // The page's list holds test actions; its first item is "create", and clicking it must
        // post a non-empty body to the problem-create endpoint.
        ListView actions = (ListView) page.findViewById(R.id.test_list);
        assertEquals("create", actions.getAdapter().getItem(0));
        actions.performItemClick(null, 0, 0);
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v4/free_problem/create/").isEmpty(), 10000));
        assertFalse(mServer.receivedOn("/api/v4/free_problem/create/").get(0).bodyText().isEmpty());
    }

    @Test
    public void testSettingsShowWhoIsLoggedIn() throws Exception {
        TestSettingsActivity settings = Robolectric.buildActivity(TestSettingsActivity.class).setup().get();
        settings.findViewById(R.id.show_username).performClick();
        // Asked before anyone logs in, the screen reports "访问失败"; after Screens.logIn with a new
        // account, the same button toasts that account's name.
        assertTrue(waitFor(() -> "访问失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(Screens.logIn(mServer, "13700006666", "whoami1"));
        settings.findViewById(R.id.show_username).performClick();
        assertTrue(waitFor(() -> "13700006666".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
