/*
 * Drives the pin lock, password recovery and customer service screens under Robolectric against a
 * local app server that setUp starts and tearDown stops for each test. Screens are either built
 * directly or opened from the intent the previous screen started, using nextStarted and
 * Screens.open. Each test then checks prompt texts, toasts, started intents and which server paths
 * received requests. The stored pin and the logged-in account outlive a test in the same process,
 * so tearDown resets both before stopping the server.
 */
package me.garsavio.base.activity;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.PinCodeActivity;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingsActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.base.activity.account660.FindPasswordInputActivity;
import me.garsavio.base.activity.account660.FindPasswordResetActivity;
import me.garsavio.base.activity.account660.FindPasswordVerifyActivity;
import me.garsavio.base.customerservice.CustomerServiceActivity;
import me.garsavio.base.fragment.CustomerChoiceFragment;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The base part's account screens: the pin lock (entries that differ, forgotten), finding a password
 * again (a bad phone or code refused), and the customer service reached from there; the way
 * through them with good input is in the account part's SettingsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The server for the current test: tests register users in its account part and ask which
     * paths it received requests on.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The pin is asked for at once after the app's start, as in a new process.
        DataSession.enableForceCheckPin();
    }

    @After
    public void tearDown() {
        // Clears any pin a test stored (the forgotten-pin test stores "2468"), so it does not
        // carry into the next test.
        DataSession.setPinCode(RuntimeEnvironment.getApplication(), null);
        Screens.logOut();
        mServer.stop();
    }

    /** Types into the pin fields as the keyboard does: each digit into the field that has focus. */
    private static void typePin(Activity screen, String pin) {
        // The four single-digit fields in screen order; the first one also serves as the target
        // when none has focus yet.
        int[] fields = {R.id.pincode_input_1, R.id.pincode_input_2, R.id.pincode_input_3, R.id.pincode_input_4};
        for (char digit : pin.toCharArray()) {
            // Defaults to the first field, then takes whichever field currently has focus, so each
            // digit goes where the screen moved focus after the previous one.
            EditText focused = (EditText) screen.findViewById(fields[0]);
            for (int id : fields) {
                if (screen.findViewById(id).hasFocus()) {
                    focused = (EditText) screen.findViewById(id);
                }
            }
            // Focus is requested before the text is set, so the field that receives the digit is
            // the focused one, as it would be with a real keyboard.
            focused.requestFocus();
            focused.setText(String.valueOf(digit));
        }
    }

    /**
     * Reads the pin screen's prompt; the tests compare it after each entry to see which step the
     * screen is on.
     */
    private static String tips(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pincode_tips)).getText().toString();
    }

    /**
     * "1234" asks for a repeat; "1243" differs in its last two digits, so the mismatch prompt
     * shows; "5678" is then treated as a new first entry. The screen stays open and no pin is
     * enabled.
     */
    @Test
    public void twoDifferentPinEntriesStartAgainAndSetNothing() throws Exception {
        // Settings is set up first so that the pin screen opens from the intent its local-password
        // row starts.
        ActivityController<SettingsActivity> settingsController = Robolectric.buildActivity(SettingsActivity.class).setup();
        settingsController.get().findViewById(R.id.settings_text_view_local_password).performClick();
        PinCodeActivity setPin = Screens.open(PinCodeActivity.class, nextStarted(PinCodeActivity.class));
        assertEquals("请输入新密码", tips(setPin));
        typePin(setPin, "1234");
        assertEquals("请再输入一次", tips(setPin));
        typePin(setPin, "1243");
        assertEquals("两次输入不一致，请重新输入", tips(setPin));
        // The next entry is a first one again.
        typePin(setPin, "5678");
        assertEquals("请再输入一次", tips(setPin));
        assertFalse(setPin.isFinishing());
        assertFalse(DataSession.isPinCodeEnabled(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aForgottenPinLogsOutAndTurnsTheLockOff() throws Exception {
        assertTrue(Screens.logIn(mServer, "13800003333", "pinpin1"));
        // Stores a pin after the login so the lock screen has one to check.
        DataSession.setPinCode(RuntimeEnvironment.getApplication(), "2468");
        CheckPinActivity lock = Robolectric.buildActivity(CheckPinActivity.class).setup().get();
        lock.findViewById(R.id.check_pin_tv_forget).performClick();
        Screens.idle();
        // Screens.idle() has run the queued fragment transaction, so the dialog added with the
        // empty tag and its view now exist.
        View dialog = lock.getSupportFragmentManager().findFragmentByTag("").getView();
        Screens.clickText(dialog, "重新登录");
        assertFalse(UserAccount.getUser(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertFalse(DataSession.isPinCodeEnabled(RuntimeEnvironment.getApplication()));
        // The next started intent must carry the login action: a forgotten pin sends the user to
        // log in again.
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void findingThePasswordRefusesABadPhoneOrCode() throws Exception {
        // The only registered phone; a short number and an unregistered one are tried before it.
        mServer.account.addUser("13900004444", "oldpass1");
        FindPasswordInputActivity input = Robolectric.buildActivity(FindPasswordInputActivity.class,
                new Intent().putExtra("k1", "modify_phone")).setup().get();
        EditText phone = (EditText) input.findViewById(R.id.find_password_et_phone);
        // Seven digits are refused by the screen itself, so the server receives no send-code
        // request.
        phone.setText("1390000");
        input.findViewById(R.id.find_password_btn_get_captcha).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/accounts/send_activate_code/").isEmpty());
        // A phone nobody registered: the server says so and the screen stays.
        phone.setText("13900009999");
        input.findViewById(R.id.find_password_btn_get_captcha).performClick();
        // The unregistered phone is checked by the server, so its toast arrives asynchronously and
        // is polled for up to 10 seconds.
        assertTrue(waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, nextStarted(FindPasswordVerifyActivity.class));

        phone.setText("13900004444");
        input.findViewById(R.id.find_password_btn_get_captcha).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] verifyIntent = new Intent[1];
        assertTrue(waitFor(() -> (verifyIntent[0] = nextStarted(FindPasswordVerifyActivity.class)) != null, 10000));
        FindPasswordVerifyActivity code = Screens.open(FindPasswordVerifyActivity.class, verifyIntent[0]);
        // The "k1" extra given to the input screen is passed on unchanged to the verify screen.
        assertEquals("modify_phone", verifyIntent[0].getStringExtra("k1"));
        EditText codeField = (EditText) code.findViewById(R.id.find_password_et_captcha);
        // A two-digit code is refused locally with a toast, and no check request reaches the
        // server.
        codeField.setText("12");
        code.findViewById(R.id.find_password_btn_reset).performClick();
        assertEquals("获取验证码失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/accounts/check_activate_code/").isEmpty());
        String sent = mServer.account.lastCode("13900004444");
        // Picks a code that cannot match the one sent: "0000", or "1111" when "0000" was the sent
        // code.
        codeField.setText(sent.equals("0000") ? "1111" : "0000");
        code.findViewById(R.id.find_password_btn_reset).performClick();
        // This wrong code does reach the server; idle then runs the reply on the main thread
        // before checking that no reset screen started.
        assertTrue(waitFor(() -> !mServer.receivedOn("/accounts/check_activate_code/").isEmpty(), 10000));
        Screens.idle();
        assertEquals(null, nextStarted(FindPasswordResetActivity.class));
        assertFalse(code.isFinishing());
    }

    @Test
    public void aPhoneNoLongerUsedLeadsToTheCustomerService() throws Exception {
        FindPasswordInputActivity input = Robolectric.buildActivity(FindPasswordInputActivity.class).setup().get();
        input.findViewById(R.id.find_password_phone_unused).performClick();
        Screens.idle();
        // The choice dialog is found by its empty tag, after idle has run the queued transaction
        // that adds it.
        CustomerChoiceFragment choice = (CustomerChoiceFragment) input.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(choice);
        Screens.clickText(choice.getView(), "在线客服");
        CustomerServiceActivity service = Screens.open(CustomerServiceActivity.class, nextStarted(CustomerServiceActivity.class));
        ListView messages = (ListView) service.findViewById(R.id.customer_service_lv_messages);
        assertEquals("您好，您正在从「晴天客服」咨询，请问有什么可以帮您？", messages.getAdapter().getItem(0));
        EditText text = (EditText) service.findViewById(R.id.customer_service_et_input);
        // Whitespace only is not sent, so the list keeps just the greeting (count 1).
        text.setText("   ");
        service.findViewById(R.id.customer_service_btn_send).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        // A real message is appended at index 1, and the input field is cleared.
        text.setText("手机号换了，怎么找回密码？");
        service.findViewById(R.id.customer_service_btn_send).performClick();
        assertEquals("手机号换了，怎么找回密码？", messages.getAdapter().getItem(1));
        assertEquals("", text.getText().toString());
    }
}
