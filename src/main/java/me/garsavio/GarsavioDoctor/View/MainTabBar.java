/*
 * Drives a five-tab bottom bar inside an Activity. It looks up each tab's container, title and
 * badge views under the tab bar view, swaps the selected tab's title icon and text colour, and
 * shows or fills badges. The static arrays are parallel, so position i in each refers to the same
 * tab. Clicks go through a shared TabClickListener, which reads mCallback and mTitles and calls
 * setSelectedIndex before passing the index on to the TabSelectListener. The constructor ends with
 * tab 0 selected.
 */
package me.garsavio.GarsavioDoctor.View;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;

public final class MainTabBar
{
  private static final int[] sBadgeIds = { R.id.tabbar_textview_first_badge, R.id.tabbar_textview_second_badge, R.id.tabbar_textview_third_badge, R.id.tabbar_textview_fourth_badge, R.id.tabbar_textview_usercenter_badge };
  /**
   * Filled in the static block below; holds the unselected icon for each tab, indexed like the
   * other arrays.
   */
  private static final int[] sNormalIconImageIds;
  /**
   * Package visible so TabClickListener can map a clicked view's id back to its tab index.
   */
  static final int[] sRelativeLayoutIds = { R.id.tabbar_relativelayout_main, R.id.tabbar_relativelayout_news, R.id.tabbar_relativelayout_doc_service, R.id.tabbar_relativelayout_myservice, R.id.tabbar_relativelayout_usercenter };
  private static final int[] sSelectedIconImageIds = { R.drawable.tab_bar_hospital_pressed, R.drawable.tab_bar_discover_pressed, R.drawable.tab_bar_doc_service_pressed, R.drawable.tab_bar_myservice_selected, R.drawable.tab_bar_usercenter_pressed };
  private static final int[] sTitleIds = { R.id.tabbar_textview_main, R.id.tabbar_textview_news, R.id.tabbar_textview_doc_service, R.id.tabbar_textview_myservice, R.id.tabbar_textview_usercenter };
  private View[] mBadges;
  TabSelectListener mCallback = null;
  /**
   * Index of the selected tab. It and mBeforeCurrentIndex are changed only by setSelectedIndex.
   */
  private int mSelectedIndex = 0;
  private int mBeforeCurrentIndex = 0;
  /**
   * One listener instance serves all five tab containers and tells them apart by view id.
   */
  private View.OnClickListener listener = new TabClickListener(this);
  TextView[] mTitles;
  private View[] mTabBarLinearLayouts;

  private int mSelectedTextColor;
  private int mUnselectedTextColor;
  private int mBlackTextColor;

  static
  {
    int[] tmp = new int[5];
    tmp[0] = R.drawable.tab_bar_hospital_normal;
    tmp[1] = R.drawable.tab_bar_discover_normal;
    tmp[2] = R.drawable.tab_bar_doc_service_normal;
    tmp[3] = R.drawable.tab_bar_myservice_normal;
    tmp[4] = R.drawable.tab_bar_usercenter_normal;
    sNormalIconImageIds = tmp;
  }

  public MainTabBar(Activity activity, TabSelectListener callback)
  {
    this.mCallback = callback;
    mSelectedTextColor = activity.getResources().getColor(R.color.disease_poss_outer);
    mUnselectedTextColor = activity.getResources().getColor(R.color.text_black);
    mBlackTextColor = activity.getResources().getColor(R.color.text_black);
    this.mTitles = new TextView[sRelativeLayoutIds.length];
    this.mTabBarLinearLayouts = new View[sRelativeLayoutIds.length];
    this.mBadges = new View[sRelativeLayoutIds.length];
    View tabBar = activity.findViewById(R.id.tab_host_tab_bar);
    // Wires the views and the click listener for each tab. When i reaches the array length, it
    // selects tab 0 and returns. Each container view must be found, because its click listener is
    // set on it directly.
    for (int i = 0; ; i++)
    {
      if (i >= sRelativeLayoutIds.length)
      {
        setSelectedIndex(0);
        return;
      }
      this.mTitles[i] = ((TextView)tabBar.findViewById(sTitleIds[i]));
      this.mTabBarLinearLayouts[i] = tabBar.findViewById(sRelativeLayoutIds[i]);
      this.mBadges[i] = tabBar.findViewById(sBadgeIds[i]);
      this.mTabBarLinearLayouts[i].setOnClickListener(this.listener);
    }
  }

  public final int getBeforeCurrentIndex()
  {
    return this.mBeforeCurrentIndex;
  }

  public final int getCurrentIndex()
  {
    return this.mSelectedIndex;
  }

  public final void setBadge(int index, boolean visible)
  {
    // Index 1 is skipped, so that badge keeps its current visibility. Other indices show the
    // badge, or remove it from the layout with GONE.
    if (index != 1)
    {
      this.mBadges[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The badge view at index is cast to TextView, so its layout view must be a TextView.
   */
  public final void setBadgeContent(int index, String content)
  {
    ((TextView)this.mBadges[index]).setText(content);
  }

  public final void setSelectedIndex(int index)
  {
    // Records the old index before it is overwritten. If index equals the current tab, the old
    // state is reset and then set again, which leaves that tab selected and mBeforeCurrentIndex
    // equal to it.
    this.mBeforeCurrentIndex = getCurrentIndex();
    this.mTabBarLinearLayouts[this.mSelectedIndex].setSelected(false);
    TextView currentTitle = this.mTitles[this.mSelectedIndex];
    currentTitle.setCompoundDrawablesWithIntrinsicBounds(0, sNormalIconImageIds[this.mSelectedIndex], 0, 0);
    // If the tab being left is index 2, its title gets mBlackTextColor; any other tab gets
    // mUnselectedTextColor.
    if(mSelectedIndex !=2)
    	this.mTitles[this.mSelectedIndex].setTextColor(mUnselectedTextColor);	
    else
    	this.mTitles[this.mSelectedIndex].setTextColor(mBlackTextColor);
    this.mTabBarLinearLayouts[index].setSelected(true);
    TextView newTitle = this.mTitles[index];
    newTitle.setCompoundDrawablesWithIntrinsicBounds(0, sSelectedIconImageIds[index], 0, 0);
    this.mTitles[index].setTextColor(mSelectedTextColor);
    this.mSelectedIndex = index;
  }

  public static abstract interface TabSelectListener
  {
    public abstract void tabIndexClicked(int index);
  }
}
