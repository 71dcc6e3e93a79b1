/*
 * Handles the reply to the favor-answers submission. A missing result or payload goes to the
 * inherited failure handler. A successful CommonResult finishes the flow, and an unsuccessful one
 * shows the server's error text.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;

import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class FavorCommitCallback extends NetworkOperationListener
{
    final SurveyFavorActivity activity;

    FavorCommitCallback(final SurveyFavorActivity activity, final Context context) {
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
            if (commonResult.success) {
                // sendFinishOperation runs before onCommitSuccess, so the activity's finishing
                // step comes ahead of its success handling.
                this.activity.sendFinishOperation();
                this.activity.onCommitSuccess();
            }
            else {
                this.activity.showToast(commonResult.errorMsg);
            }
        }
    }
}
