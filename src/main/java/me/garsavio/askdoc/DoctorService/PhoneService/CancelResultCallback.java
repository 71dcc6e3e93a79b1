/*
 * Network callback for the cancel request of PhoneServiceCancelActivity. On success it shows a
 * fixed toast and finishes the activity; failures use the inherited NetworkOperationListener
 * behaviour, which is not overridden here.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CancelResultCallback extends NetworkOperationListener
{
  final PhoneServiceCancelActivity activity;

  CancelResultCallback(PhoneServiceCancelActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    this.activity.showToast("取消成功");
    this.activity.finish();
  }
}
