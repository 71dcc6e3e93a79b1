/*
 * Exercises the settings-and-help page and the screens it opens, for a user logged in by phone,
 * against a local AppServer under Robolectric. setUp logs a fresh user in, and openSettings
 * reaches the page from the user center tab. Each test walks the screens with the shared click,
 * type and next helpers. It checks toasts, the requests and account data the server recorded, and
 * what UserAccount, DataSession and DeviceSettings keep. The local helpers enter a four-box PIN,
 * read a TextView's text and read the latest toast in either of its two forms.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.ModifyPasswordActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.ModifyPhoneActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.VerifyNewPhoneActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.VerifyPassWordActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CheckPinActivity;
import me.garsavio.common.util.StorageUtils;
import me.garsavio.base.activity.account660.FindPasswordInputActivity;
import me.garsavio.base.activity.account660.FindPasswordResetActivity;
import me.garsavio.base.activity.account660.FindPasswordVerifyActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The user center's "settings and help" page and what it opens, for a user logged in by phone:
 * change the password, change the phone, reset a forgotten password, the PIN lock, the message
 * settings and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * PHONE is the account's login. NEW_PHONE is the number the change-phone test moves the
     * account to.
     */
    static final String PHONE = "13800003333";
    static final String NEW_PHONE = "13900004444";

    AppServer mServer;
    Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).logout();
        mServer.account.addUser(PHONE, "secret1");
        logIn(PHONE, "secret1");
    }

    @After
    public void tearDown() {
        // The PIN is cleared before the server stops, so a lock left by one test cannot ask for a
        // PIN in the next.
        DataSession.setPinCode(mApp, null);
        mServer.stop();
    }

    /** The user center tab's settings row. */
    SettingHelpActivity openSettings() throws Exception {
        // The user center tab's settings row leads to SettingHelpActivity, which next returns.
        openUserCenter().findViewById(R.id.main_menu_setting_tv).performClick();
        return next(SettingHelpActivity.class);
    }

    @Test
    public void changeThePassword() throws Exception {
        SettingHelpActivity settings = openSettings();
        click(settings, R.id.setting_change_pwd_tv);
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        // A wrong current password is refused on the phone.
        type(modify, R.id.modifypassword_edittext_psw, "other11");
        type(modify, R.id.modifypassword_edittext_new_psw, "newpass2");
        type(modify, R.id.modifypassword_edittext_confirm_psw, "newpass2");
        click(modify, R.id.modifypassword_button_save);
        assertEquals(modify.getString(R.string.modifypassword_psw_not_matched), latestToast());
        // A confirmation that differs too.
        type(modify, R.id.modifypassword_edittext_psw, "secret1");
        type(modify, R.id.modifypassword_edittext_confirm_psw, "newpass3");
        click(modify, R.id.modifypassword_button_save);
        assertEquals(modify.getString(R.string.modifypassword_confirm_psw_not_matched), latestToast());
        assertTrue(mServer.receivedOn("/api/v4/modify_password/").isEmpty());

        type(modify, R.id.modifypassword_edittext_confirm_psw, "newpass2");
        click(modify, R.id.modifypassword_button_save);
        assertTrue(AppTestSupport.waitFor(modify::isFinishing, 10000));
        assertEquals("newpass2", mServer.account.user(PHONE).password);
        // Besides the server, the app's stored account password follows the change.
        assertEquals("newpass2", UserAccount.getUser(mApp).getPassword());
    }

    @Test
    public void changeThePhone() throws Exception {
        SettingHelpActivity settings = openSettings();
        click(settings, R.id.setting_change_phone_tv);
        VerifyPassWordActivity verify = next(VerifyPassWordActivity.class);
        type(verify, R.id.verify_pwd_edittext, "badpass1");
        click(verify, R.id.verify_pwd_btn_confirm);
        // The password check is answered by the server, so the test waits for the error toast.
        assertTrue(AppTestSupport.waitFor(() -> "密码不正确".equals(latestToast()), 10000));

        type(verify, R.id.verify_pwd_edittext, "secret1");
        click(verify, R.id.verify_pwd_btn_confirm);
        ModifyPhoneActivity modify = next(ModifyPhoneActivity.class);
        type(modify, R.id.edittext_new_phone, NEW_PHONE);
        click(modify, R.id.btn_new_phone_confirm);
        VerifyNewPhoneActivity code = next(VerifyNewPhoneActivity.class);
        String sent = mServer.account.lastCode(NEW_PHONE);
        // The code from wrong(sent) must be refused, with a toast saying so.
        type(code, R.id.verify_code_et, wrong(sent));
        click(code, R.id.verify_confirm_btn);
        assertTrue(AppTestSupport.waitFor(() -> "验证码错误".equals(latestToast()), 10000));

        type(code, R.id.verify_code_et, sent);
        click(code, R.id.verify_confirm_btn);
        // The app logs in again with the new phone.
        UserAccount user = UserAccount.getUser(mApp);
        // The test goes on only once the last login request carries the new phone as username and
        // the account is logged in again.
        assertTrue(AppTestSupport.waitFor(() -> !mServer.receivedOn("/api/accounts/login/").isEmpty()
                && NEW_PHONE.equals(mServer.receivedOn("/api/accounts/login/").get(
                        mServer.receivedOn("/api/accounts/login/").size() - 1).param("username")) && user.isLoggedIn(), 10000));
        assertEquals(NEW_PHONE, mServer.account.user(NEW_PHONE).phone);
        // The server moves the account to the new phone, so no user remains under the old number.
        assertNull(mServer.account.user(PHONE));
        assertEquals(NEW_PHONE, user.getUsername());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        SettingHelpActivity settings = openSettings();
        // The forgotten-password flow starts from the password check on the change-phone path.
        click(settings, R.id.setting_change_phone_tv);
        VerifyPassWordActivity verify = next(VerifyPassWordActivity.class);
        click(verify, R.id.verify_pwd_textview_findpass);
        FindPasswordInputActivity input = next(FindPasswordInputActivity.class);
        type(input, R.id.find_password_et_phone, PHONE);
        click(input, R.id.find_password_btn_get_captcha);
        FindPasswordVerifyActivity code = next(FindPasswordVerifyActivity.class);
        // The code typed is the one the server recorded for PHONE.
        type(code, R.id.find_password_et_captcha, mServer.account.lastCode(PHONE));
        click(code, R.id.find_password_btn_reset);
        FindPasswordResetActivity reset = next(FindPasswordResetActivity.class);
        type(reset, R.id.find_password_et_first_password, "renewed9");
        // The two passwords differ, and the reset screen refuses them before any request is sent.
        type(reset, R.id.find_password_et_second_password, "renewed8");
        click(reset, R.id.find_password_btn_start);
        assertEquals("两次密码不一致", latestToast());

        type(reset, R.id.find_password_et_second_password, "renewed9");
        click(reset, R.id.find_password_btn_start);
        assertTrue(AppTestSupport.waitFor(reset::isFinishing, 10000));
        assertEquals("renewed9", mServer.account.user(PHONE).password);
        assertEquals("renewed9", UserAccount.getUser(mApp).getPassword());
    }

    @Test
    public void setAPinUnlockWithItAndRemoveIt() throws Exception {
        SettingHelpActivity settings = openSettings();
        click(settings, R.id.setting_change_pin_tv);
        PinCodeActivity pin = next(PinCodeActivity.class);
        // The first entry only makes the screen ask again. A matching second entry saves the PIN
        // and closes the screen.
        enterPin(pin, "1234");
        assertEquals(pin.getString(R.string.pin_code_input_again), text(pin, R.id.pincode_tips));
        enterPin(pin, "1234");
        assertTrue(pin.isFinishing());
        assertTrue(DataSession.isPinCodeEnabled(mApp));

        // The app started anew asks for the PIN before its screens show.
        DataSession.enableForceCheckPin();
        // With the forced check on, opening the user center leads next to CheckPinActivity.
        openUserCenter();
        CheckPinActivity check = next(CheckPinActivity.class);
        // A wrong PIN keeps the check screen open and shows the error tip.
        enterPin(check, "9999");
        assertFalse(check.isFinishing());
        assertEquals(check.getString(R.string.pin_code_err), text(check, R.id.pincode_tips));
        enterPin(check, "1234");
        assertTrue(check.isFinishing());
        // A correct PIN closes the check screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // Opened again, the PIN screen turns the lock off with the current PIN.
        SettingHelpActivity again = openSettings();
        // With a PIN set, the same row offers to remove it instead.
        assertEquals(again.getString(R.string.del_my_pin_code), text(again, R.id.setting_change_pin_tv));
        click(again, R.id.setting_change_pin_tv);
        PinCodeActivity remove = next(PinCodeActivity.class);
        // Entering the current PIN once turns the lock off.
        enterPin(remove, "1234");
        assertTrue(remove.isFinishing());
        assertFalse(DataSession.isPinCodeEnabled(mApp));
    }

    @Test
    public void messageSettingsSwitchThePushes() throws Exception {
        // The server keeps this user's assistant pushes off; the screen asks and the app keeps that.
        mServer.assistant.setAssistantPush(mServer.account.user(PHONE).id, false);
        SettingHelpActivity settings = openSettings();
        click(settings, R.id.setting_msg_inform_tv);
        SettingsActivity messages = next(SettingsActivity.class);
        // The screen loads the server's push setting, and the test waits until DeviceSettings
        // shows assistant pushes as off.
        assertTrue(AppTestSupport.waitFor(() -> !DeviceSettings.getDeviceSetting(mApp).isAssistantPush(), 10000));
        CheckedTextView news = (CheckedTextView) messages.findViewById(R.id.settings_checked_text_view_news_push);
        CheckedTextView doctor = (CheckedTextView) messages.findViewById(R.id.settings_checked_text_view_doctor_push);
        // News and doctor pushes both start checked.
        assertTrue(AppTestSupport.waitFor(() -> news.isChecked() && doctor.isChecked(), 10000));
        click(messages, R.id.settings_checked_text_view_news_push);
        assertTrue(AppTestSupport.waitFor(() -> !news.isChecked(), 10000));
        // Unchecking news must send push = "0" in the latest user_push_info request.
        assertEquals("0", mServer.receivedOn("/api/user_push_info/").get(
                mServer.receivedOn("/api/user_push_info/").size() - 1).param("push"));
        // Turning the doctor's replies off asks first.
        click(messages, R.id.settings_checked_text_view_doctor_push);
        // The doctor switch stays checked until the confirm dialog is accepted.
        assertTrue(doctor.isChecked());
        confirmDialog(messages, "");
        assertTrue(AppTestSupport.waitFor(() -> !doctor.isChecked(), 10000));
        // The news row is still shown after the doctor push is turned off.
        assertTrue(news.isShown());
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        SettingHelpActivity settings = openSettings();
        // While logged in, account rows such as change password are visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_change_pwd_tv).getVisibility());
        click(settings, R.id.setting_logout_btn);
        confirmDialog(settings, "COMMON_DIALOG_TAG");
        assertFalse(UserAccount.getUser(mApp).isLoggedIn());
        assertEquals(settings.getString(R.string.garsavio_account_login_out), latestToast());
        // Logging out also closes the settings page.
        assertTrue(settings.isFinishing());
        // Logged out, the page keeps no account rows.
        SettingHelpActivity after = openSettings();
        // A page opened again after logout hides the account rows.
        assertEquals(View.GONE, after.findViewById(R.id.setting_change_pwd_tv).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.setting_logout_btn).getVisibility());
    }

    @Test
    public void clearTheCache() throws Exception {
        // The file placed in the temp image folder must be gone once the cache is cleared.
        java.io.File image = new java.io.File(StorageUtils.getTempImagePath(), "cached.jpg");
        image.getParentFile().mkdirs();
        // createNewFile returns true only when the file did not exist, so the test knows it made
        // this file.
        assertTrue(image.createNewFile());
        SettingHelpActivity settings = openSettings();
        click(settings, R.id.setting_clear_tv);
        confirmDialog(settings, "COMMON_DIALOG_TAG");
        assertFalse(image.exists());
        assertEquals(settings.getString(R.string.setting_cache_cleared), latestToast());
    }

    // ---- helpers ----

    static void enterPin(Activity activity, String pin) {
        // Each of the four boxes gets one character, so pin needs at least four characters or
        // substring throws.
        int[] ids = {R.id.pincode_input_1, R.id.pincode_input_2, R.id.pincode_input_3, R.id.pincode_input_4};
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], pin.substring(i, i + 1));
        }
        // Idling the main looper runs what the last digit posted before the caller asserts, such
        // as the check and the screen closing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or (as the password screen shows) a custom text view. */
    static String latestToast() {
        // A toast with a custom TextView carries its text in that view, so that text is read
        // first. Otherwise the shadow's recorded text is returned.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView) {
            return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
