/*
 * Pull-to-refresh hook that reloads the base activity's phone data, passing true to loadPhoneData.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.widget.widget.PullToRefreshView;

final class PullRefreshListener
  implements PullToRefreshView.OnRefreshListener
{
  final PhoneServiceBaseActivity activity;

  PullRefreshListener(PhoneServiceBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void OnRefresh()
  {
    this.activity.loadPhoneData(true);
  }
}
