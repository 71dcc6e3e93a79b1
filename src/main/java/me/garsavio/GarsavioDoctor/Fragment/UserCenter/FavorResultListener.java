/*
 * Receives the outcome of a favorite change started from the favorites list. On success the
 * fragment reloads its list, and on failure a delete-failed toast is shown.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.datamanager.FavoriteManager;

final class FavorResultListener
  implements FavoriteManager.FavoriteListener
{
  final UserFavorsListFragment fragment;

  FavorResultListener(UserFavorsListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onOperationFavorReturn(String objId, boolean isSuccess)
  {
    if (isSuccess)
      this.fragment.reload();
    else
      ToastHelper.getInstance(this.fragment.getContext()).showToast(R.string.general_delete_failed);
  }
}
