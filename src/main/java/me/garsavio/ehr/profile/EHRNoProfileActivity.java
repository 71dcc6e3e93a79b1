/*
 * Shows a placeholder screen with a default photo and two tips, and turns a tap on the create
 * button into the profile creation screen.
 */
package me.garsavio.ehr.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources;

/**
 * Shown when the account has no health profile yet; the button at the bottom leads to creating
 * one.
 */
@LoginRequired
@NBSInstrumented
public class EHRNoProfileActivity extends CYSupportActivity implements TraceFieldInterface {

    ImageView mIcon;
    TextView mTip1;
    TextView mTip2;
    TextView mContent;
    RelativeLayout mContentLayout;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // The view fields are not assigned in this class; they are first used only after
        // super.onContinueCreate has returned.
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResources.EHRStrings.ehr);
        mIcon.setImageResource(AppResources.DrawableRes2.icon_default_user_photo);
        mTip1.setText(AppResources.EHRStrings.ehr_no_profile_tip1);
        mTip2.setText(AppResources.EHRStrings.ehr_no_profile_tip2);
        mContent.setText(AppResources.EHRStrings.ehr_no_profile_create);
    }

    /**
     * Closes this screen after starting the creation screen, so going back from creation does not
     * return to the empty placeholder.
     */
    final void onClickCreate(View view) {
        NV.o(this, EHRCreateProfileActivity.class);
        finish();
    }
}
