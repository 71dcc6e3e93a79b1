/*
 * Model listener for the cancel-payment request. On status 3 it hides the progress dialog and
 * reads a CommonPostResult. On success it sets isCancelPaySuccess, hides the navigation button and
 * reloads mUrl in the web view fragment. Every failure outcome goes to cancelPayFail.
 */
package me.garsavio.family.appoint;

import android.view.View;

import me.garsavio.model.DataModel;

final class CancelPayModelListener implements DataModel.ModelStatusListener {
    final AppointDetailActivity activity;

    CancelPayModelListener(AppointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int statusType, Exception error) {
        // Only statuses 3 and 5 are acted on; any other status value is ignored.
        if (statusType == 3) {
            this.activity.dismissProgressDialog();
            CommonPostResult result = (CommonPostResult) model.getData();
            // Status 3 may carry no CommonPostResult when the response cannot be parsed.
            if (result == null) {
                this.activity.cancelPayFail(null);
            } else if (result.isSuccess) {
                this.activity.isCancelPaySuccess = true;
                this.activity.getCYSupportActionBar().getNaviButton().setVisibility(View.GONE);
                this.activity.mWebViewFragment.loadUrl(this.activity.mUrl);
            } else {
                // A failed result passes the server's errMsg, while the null-result and status 5
                // paths pass null.
                this.activity.cancelPayFail(result.errMsg);
            }
        } else if (statusType == 5) {
            this.activity.cancelPayFail(null);
        }
    }
}
