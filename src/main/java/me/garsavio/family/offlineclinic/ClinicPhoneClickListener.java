/*
 * Sends clicks on the clinic phone view to the activity's onClickClinicPhone handler. The
 * processor reference is stored but never read.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ClinicPhoneClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity$$Processor processor;
    final CommunityClinicMainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onClickClinicPhone(v);
    }

    ClinicPhoneClickListener(CommunityClinicMainActivity$$Processor processor, CommunityClinicMainActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }
}
