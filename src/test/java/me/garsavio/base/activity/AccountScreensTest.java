package me.garsavio.base.activity;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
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
import me.garsavio.GarsavioDoctor.Activities.Account.VerifyPassWordActivity;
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
 * The base part's account screens: the pin lock (set, asked for, forgotten), finding a password
 * again by a code sent to the phone, and the customer service reached from there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The pin is asked for at once after the app's start, as in a new process.
        DataSession.enableForceCheckPin();
    }

    @After
    public void tearDown() {
        DataSession.setPinCode(RuntimeEnvironment.getApplication(), null);
        Screens.logOut();
        mServer.stop();
    }

    /** Types into the pin fields as the keyboard does: each digit into the field that has focus. */
    private static void typePin(Activity screen, String pin) {
        int[] fields = {R.id.pincode_input_1, R.id.pincode_input_2, R.id.pincode_input_3, R.id.pincode_input_4};
        for (char digit : pin.toCharArray()) {
            EditText focused = (EditText) screen.findViewById(fields[0]);
            for (int id : fields) {
                if (screen.findViewById(id).hasFocus()) {
                    focused = (EditText) screen.findViewById(id);
                }
            }
            focused.requestFocus();
            focused.setText(String.valueOf(digit));
        }
    }

    private static String tips(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pincode_tips)).getText().toString();
    }

    @Test
    public void aPinSetInTheSettingsIsAskedForWhenComingBack() throws Exception {
        // The lock guards a logged-in user's data.
        assertTrue(Screens.logIn(mServer, "13800005555", "locked1"));
        ActivityController<SettingsActivity> settingsController = Robolectric.buildActivity(SettingsActivity.class).setup();
        settingsController.get().findViewById(R.id.settings_text_view_local_password).performClick();
        PinCodeActivity setPin = Screens.open(PinCodeActivity.class, nextStarted(PinCodeActivity.class));
        assertEquals("请输入新密码", tips(setPin));
        typePin(setPin, "1234");
        assertEquals("请再输入一次", tips(setPin));
        typePin(setPin, "1243");
        assertEquals("两次输入不一致，请重新输入", tips(setPin));
        typePin(setPin, "1234");
        typePin(setPin, "1234");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setPin.isFinishing());

        // Back in the app, the lock screen asks for the pin.
        settingsController.pause().resume();
        CheckPinActivity lock = Screens.open(CheckPinActivity.class, nextStarted(CheckPinActivity.class));
        typePin(lock, "4321");
        assertEquals("密码错误，请重新输入", tips(lock));
        assertFalse(lock.isFinishing());
        typePin(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void aForgottenPinLogsOutAndTurnsTheLockOff() throws Exception {
        assertTrue(Screens.logIn(mServer, "13800003333", "pinpin1"));
        DataSession.setPinCode(RuntimeEnvironment.getApplication(), "2468");
        CheckPinActivity lock = Robolectric.buildActivity(CheckPinActivity.class).setup().get();
        lock.findViewById(R.id.check_pin_tv_forget).performClick();
        Screens.idle();
        View dialog = lock.getSupportFragmentManager().findFragmentByTag("").getView();
        Screens.clickText(dialog, "重新登录");
        assertFalse(UserAccount.getUser(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertFalse(DataSession.isPinCodeEnabled(RuntimeEnvironment.getApplication()));
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aForgottenPasswordIsSetAgainWithTheCodeSentToThePhone() throws Exception {
        // Changing the phone is for a logged-in user: the way there is the password check.
        assertTrue(Screens.logIn(mServer, "13900004444", "oldpass1"));
        VerifyPassWordActivity verify = Robolectric.buildActivity(VerifyPassWordActivity.class).setup().get();
        verify.findViewById(R.id.verify_pwd_textview_findpass).performClick();
        Intent inputIntent = nextStarted(FindPasswordInputActivity.class);
        FindPasswordInputActivity input = Screens.open(FindPasswordInputActivity.class, inputIntent);
        EditText phone = (EditText) input.findViewById(R.id.find_password_et_phone);
        phone.setText("1390000");
        input.findViewById(R.id.find_password_btn_get_captcha).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900004444");
        input.findViewById(R.id.find_password_btn_get_captcha).performClick();
        assertTrue(waitFor(() -> !mServer.account.sentCodes().isEmpty(), 10000));
        assertEquals("forget", mServer.account.sentCodes().get(0).purpose);

        Intent verifyIntent = nextStarted(FindPasswordVerifyActivity.class);
        FindPasswordVerifyActivity code = Screens.open(FindPasswordVerifyActivity.class, verifyIntent);
        EditText codeField = (EditText) code.findViewById(R.id.find_password_et_captcha);
        codeField.setText("12");
        code.findViewById(R.id.find_password_btn_reset).performClick();
        assertEquals("获取验证码失败，请重试", ShadowToast.getTextOfLatestToast());
        codeField.setText(mServer.account.lastCode("13900004444"));
        code.findViewById(R.id.find_password_btn_reset).performClick();
        Intent[] resetIntent = new Intent[1];
        assertTrue(waitFor(() -> (resetIntent[0] = nextStarted(FindPasswordResetActivity.class)) != null, 10000));

        FindPasswordResetActivity reset = Screens.open(FindPasswordResetActivity.class, resetIntent[0]);
        ((EditText) reset.findViewById(R.id.find_password_et_first_password)).setText("newpass2");
        ((EditText) reset.findViewById(R.id.find_password_et_second_password)).setText("newpass3");
        reset.findViewById(R.id.find_password_btn_start).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.find_password_et_second_password)).setText("newpass2");
        reset.findViewById(R.id.find_password_btn_start).performClick();
        assertTrue(waitFor(reset::isFinishing, 10000));
        assertEquals("newpass2", mServer.account.user("13900004444").password);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Each screen of the way closes in turn.
        Screens.returnResult(code, resetIntent[0], reset);
        assertTrue(code.isFinishing());
        Screens.returnResult(input, verifyIntent, code);
        assertTrue(input.isFinishing());
    }

    @Test
    public void aPhoneNoLongerUsedLeadsToTheCustomerService() throws Exception {
        FindPasswordInputActivity input = Robolectric.buildActivity(FindPasswordInputActivity.class).setup().get();
        input.findViewById(R.id.find_password_phone_unused).performClick();
        Screens.idle();
        CustomerChoiceFragment choice = (CustomerChoiceFragment) input.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(choice);
        Screens.clickText(choice.getView(), "在线客服");
        CustomerServiceActivity service = Screens.open(CustomerServiceActivity.class, nextStarted(CustomerServiceActivity.class));
        ListView messages = (ListView) service.findViewById(R.id.customer_service_lv_messages);
        assertEquals("您好，您正在从「晴天客服」咨询，请问有什么可以帮您？", messages.getAdapter().getItem(0));
        EditText text = (EditText) service.findViewById(R.id.customer_service_et_input);
        text.setText("   ");
        service.findViewById(R.id.customer_service_btn_send).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        text.setText("手机号换了，怎么找回密码？");
        service.findViewById(R.id.customer_service_btn_send).performClick();
        assertEquals("手机号换了，怎么找回密码？", messages.getAdapter().getItem(1));
        assertEquals("", text.getText().toString());
    }
}
