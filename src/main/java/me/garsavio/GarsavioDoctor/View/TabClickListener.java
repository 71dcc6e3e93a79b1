/*
 * Click handler shared by the MainTabBar tabs. It finds the clicked view's position in
 * sRelativeLayoutIds, logs an event when the tab changes, then selects that tab and notifies the
 * callback.
 */
package me.garsavio.GarsavioDoctor.View;

import android.view.View;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class TabClickListener
  implements View.OnClickListener
{
  final MainTabBar tabBar;

  TabClickListener(MainTabBar tabBar)
  {
    this.tabBar = tabBar;
  }

  @Override
  public final void onClick(View view)
  {
    // With no callback set, clicks are ignored and the selection does not change.
    if (this.tabBar.mCallback != null)
    {
      int j = -1;
      for (int i = 0; i < MainTabBar.sRelativeLayoutIds.length; i++)
      {
        if (MainTabBar.sRelativeLayoutIds[i] == view.getId())
        {
          j = i;
          break;
        }
      }
      if (j != -1)
      {
        // Only a switch to another tab is logged, using the tab's title text. Clicking the current
        // tab still reselects it and notifies the callback.
        if (this.tabBar.getCurrentIndex() != j)
          EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("FiveMainTab", "tab_name", this.tabBar.mTitles[j].getText().toString());
        this.tabBar.setSelectedIndex(j);
        this.tabBar.mCallback.tabIndexClicked(j);
      }
    }
  }
}
