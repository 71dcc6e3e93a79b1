/*
 * Shows two fixed tabs of one fragment class, told apart only by the type in their arguments:
 * index 0 is the un-watched list, index 1 the watched list. setCurrentTab is overridden so every
 * switch, at creation or on a tab click, also updates the two tab buttons.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.activity.CYFragTabActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * The user's lives, opened from the user center: one tab for those not yet watched and one for
 * those watched.
 */
@ContentView(idStr = "activity_my_lives")
public class MyLivesActivity extends CYFragTabActivity {

    private static final String TAB_ID_UN_WATCH = "TAB_ID_UN_WATCH";
    private static final String TAB_ID_WATCH = "TAB_ID_WATCH";

    @ViewBinding(idStr = "my_lives_tv_un_watch")
    protected TextView mUnWatchTab;
    @ViewBinding(idStr = "my_lives_tv_watch")
    protected TextView mWatchTab;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.my_lives_title);
        setCurrentTab(0);
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    @Override
    protected String getTabId(int index) {
        // Any index other than 1, out-of-range ones included, maps to the un-watched tab.
        return index == 1 ? TAB_ID_WATCH : TAB_ID_UN_WATCH;
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabId) {
        return MyLivesFragment.class;
    }

    @Override
    protected Bundle getBundleForTabId(String tabId) {
        Bundle bundle = new Bundle();
        // The tab id is the only input; an id other than TAB_ID_WATCH falls back to TYPE_UN_WATCH.
        bundle.putInt(MyLivesFragment.KEY_TYPE,
                TAB_ID_WATCH.equals(tabId) ? MyLivesFragment.TYPE_WATCH : MyLivesFragment.TYPE_UN_WATCH);
        return bundle;
    }

    /**
     * The selected tab's button is disabled so it reads as the current one.
     */
    @Override
    protected void setCurrentTab(int index) {
        super.setCurrentTab(index);
        // Example: index 1 keeps mUnWatchTab enabled and disables mWatchTab; a disabled view fires
        // no clicks, so only the other tab responds.
        mUnWatchTab.setEnabled(index != 0);
        mWatchTab.setEnabled(index != 1);
    }

    @ClickResponder(idStr = {"my_lives_tv_un_watch", "my_lives_tv_watch"})
    protected void onTabClick(View view) {
        setCurrentTab(view == mWatchTab ? 1 : 0);
    }
}
