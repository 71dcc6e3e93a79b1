/*
 * Handles the doctor-list reply for AddRegDocListFragment by unwrapping the list object. It
 * forwards the doctor list to the base paging callback, shows the server's error text as a toast,
 * or reports failure when no data arrived.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class AddRegDocListCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final AddRegDocListFragment fragment;

    AddRegDocListCallback(AddRegDocListFragment addRegDocListFragment, boolean loadMore) {
        // Qualified super call, because the base callback is an inner class that must be bound to
        // the fragment instance; loadMore passes straight through.
        addRegDocListFragment.super(loadMore);
        this.fragment = addRegDocListFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            if (result.getData() instanceof GetAddRegDocListOperation.AddRegDocList) {
                GetAddRegDocListOperation.AddRegDocList list = (GetAddRegDocListOperation.AddRegDocList) result.getData();
                if (TextUtils.isEmpty(list.errorMsg)) {
                    // Rewraps just mDocList so the base class gets the items rather than the
                    // wrapper.
                    super.operationExecutedSuccess(op, new NetworkOperation.OperationResult<>(list.mDocList));
                    return;
                } else {
                    this.fragment.showToast(list.errorMsg);
                    return;
                }
            }
            return;
        }
        operationExecutedFailed(op, null);
    }
}
