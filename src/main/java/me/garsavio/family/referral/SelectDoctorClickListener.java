/*
 * Forwards each click, with the clicked view, to the activity's selectDoctor.
 * OnlineReferralSelectDocActivity$$Processor attaches it to the select button.
 */
package me.garsavio.family.referral;

import android.view.View;

final class SelectDoctorClickListener implements View.OnClickListener {
    final OnlineReferralSelectDocActivity$$Processor processor;
    final OnlineReferralSelectDocActivity activity;

    SelectDoctorClickListener(OnlineReferralSelectDocActivity$$Processor processor, OnlineReferralSelectDocActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.selectDoctor(view);
    }
}
