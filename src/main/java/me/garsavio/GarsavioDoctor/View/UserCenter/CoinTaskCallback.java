/*
 * Listener for a coin task request. A failure shows a generic connection error toast. A success
 * reads a CoinTask and, when it reports a non-negative coin gain, updates the coin total, toasts
 * the gain and switches to the signed UI.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.NetworkOperation;

final class CoinTaskCallback
  implements NetworkOperation.OperationListener
{
  final UserCenterFragment fragment;

  CoinTaskCallback(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation op, Exception exception)
  {
    ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(R.string.common_connect_error);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
  {
    CoinTask coinTask = (CoinTask)result.getData();
    // A null result does nothing. A missing goldTask or a negative growCoin shows the sign error
    // instead. For example, growCoin 0 still counts as success and toasts a gain of 0.
    if (coinTask != null)
      if ((coinTask.goldTask != null) && (coinTask.goldTask.growCoin >= 0))
      {
          this.fragment.mCoinTextView.setText(String.valueOf(coinTask.coinsAllNum));
          this.fragment.showToast(this.fragment.getResources().getString(R.string.sign_success_tip, new Object[] { Integer.valueOf(coinTask.goldTask.growCoin) }));
          this.fragment.signUI();
      } else {
        ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(R.string.sign_error);
      }
  }
}
