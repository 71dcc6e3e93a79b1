/*
 * Offers a record flow and a remind flow, each passing a different user type to FillInfoActivity
 * with request code 1792. When that code comes back with RESULT_OK, a local broadcast announces
 * the choice, RESULT_OK is passed up to the caller and the screen closes.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@LoginRequired
@ContentView(id = R.layout.activity_choose_period)
public class ChoosePeriodActivity extends CYSupportNetworkActivity {

    @ViewBinding(id = R.id.back_to_home)
    protected View mBackToHomeView;

    @ViewBinding(id = R.id.title_layout)
    protected View mTitleLayout;

    @IntentArgs(key = "ARG_MENSTRUATE_FIRST_UPGRADE")
    protected boolean isFirstUpgrade = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // When the first-upgrade flag is set, the action bar is hidden and the in-layout title and
        // back-to-home button serve instead. Otherwise the action bar title is used and those two
        // views are hidden.
        if (isFirstUpgrade) {
            getCYSupportActionBar().show(false);
            getCYSupportActionBar().showActionBar(false);
        } else {
            setTitle(R.string.menstruate_cy_helper);
            mTitleLayout.setVisibility(View.GONE);
            mBackToHomeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result goes to the superclass unchanged.
        if (requestCode == 1792 && resultCode == RESULT_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_CHOOSE_PERIOD"));
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @ClickResponder(id = R.id.back_to_home)
    public void onBackToHomePressed(View view) {
        NV.o(ChoosePeriodActivity.this, MainActivity.class);
        finish();
    }

    @ClickResponder(id = R.id.record)
    public void onRecordLayoutPressed(View view) { // 记录经期
        // Both handlers use 1792, the code onActivityResult checks. They differ only in the value
        // given with ARG_MENSTRUATE_USER_TYPE.
        NV.or(ChoosePeriodActivity.this, 1792,
                FillInfoActivity.class, "ARG_MENSTRUATE_USER_TYPE", "menstruate");
    }

    @ClickResponder(id = R.id.remind)
    public void onRemindLayoutPressed(View view) {
        NV.or(ChoosePeriodActivity.this, 1792,
                FillInfoActivity.class, "ARG_MENSTRUATE_USER_TYPE", "pregnant");
    }

}
