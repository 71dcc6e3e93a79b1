package me.garsavio.knowledge.clinics;

import android.view.View;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;
import me.garsavio.model.network.NetworkOperation;

/**
 * Handles the result of the clinic detail request for one ClinicDetailActivity. On failure, it
 * shows a toast and switches the loading fragment to its error view. On success, it fills the
 * title and description, hands the object to the tabs, reveals the main layout and hides the
 * loading fragment.
 */
final class ClinicDetailCallback implements NetworkOperation.OperationListener {
    final ClinicDetailActivity activity;

    ClinicDetailCallback(ClinicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exp) {
        // Uses the activity's application context, which onContinueCreate sets before the request
        // is sent.
        ToastHelper.getInstance(this.activity.mContext).showToast("加载数据失败");
        this.activity.getLoadingFragment().showError();
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or null data falls through silently, leaving the loading fragment on
        // screen and mLlMain unchanged.
        if (result != null) {
            ClinicDetailObject dataObj = (ClinicDetailObject) result.getData();
            if (dataObj != null) {
                this.activity.mTvTitle.setText(dataObj.name);
                this.activity.mTvContent.setText(dataObj.desc);
                // Publishes the data to the pager's fragments before the main layout is shown.
                this.activity.setTabHostData(dataObj);
                this.activity.mLlMain.setVisibility(View.VISIBLE);
                this.activity.getLoadingFragment().hide();
            }
        }
    }
}
