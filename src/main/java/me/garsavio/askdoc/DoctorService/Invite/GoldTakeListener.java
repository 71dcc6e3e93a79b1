/*
 * Reacts to the gold-claim model on behalf of Invite2MakeGoldFragment. A failed claim shows a
 * toast on the fragment. A loaded result is read and nothing is shown. Every other status is
 * ignored.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;

final class GoldTakeListener implements DataModel.ModelStatusListener {

    final Invite2MakeGoldFragment fragment;

    GoldTakeListener(Invite2MakeGoldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onModelStatusChanged(DataModel dataModel, int status, Exception e) {
        // The status values here come from FinishGoldCallback.
        switch (status) {
            case DataModel.STATUS_LOADED:
                dataModel.getData();
                break;
            // STATUS_ERROR marks a failed claim and is the only case that shows a toast.
            case DataModel.STATUS_ERROR:
                fragment.showToast(fragment.getString(AppResourceIds.StringRes2.invite_gold_failed_msg));
                break;
            default:
                break;
        }
    }
}
