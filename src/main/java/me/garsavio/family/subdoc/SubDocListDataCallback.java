/*
 * Adapts the doctor list response for the paged list fragment. On success it unwraps the
 * SubDocList and hands only its item list to the base callback. A null result or payload goes to
 * the failure path.
 */
package me.garsavio.family.subdoc;

import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

final class SubDocListDataCallback extends RemoteDataList2Fragment.DataRequestCallback {
    final SubDocListFragment fragment;

    SubDocListDataCallback(SubDocListFragment fragment, boolean isUp) {
        // The base callback is an inner class of the fragment, so it is created on that fragment
        // instance, with isUp passed through.
        fragment.super(isUp);
        this.fragment = fragment;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getData() != null)) {
            SubDocList subDocList = (SubDocList) result.getData();
            // Wrapping mDocItems in a new result lets the base class handle it as a plain item
            // list.
            super.operationExecutedSuccess(operation, new NetworkOperation.OperationResult<>(subDocList.mDocItems));
            return;
        }
        operationExecutedFailed(operation, null);
    }
}
