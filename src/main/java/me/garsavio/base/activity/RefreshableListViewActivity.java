/*
 * Hosts one fragment, supplied by getFragment, in the list container, tagged with the concrete
 * class's name so it can be found again.
 */
package me.garsavio.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.base.AppResources;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "activity_refreshable_list_demo")
public abstract class RefreshableListViewActivity extends CYSupportNetworkActivity {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String tag = this.getClass().getName();
        // After the activity is recreated the manager may already hold the fragment, so it is
        // looked up by tag first to avoid adding a second copy.
        Fragment refreshableListFragment = fragmentManager.findFragmentByTag(tag);

        if (refreshableListFragment == null) {
            refreshableListFragment = this.getFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(AppResources.IdIds.refreshablelist_layout_fragment_container, refreshableListFragment, tag);
            transaction.commit();
        }
    }

    /**
     * Called at most once per creation, and only when no fragment with this tag exists.
     */
    protected abstract Fragment getFragment();

    /**
     * Returns the fragment added under this class's name, or null if none has been added.
     */
    protected Fragment getExistingFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String tag = this.getClass().getName();
        return fragmentManager.findFragmentByTag(tag);
    }

}
