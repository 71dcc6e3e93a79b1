package me.garsavio.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import me.garsavio.base.AppResources;
import me.garsavio.base.view.PinCodeView;
import me.garsavio.model.account.UserAccount;

/**
 * 输入PIN码：shown over the app when the pin lock is on. The right pin closes it with RESULT_OK;
 * "forgot" logs out and clears the pin. Back cannot leave it.
 */
public class CheckPinActivity extends CYSupportActivity {

    PinCodeView inputView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_check_pin_base);
        super.onContinueCreate(savedInstanceState);
        // The action bar may be absent, so it is checked before use.
        if (getCYSupportActionBar() != null) {
            // No back arrow, for the same reason Back is caught in onKeyDown. The screen is left
            // only through the pin or "forgot".
            getCYSupportActionBar().showBackBtn(false);
        }
        setTitle(getString(AppResources.StringRes.check_pin_title));
        // The pin is checked in CheckPinInputListener, which keeps this activity.
        inputView = new PinCodeView(this, new CheckPinInputListener(this));
        inputView.setHint(AppResources.StringRes.check_pin_hint);
        findViewById(AppResources.IdIds.check_pin_tv_forget).setOnClickListener(new ForgetPinClickListener(this));
    }

    /**
     * This screen is the lock itself, so it asks for no pin.
     */
    @Override
    protected boolean needCheckPinCode() {
        return false;
    }

    /**
     * The account is looked up through the application context, not through this activity.
     */
    final void logout() {
        UserAccount.getUser(getApplicationContext()).logout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back would reveal the locked screens below, so it goes to the home screen instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is consumed, so this activity is not finished. The whole task goes behind
            // the home screen with the lock still on top.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
