/*
 * Wraps a caller's ShareCallback for ShareHelper.share. Whichever outcome arrives, it first
 * dismisses the progress dialog that share showed, then forwards the outcome to the caller's
 * callback if one was given. Only a successful return also records a share event through
 * ShareHelper.sendCountly, using the activity's application context.
 */
package me.garsavio.base.sns;

import android.support.v4.app.FragmentActivity;

import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.share2.ShareCallback;

final class ShareDialogCallback implements ShareCallback {

    /*package*/ ShareDialogCallback(ShareHelper helper, ProgressDialogFragment progressDialogFragment,
                                    FragmentActivity activity, ShareCallback shareCallback) {
        this.helper = helper;
        this.progressFragment = progressDialogFragment;
        this.activity = activity;
        this.callback = shareCallback;
    }

    public final void onShareFailed(final String message) {
        // dismissAllowingStateLoss still dismisses when the result arrives after the activity has
        // saved its state, where a plain dismiss would throw.
        this.progressFragment.dismissAllowingStateLoss();
        if (this.callback != null) {
            this.callback.onShareFailed(message);
        }
    }

    public final void onShareReturn() {
        this.progressFragment.dismissAllowingStateLoss();
        helper.sendCountly(this.activity.getApplicationContext());
        if (this.callback != null) {
            this.callback.onShareReturn();
        }
    }

    final FragmentActivity activity;
    final ShareCallback callback;
    final ShareHelper helper;
    final ProgressDialogFragment progressFragment;
}
