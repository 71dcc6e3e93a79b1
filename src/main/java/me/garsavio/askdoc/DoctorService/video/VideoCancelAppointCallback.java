/*
 * After a successful appointment cancel, keeps the base success handling and shows a confirmation
 * toast. It then posts the closing of the detail screen to the main thread.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class VideoCancelAppointCallback extends NetworkOperationListener {
    final VideoServiceDetailFragment fragment;

    VideoCancelAppointCallback(VideoServiceDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(op, result);
        this.fragment.showToast("取消预约成功");
        // Posting through the main looper runs the finish work on the UI thread, whatever thread
        // delivered this callback.
        new Handler(Looper.getMainLooper()).post(new VideoCancelAppointFinishRunnable(this));
    }
}
