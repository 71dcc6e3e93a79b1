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
        switch (status) {
            case 3:
                // The returned data is read but not used.
                dataModel.getData();
                break;
            // Status 5 marks a failed claim and is the only case that shows a toast.
            case 5:
                fragment.showToast(fragment.getString(AppResourceIds.StringRes2.invite_gold_failed_msg));
                break;
            default:
                break;
        }
    }
}
