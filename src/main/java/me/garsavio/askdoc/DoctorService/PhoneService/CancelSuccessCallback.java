/*
 * Success callback for a cancel request made from PhoneServiceDetailActivity. It shows a fixed
 * toast and reloads the data rather than closing, so the detail page stays open with refreshed
 * state.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CancelSuccessCallback extends NetworkOperationListener
{
  final PhoneServiceDetailActivity activity;

  CancelSuccessCallback(PhoneServiceDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    this.activity.showToast("取消成功");
    // Passes false here, whereas the pull-to-refresh path in PullRefreshListener passes true.
    this.activity.loadPhoneData(false);
  }
}
