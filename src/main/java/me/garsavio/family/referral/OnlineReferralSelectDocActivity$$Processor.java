/*
 * Wires OnlineReferralSelectDocActivity to its layout. The layout id and each view are looked up
 * by resource name, and the select button gets a SelectDoctorClickListener that calls
 * selectDoctor. The "z0" and "f4" extras fill mReferralId and mDoctorId.
 */
package me.garsavio.family.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineReferralSelectDocActivity$$Processor<T extends OnlineReferralSelectDocActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("activity_referral_select_doc", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T host) {


        // The listener is attached only when the button is found. Without it clicks go unhandled,
        // while the other views are still bound.
        View selectButtonView = getView(host, "referral_select_button", null);
        if (selectButtonView != null) {
            selectButtonView.setOnClickListener(new SelectDoctorClickListener(this, host));
        }
        host.mAvatarView = (WebImageView) getView(host, "doctor_detail_webimageview_avatar", host.mAvatarView);
        host.mNameView = (TextView) getView(host, "doctor_detail_textview_name", host.mNameView);
        host.mTitleView = (TextView) getView(host, "doctor_detail_textview_title", host.mTitleView);
        host.mHospitalView = (TextView) getView(host, "doctor_detail_textview_hospital", host.mHospitalView);
        host.mExtraInfoLayout = (ViewGroup) getView(host, "doctor_detail_layout_extra_info", host.mExtraInfoLayout);
        // The same button is looked up a second time here to fill mSelectButton.
        host.mSelectButton = (Button) getView(host, "referral_select_button", host.mSelectButton);
    }

    @Override
    protected void parseExtrasInternal(T host, Bundle extras) {
        if (extras != null) {

            // A missing key keeps the field's existing value, and null extras leave both fields
            // unchanged.
            host.mReferralId = extras.getString("z0", host.mReferralId);
            host.mDoctorId = extras.getString("f4", host.mDoctorId);

        }
    }
}
