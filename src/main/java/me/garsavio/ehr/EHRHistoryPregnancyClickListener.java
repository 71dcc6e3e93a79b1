/*
 * On click, logs the "UserCenterEHRPregnant" event. It then passes the fragment's host activity,
 * EHRPregnancyDetailActivity, the key "uid" and the fragment's mMember to NV.o.
 */
package me.garsavio.ehr;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.emr.EHRPregnancyDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class EHRHistoryPregnancyClickListener implements android.view.View.OnClickListener {
    final EHRHistoryFragment historyFragment;

    EHRHistoryPregnancyClickListener(final EHRHistoryFragment historyFragment) {
        super();
        this.historyFragment = historyFragment;
    }
    
    @Override
    public final void onClick(final View view) {
        EventLogger.getInstance(view.getContext()).addEvent("UserCenterEHRPregnant");
        // mMember is read when the tap happens, so later changes to the fragment's member are
        // picked up.
        NV.o(this.historyFragment.getActivity(), EHRPregnancyDetailActivity.class, "uid", this.historyFragment.mMember);
    }
}
