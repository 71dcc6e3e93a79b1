/*
 * Handles the reply to the sex submission. A missing result or payload is passed to the inherited
 * failure handler. A successful CommonResult moves the activity to its next step, and a failed one
 * shows the server's error text.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;

import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class SexCommitCallback extends NetworkOperationListener
{
    final SurveySexSelectActivity activity;

    SexCommitCallback(final SurveySexSelectActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        if (operationResult == null || operationResult.getData() == null) {
            this.operationExecutedFailed(networkOperation, null);
        }
        else {
            final CommonResult commonResult = (CommonResult)operationResult.getData();
            // Unlike the favor submission, no finish operation is sent before moving on.
            if (commonResult.success) {
                this.activity.onCommitSuccess();
            }
            else {
                this.activity.showToast(commonResult.errorMsg);
            }
        }
    }
}
