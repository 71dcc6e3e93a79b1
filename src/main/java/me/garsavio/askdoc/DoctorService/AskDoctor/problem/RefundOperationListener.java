/*
 * Receives the result of the refund request sent from the emergency dialog's cancel button.
 * Failures go to AlertTipHandler.onDialogLoadFailed, which toasts the message and clears the tip
 * flag. Success toasts a refund notice and refreshes the hosting problem detail screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class RefundOperationListener
  implements NetworkOperation.OperationListener
{
  final EmergencyDialogListener owner;

  RefundOperationListener(EmergencyDialogListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    // The exception's toString becomes the toast text.
    this.owner.alertTipHandler.onDialogLoadFailed(this.owner.context, exception.toString(), this.owner.key, this.owner.tipType);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult)
  {
    CommonResult commonResult = (CommonResult)operationResult.getData();
    // A non-empty errorMsg counts as a failure even though the request itself completed.
    if (!TextUtils.isEmpty(commonResult.errorMsg))
    {
      this.owner.alertTipHandler.onDialogLoadFailed(this.owner.context, commonResult.errorMsg, this.owner.key, this.owner.tipType);
    }
    else
    {
      ToastHelper.getInstance(this.owner.context).showToast(AppResourceIds.StringRes2.refund_query);
      if ((this.owner.activity instanceof MineProblemDetailActivity))
        ((MineProblemDetailActivity361)this.owner.activity).refresh(false, true);
    }
  }
}
