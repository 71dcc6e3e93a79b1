/*
 * Base tab activity on a FragmentTabHost. After the base creation, onContinueCreate sets the host
 * up over a container whose id is looked up by the name cy_tab_content, hides the platform tab
 * strip and installs a change listener. It then pre-creates fragments and adds one tab per index
 * from the subclass's getTabId, getFragmentForTabId and getTabCount. The current tab tag is saved
 * under TAB_KEY and restored by tag, and each overridden lifecycle callback writes a line to the
 * file log.
 */
package me.garsavio.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.cyutil.os.LogUtils2;
import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class CYFragTabActivity extends CYDoctorNetworkActivity40 {

    public static final String TAB_KEY = "tab";

    /**
     * Filled by the generated processor; onContinueCreate dereferences it without a null check, so
     * it has to be bound before then.
     */
    @ViewBinding(id = android.R.id.tabhost)
    protected FragmentTabHost mTabHost;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        this.mTabHost.setup(this, getSupportFragmentManager(), getResources().getIdentifier("cy_tab_content", "id", this.getPackageName()));
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
        this.mTabHost.setOnTabChangedListener(new FragTabChangeListener(this));
        // Runs before createTabs, so fragments for the first getOffscreenPageLimit tabs already
        // sit in the manager under their tab tags when the tabs are added.
        this.prestrain(getOffscreenPageLimit());
        createTabs();
    }

    public FragmentTabHost getTabHost() {
        return this.mTabHost;
    }

    protected abstract String getTabId(int index);

    protected abstract Class<?> getFragmentForTabId(String tabId);

    protected abstract int getTabCount();


    /**
     * Adds tabs in index order from 0 to getTabCount()-1, using each tab id as both the tag and
     * the indicator text.
     */
    protected void createTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            String tabId = getTabId(i);
            this.mTabHost.addTab(this.mTabHost.newTabSpec(tabId).setIndicator(tabId), getFragmentForTabId(tabId), getBundleForTabId(tabId));
        }
    }

    /**
     * The default of 0 makes prestrain create nothing.
     */
    protected int getOffscreenPageLimit() {
        return 0;
    }

    // Creates the first fragments ahead of time and leaves them detached
    protected void prestrain(int count) {
        // The allowed range is 0 to getTabCount() inclusive; with 3 tabs, -1 or 4 throws, while 3
        // pre-creates all of them.
        if (count < 0 || count > getTabCount()) {
            throw new IllegalArgumentException("tabCount must be >=0 & <=" + getTabCount());
        }

        for (int i = 0; i < count; i++) {
            String tabId = getTabId(i);

            // A tag already known to the fragment manager, as after a restore, is skipped, so no
            // second fragment is added under it.
            if (getSupportFragmentManager().findFragmentByTag(tabId) == null) {
                Fragment fragment = Fragment.instantiate(getApplicationContext(), getFragmentForTabId(tabId).getName(), getBundleForTabId(tabId));
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(getResources().getIdentifier("cy_tab_content", "id", getPackageName()), fragment, tabId)
                        .commit();
                // The detach is a separate commit after the add, so the fragment stays registered
                // under its tag but without its view.
                getSupportFragmentManager().beginTransaction().detach(fragment).commit();
            }
        }
    }


    protected Bundle getBundleForTabId(String tabId) {
        return null;
    }

    protected void onTabSelected(String tabId) {
    }



    /**
     * An IllegalStateException from the host is printed and swallowed, so a failed switch leaves
     * the current tab as it was without crashing the caller.
     */
    protected void setCurrentTab(int index) {
        try {
            this.mTabHost.setCurrentTab(index);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": saveInstanceState - " + this.mTabHost.getCurrentTabTag());
        // onRestoreInstanceState selects the tab by this stored tag.
        savedInstanceState.putString(TAB_KEY, this.mTabHost.getCurrentTabTag());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onRestoreState");
        String savedCurrentTag;
        // A null bundle falls back to tab index 0. A bundle without the key passes a null tag to
        // setCurrentTabByTag.
        if (savedInstanceState == null) {
            LogUtils2.fileLog(this, getClass().getSimpleName() + ": restore with no bundle");
            this.mTabHost.setCurrentTab(0);
        } else {
            savedCurrentTag = savedInstanceState.getString(TAB_KEY);
            LogUtils2.fileLog(this, getClass().getSimpleName() + ": restore bundle is " + savedCurrentTag);

            if (this.mTabHost != null) {
                this.mTabHost.setCurrentTabByTag(savedCurrentTag);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onStop");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onPause");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onCreate");
        // Only logs whether the bundle holds a saved tab; the tab itself is selected in
        // onRestoreInstanceState.
        if (savedInstanceState != null) {
            String key = savedInstanceState.getString(TAB_KEY);
            if (!TextUtils.isEmpty(key)) {
                LogUtils2.fileLog(this, getClass().getSimpleName() + ": ceate bundle is " + key);
            } else {
                LogUtils2.fileLog(this, getClass().getSimpleName() + ": create bundle is empty");
            }
        } else {
            LogUtils2.fileLog(this, getClass().getSimpleName() + ": create with no bundle");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onRestart");
    }

}
