/*
 * Settings screen whose layout and views are wired by annotations: ViewBinding fills the fields
 * from their ids and ClickResponder routes each row's click to its method. The visible state of
 * the rows is rebuilt by refreshViews on every onResume from UserAccount, DataSession, PedoUtil
 * and AppVersionManager. Pedometer off, cache clearing and logout go through a confirmation dialog
 * whose listener object receives the activity. Most other rows just open another screen through
 * NV.o and some log a SettingHelpPage event first.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.io.File;

import me.garsavio.GarsavioDoctor.Activities.Account.ModifyPasswordActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.VerifyPassWordActivity;
import me.garsavio.GarsavioDoctor.Fragment.UserCenter.UserFavorsActivity40;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.utils.VersionUpdater;
import me.garsavio.common.util.StorageUtils;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * "Settings and help" page of the user center: message settings, pedometer switch, cache,
 * password, phone and PIN, rating, update check, help, statement and logout. The account rows and
 * the logout button show only while a user is logged in.
 */
@ContentView(id = R.layout.activity_setting_help)
public class SettingHelpActivity extends CYSupportActivity {

    @ViewBinding(id = R.id.setting_change_pwd_tv)
    protected TextView mPwdView;

    @ViewBinding(id = R.id.setting_change_pwd_divider)
    protected View mPwdDividerView;

    @ViewBinding(id = R.id.setting_change_phone_tv)
    protected TextView mPhoneView;

    @ViewBinding(id = R.id.setting_change_phone_divider)
    protected View mPhoneDivider;

    @ViewBinding(id = R.id.setting_logout_btn)
    protected Button mLogoutButton;

    @ViewBinding(id = R.id.setting_check_update_version_tv)
    protected TextView mCheckUpView;

    @ViewBinding(id = R.id.setting_change_pin_tv)
    protected TextView mPinView;

    @ViewBinding(id = R.id.setting_change_pin_divider)
    protected View mPinDivider;

    @ViewBinding(id = R.id.setting_check_update_ll)
    protected View mUpdateView;

    @ViewBinding(id = R.id.setting_msg_pedometer_tv)
    protected CheckedTextView mPedometerView;

    /**
     * Drops the cached health profile, so the next account does not see the previous one's data.
     */
    public static void cleanProfile() {
        ProfileManager.getInstance().clear();
    }

