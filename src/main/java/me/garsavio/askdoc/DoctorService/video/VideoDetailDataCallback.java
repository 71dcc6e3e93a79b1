/*
 * Loads a video service's details into the detail fragment. On success it hides the loading view
 * and renders the data; on failure it shows the load-error text and icon.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

/**
 * Implements the listener interface directly, so failure handling here is only the loading view's
 * error state.
 */
final class VideoDetailDataCallback implements NetworkOperation.OperationListener {
    final VideoServiceDetailFragment fragment;

    VideoDetailDataCallback(VideoServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null result or null data is handled the same way as a network failure.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        this.fragment.getLoadingFragment().hide();
        this.fragment.mDetail = (VideoServiceDetail) result.getData();
        // resetStatus runs on the stored detail before renderView, so the view draws the reset
        // status.
        this.fragment.mDetail.resetStatus();
        this.fragment.renderView(this.fragment.mDetail);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        this.fragment.getLoadingFragment().showError(this.fragment.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry), AppResourceIds.DrawableIds.icon_load_error);
    }
}
