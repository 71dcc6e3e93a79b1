/*
 * Reports the outcome of a submit network operation back to AssessActivity. Both paths first hide
 * the soft keyboard. Success hands the result to onSubmitSuccess, and failure shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.network.NetworkOperation;

final class AssessSubmitCallback implements NetworkOperation.OperationListener {
    final AssessActivity activity;

    AssessSubmitCallback(AssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
    	AppUtils.hideSoftInput(activity);
        activity.onSubmitSuccess(result);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    	AppUtils.hideSoftInput(activity);
        // Null and any exception that is not an HttpResponseException get the generic failure
        // string resource.
        if (exception == null || !(exception instanceof NetworkOperation.HttpResponseException)) {
            activity.showToast(AppResourceIds.StringRes2.problemcomment_comment_faild);
            return;
        }
        String s = ((NetworkOperation.HttpResponseException)exception).toString();
        // The exception's own text is preferred; an empty or null string from toString falls back
        // to the same generic resource.
        if (!TextUtils.isEmpty(s)) {
            activity.showToast(s);
            return;
        } else {
            activity.showToast(AppResourceIds.StringRes2.problemcomment_comment_faild);
            return;
        }
    }
}
