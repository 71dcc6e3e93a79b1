/*
 * Hosts a single fragment whose class arrives as an intent extra. On creation it first looks for a
 * fragment already added under the activity's class-name tag. It builds and adds a new one only
 * when none is found, so a recreated activity does not stack duplicates. createFragment
 * instantiates the class reflectively and records it in mFragment, which getFragment returns.
 */
package me.garsavio.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.base.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(idStr = "activity_fragment_wraper")
public class FragmentWraperActivity2 extends CYSupportNetworkActivity {

    @IntentArgs(key = "hp13")
    protected Class<? extends Fragment> mFragmentClazz;
    private Fragment mFragment;

    protected Fragment getFragment() {
        return this.mFragment;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // Uses the runtime class name, so each subclass gets its own tag.
        String tag = getClass().getName();
        this.mFragment = manager.findFragmentByTag(tag);
        if (this.mFragment == null) {
            Fragment fragment = createFragment(this.mFragmentClazz);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.refreshablelist_layout_fragment_container, fragment, tag);
            ft.commit();
        }
    }

    protected Fragment createFragment(Class<? extends Fragment> clazz) {
        if (clazz == null) {
            // Reached when mFragmentClazz was never set from the intent, so creation fails here
            // instead of adding a null fragment.
            throw new IllegalAccessError("fragment class must be assigned from intent arg");
        }
        try {
            // newInstance needs an accessible no-argument constructor, and the activity's full
            // extras become the fragment's arguments.
            this.mFragment = clazz.newInstance();
            this.mFragment.setArguments(getIntent().getExtras());
            return this.mFragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new InstantiationError(e.getMessage());
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            throw new InstantiationError(e2.getMessage());
        }
    }
}
