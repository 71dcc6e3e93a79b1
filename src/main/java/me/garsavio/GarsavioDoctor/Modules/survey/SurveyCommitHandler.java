/*
 * Handles the reply to a survey commit: a CommonResult with success set calls the activity's
 * onCommitSuccess; otherwise its errorMsg is shown as a toast.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;

import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class SurveyCommitHandler extends NetworkOperationListener {
	final SurveyStatusSelectActivity activity;
	
	SurveyCommitHandler(final SurveyStatusSelectActivity activity, final Context context){
        super(context);
		this.activity = activity;
	}
	
	@Override
    public final void operationExecutedSuccess(final NetworkOperation op, final NetworkOperation.OperationResult res) {
        // A missing result or payload goes to operationExecutedFailed from
        // NetworkOperationListener, so it is handled like a network failure.
        if (res == null || res.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }

        CommonResult result = (CommonResult)res.getData();
        if (result.success) {
            activity.onCommitSuccess();
        } else {
            activity.showToast(result.errorMsg);
        }
    }
}
