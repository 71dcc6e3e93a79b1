/*
 * Drives the account screens under Robolectric the way a user would: each test starts an
 * AppServer, logs the shared UserAccount out, types into and clicks the real views, and follows
 * the activity each screen starts. The assertions check both sides. On the app side they look at
 * toasts, the login flag and whether a screen is finishing. On the server side they look at the
 * requests, stored users and sent codes it recorded. The helpers type, click, next, openRegister,
 * openLogin, confirmDialog and wrong come from AccountFlow by static import, so each test reads as
 * one user's path.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AccountRoutes;
import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Register, log in, find the password: each reached from the user center tab as a new user
 * reaches it, against the account routes of the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Every test here uses this phone as both the login name and the target of the code. It has to
     * stay 11 digits for the register screen to accept it.
     */
    static final String PHONE = "13800001111";

    /**
     * A new server is started in each setUp and stopped in tearDown. Tests reach its account
     * routes through mServer.account and its request log through receivedOn.
     */
    AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The account the application keeps outlives a test. Without this logout, a login left by
        // an earlier test would make isLoggedIn true from the start.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void registerANewPhoneWithTheSentCode() throws Exception {
        RegisterActivity register = openRegister();
        // A number that is not 11 digits stays on the screen.
        type(register, R.id.register_et_phone, "1380000");
        click(register, R.id.register_btn_get_captcha);
        // The short number is refused locally: the error toast shows, and no is_registered request
        // ever reaches the server.
        assertEquals(register.getString(R.string.register_username_err), ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/accounts/is_registered/").isEmpty());

        type(register, R.id.register_et_phone, PHONE);
        click(register, R.id.register_btn_get_captcha);
        // next picks up the screen the last click started, so the code screen only exists once a
        // valid number has been accepted.
        ActivateActivity activate = next(ActivateActivity.class);
        // The code screen asks the server to send the code as it opens.
        assertTrue(AppTestSupport.waitFor(() -> mServer.account.lastCode(PHONE) != null, 10000));
        // wrong(...) derives a code from the real one that the server must reject. The rejection
        // then comes back as a toast, not as a new screen.
        type(activate, R.id.register_et_captcha, wrong(mServer.account.lastCode(PHONE)));
        click(activate, R.id.register_btn_register);
        assertTrue(AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        type(activate, R.id.register_et_captcha, mServer.account.lastCode(PHONE));
        click(activate, R.id.register_btn_register);
        // Only the correct code moves on to the password screen. The password typed there is what
        // the server must end up storing.
        RegisterConfirmActivity confirm = next(RegisterConfirmActivity.class);
        type(confirm, R.id.register_et_pwd, "secret1");
        click(confirm, R.id.register_btn_submit);

        UserAccount user = UserAccount.getUser(confirm.getApplicationContext());
        // Registration ends in an automatic login, which is why the test waits for isLoggedIn
        // before reading the server's user.
        assertTrue(AppTestSupport.waitFor(user::isLoggedIn, 10000));
        AccountRoutes.User onServer = mServer.account.user(PHONE);
        assertNotNull(onServer);
        assertEquals("secret1", onServer.password);
        assertEquals(PHONE, user.getUsername());
        // The confirm screen finishes itself once the login has gone through.
        assertTrue(AppTestSupport.waitFor(confirm::isFinishing, 5000));
    }

    @Test
    public void aRegisteredPhoneIsOfferedTheLogin() throws Exception {
        // Seeding the user before the screen opens makes the is_registered check answer yes for
        // PHONE.
        mServer.account.addUser(PHONE, "secret1");
        RegisterActivity register = openRegister();
        type(register, R.id.register_et_phone, PHONE);
        click(register, R.id.register_btn_get_captcha);
        // That answer shows a dialog tagged COMMON_DIALOG_TAG, and confirming it is what starts
        // the login screen.
        confirmDialog(register, "COMMON_DIALOG_TAG");
        LoginActivity login = next(LoginActivity.class);
        // The login screen gets the typed phone prefilled in its username field.
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.login_edittext_username)).getText().toString());
        // No code is sent for a phone that is already registered.
        assertTrue(mServer.account.sentCodes().isEmpty());
    }

    @Test
    public void logInAndAWrongPasswordIsRefused() throws Exception {
        mServer.account.addUser(PHONE, "secret1");
        LoginActivity login = openLogin();
        UserAccount user = UserAccount.getUser(login.getApplicationContext());
        type(login, R.id.login_edittext_username, PHONE);
        click(login, R.id.login_button_login);
        // An empty password is caught before any request is made, and it only shows the password
        // hint as a toast.
        assertEquals(login.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_edittext_password, "wrong-password");
        click(login, R.id.login_button_login);
        assertTrue(AppTestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a refused password the account stays logged out and the screen stays open for
        // another try.
        assertFalse(user.isLoggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.login_edittext_password, "secret1");
        click(login, R.id.login_button_login);
        assertTrue(AppTestSupport.waitFor(() -> user.isLoggedIn() && login.isFinishing(), 10000));
        // A successful login sets the login flag and finishes the screen with RESULT_OK for
        // whichever screen started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aServerOutOfReachIsNotAWrongPassword() throws Exception {
        LoginActivity login = openLogin();
        // The server is stopped only after the screen is up, so the login request itself is what
        // fails.
        mServer.stop();
        // The idle connections the start's requests (the ads among them) left open are dropped
        // after 5 s; the login then meets the refused connection checked here, not a stale one.
        Thread.sleep(6000);
        type(login, R.id.login_edittext_username, PHONE);
        type(login, R.id.login_edittext_password, "secret1");
        click(login, R.id.login_button_login);
        // The toast text is passed as the assertion message, so a failure reports the toast that
        // did appear.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppTestSupport.waitFor(
                () -> "和服务器通讯失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(UserAccount.getUser(login.getApplicationContext()).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anOutdatedPasswordIsLoggedOutWhenTheAppStarts() throws Exception {
        // Logged in on an earlier run; the password has since been changed elsewhere.
        mServer.account.addUser(PHONE, "changed1");
        UserAccount user = UserAccount.getUser(RuntimeEnvironment.getApplication());
        user.setUsername(PHONE);
        user.setPassword("secret1");
        user.setIsLoggedIn(true);
        // setup runs create, start and resume, which is where the start sends the saved login.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> !user.isLoggedIn(), 15000));
        // The first request on the login route is this automatic one. It carries manual=0 and the
        // saved phone as its username.
        AppServer.Request login = mServer.receivedOn("/api/accounts/login/").get(0);
        assertEquals("0", login.param("manual"));
        assertEquals(PHONE, login.param("username"));
    }

    @Test
    public void findThePasswordSendsAMessageToARegisteredPhone() throws Exception {
        mServer.account.addUser(PHONE, "secret1");
        LoginActivity login = openLogin();
        click(login, R.id.login_textview_findpass);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        // This number was never added to the server, so the first submit must be refused and the
        // screen must stay open.
        type(find, R.id.findpass_edittext_phone, "13900002222");
        click(find, R.id.findpass_button_submit);
        assertTrue(AppTestSupport.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(find.isFinishing());

        type(find, R.id.findpass_edittext_phone, PHONE);
        click(find, R.id.findpass_button_submit);
        assertTrue(AppTestSupport.waitFor(find::isFinishing, 10000));
        assertEquals(find.getString(R.string.pass_link_sent), ShadowToast.getTextOfLatestToast());
        // The message the server recorded first is the one for PHONE, and its purpose is forget.
        assertEquals("forget", mServer.account.sentCodes().get(0).purpose);
        assertEquals(PHONE, mServer.account.sentCodes().get(0).phone);
    }
}
