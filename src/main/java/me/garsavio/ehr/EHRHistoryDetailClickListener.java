/*
 * On click, logs the "UserCenterEHRHealthHistory" event. It then passes the fragment's host
 * activity, EHRHistoryDetailActivity, the key "uid" and the fragment's mMember to NV.o.
 */
package me.garsavio.ehr;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.emr.EHRHistoryDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class EHRHistoryDetailClickListener implements android.view.View.OnClickListener {
    final EHRHistoryFragment historyFragment;

    EHRHistoryDetailClickListener(final EHRHistoryFragment historyFragment) {
        super();
        this.historyFragment = historyFragment;
    }
    
    @Override
    public final void onClick(final View view) {
        EventLogger.getInstance(view.getContext()).addEvent("UserCenterEHRHealthHistory");
        // mMember is read at click time, so it reflects the fragment's value when tapped, not when
        // this listener was built.
        NV.o(this.historyFragment.getActivity(), EHRHistoryDetailActivity.class, "uid", this.historyFragment.mMember);
    }
}