    /**
     * The page view event is logged once per creation here, not on each resume.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.setting_help_title);
        EventLogger.getInstance(this).addEvent("SettingHelpPage", new String[]{"click_position", "Show"});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login, logout or PIN change on another screen shows here.
        refreshViews();
    }

    private void refreshViews() {
        // The user is read again on each refresh, so the state never lags behind the stored
        // account.
        UserAccount user = UserAccount.getUser(getApplicationContext());
        boolean isLogin = user.isLoggedIn();
        // Only phone accounts (type 0) have a password and a login phone to change.
        int accountRows = (isLogin && user.getAccountType() == 0) ? View.VISIBLE : View.GONE;
        mPwdView.setVisibility(accountRows);
        mPwdDividerView.setVisibility(accountRows);
        mPhoneView.setVisibility(accountRows);
        mPhoneDivider.setVisibility(accountRows);
        // The logout button depends only on being logged in, so any account type can log out even
        // when the password and phone rows are hidden.
        mLogoutButton.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // With a PIN set the row offers to delete it, otherwise to set one.
        mPinView.setText(DataSession.isPinCodeEnabled(this) ? R.string.del_my_pin_code : R.string.set_my_pin_code);

        // On devices without pedometer support the row is hidden, but its checked state is still
        // synced to the current switch.
        int pedometer = PedoUtil.supportPedo(this) ? View.VISIBLE : View.GONE;
        mPedometerView.setVisibility(pedometer);
        mPedometerView.setChecked(PedoUtil.isPedoSwitch());

        AppVersionManager versionManager = AppVersionManager.getInstance(getApplicationContext());
        // With a newer version known, the row shows that version in the setting_new_version text;
        // otherwise it shows the current app version.
        if (versionManager.hasNewVersion(true)) {
            mCheckUpView.setText(getString(R.string.setting_new_version, versionManager.getNewVersion()));
        } else {
            mCheckUpView.setText(AppVersion.getVendoredAppVersion());
        }
    }

    @ClickResponder(id = R.id.setting_collect_tv)
    protected void onClickCollect(View v) {
        // Favorites need an account, so a logged-out user is sent to the register action instead.
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            NV.o(this, UserFavorsActivity40.class);
        } else {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
    }

    @ClickResponder(id = R.id.setting_msg_inform_tv)
    protected void onClickMsgInform(View v) {
        NV.o(this, SettingsActivity.class);
    }

    @ClickResponder(id = R.id.setting_msg_pedometer_tv)
    protected void onClickPedometer(View v) {
        // The checked state at click time decides the direction: turning on happens at once, while
        // turning off waits for the dialog.
        if (mPedometerView.isChecked()) {
            // Stopping the pedometer is confirmed first; PedometerCloseDialogListener unchecks the
            // row.
            CYAlertDialogFragment dialog = new CYAlertDialogFragment();
            dialog.setTitle(getString(R.string.setting_pedometer_close_title))
                    .setMessage(getString(R.string.setting_pedometer_close_msg))
                    .setButtons(getString(R.string.ok), getString(R.string.cancel))
                    .setOnButtonClickListener(new PedometerCloseDialogListener(this, dialog));
            showDialog(dialog, "pedometer");
        } else {
            PedoUtil.startPedo();
            // The row is checked by hand after starting, since this click handler does not toggle
            // it.
            mPedometerView.setChecked(true);
            EventLogger.getInstance(this).addEvent("SettingHelpPage", new String[]{"click_position", "Open_Pedometer"});
        }
    }

    @ClickResponder(id = R.id.setting_clear_tv)
    protected void onClickClearCache(View v) {
        // Nothing is deleted here; ClearCacheDialogListener gets the activity once the dialog is
        // answered.
        showAlertDialog(getString(R.string.setting_clear_cache), getString(R.string.setting_clear_cache_confirm), 0,
                getString(R.string.ok), getString(R.string.cancel), new ClearCacheDialogListener(this));
    }

    /**
     * Deletes the downloaded images and temporary files of the app.
     */
    final void clearCache() {
        // Three storage paths plus the app's internal cache directory; any of them may be null.
        File[] dirs = {StorageUtils.getPicassoPath(), StorageUtils.getTempImagePath(),
                StorageUtils.getTempCachePath(), getCacheDir()};
        for (File dir : dirs) {
            // A null or missing directory is skipped, so one absent path does not stop the others
            // from being cleared.
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles();
                // listFiles returns null on an I/O error, and that directory is then left alone.
                if (files == null) {
                    continue;
                }
                // Only the contents go; the top directories themselves stay so later writes still
                // find them.
                for (File file : files) {
                    if (file.isDirectory()) {
                        StorageUtils.deleteDirectory(file);
                    } else {
                        StorageUtils.removeFile(file);
                    }
                }
            }
        }
        // The toast is shown after the loop whatever the single deletes returned.
        showToast(R.string.setting_cache_cleared);
    }

    @ClickResponder(id = R.id.setting_change_pwd_tv)
    protected void onClickChangePwd(View v) {
        EventLogger.getInstance(this).addEvent("SettingHelpPage", new String[]{"click_position", "Change_Password"});
        // Logged before the screen opens, so each tap counts even if the user backs out.
        NV.o(this, ModifyPasswordActivity.class);
    }

    @ClickResponder(id = R.id.setting_change_phone_tv)
    protected void onClickChangePhone(View v) {
        EventLogger.getInstance(this).addEvent("SettingHelpPage", new String[]{"click_position", "Change_Phone"});
        // The password is checked first; that screen then opens the new-phone screen.
        NV.o(this, VerifyPassWordActivity.class);
    }

    @ClickResponder(id = R.id.setting_change_pin_tv)
    protected void onClickChangePin(View v) {
        // The same screen serves both setting and deleting the PIN; the row label chosen in
        // refreshViews tells which.
        NV.o(this, PinCodeActivity.class);
    }

    @ClickResponder(id = R.id.setting_rate_tv)
    protected void onClickRate(View v) {
        AppForegroundChecker.openAppInMarket(this);
    }

    @ClickResponder(id = R.id.setting_check_update_ll)
    protected void onClickCheckUp(View v) {
        VersionUpdater.searchUpdate(this, true, true);
    }

    @ClickResponder(id = R.id.setting_help_tv)
    protected void onClickHelp(View v) {
        // Help and the statement share one web screen, told the relative path under the z5 key and
        // the title under z6.
        NV.o(this, CommonWebViewActivity40.class, "z5", "/webapp/help/", "z6", getString(R.string.help));
    }

    @ClickResponder(id = R.id.setting_declaration_tv)
    protected void onClickDeclaration(View v) {
        NV.o(this, CommonWebViewActivity40.class, "z5", "/webapp/statement/", "z6", getString(R.string.declaration));
    }

    @ClickResponder(id = R.id.setting_logout_btn)
    protected void onClickLogout(View v) {
        // The event is logged at the tap, before confirmation, so cancelled logouts are counted
        // too.
        EventLogger.getInstance(this).addEvent("SettingHelpPage", new String[]{"click_position", "Exit"});
        // The actual logout is left to LogoutDialogListener once the user confirms.
        showAlertDialog(getString(R.string.setting_logout), getString(R.string.setting_logout_confirm), 0,
                getString(R.string.ok), getString(R.string.cancel), new LogoutDialogListener(this));
    }
}
