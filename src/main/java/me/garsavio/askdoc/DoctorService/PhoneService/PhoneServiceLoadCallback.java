/*
 * Load callback used through PhoneServiceBaseActivity. A result with data goes to
 * LoadDataOperationSuccess and then the main layout is shown; every outcome ends the
 * pull-to-refresh state.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.view.View;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PhoneServiceLoadCallback extends NetworkOperationListener
{
  final PhoneServiceBaseActivity activity;

  PhoneServiceLoadCallback(PhoneServiceBaseActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    super.operationExecutedFailed(operation, exception);
    this.activity.mRefreshLayout.onRefreshComplete();
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // A missing result or missing data takes this class's own failure path with a null exception,
    // so the refresh still completes.
    if ((result == null) || (result.getData() == null))
      operationExecutedFailed(operation, null);
    else
    {
      this.activity.LoadDataOperationSuccess(operation, result);
      this.activity.mMainLayout.setVisibility(View.VISIBLE);
      this.activity.mRefreshLayout.onRefreshComplete();
    }
  }
}
