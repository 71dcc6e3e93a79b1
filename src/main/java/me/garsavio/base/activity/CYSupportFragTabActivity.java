/*
 * Tab activity on a FragmentTabHost, built on the network activity base. onContinueCreate sets the
 * host up over the cy_tab_content container, hides the platform tab strip and installs a change
 * listener. It then adds one tab per index from the subclass's getTabId, getFragmentForTabId and
 * getTabCount. The current tab tag is saved under TAB_KEY and selected by tag on restore, falling
 * back to getTabId(0), and each overridden lifecycle callback writes a line to the file log.
 */
package me.garsavio.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.base.AppResources.IdIds;
import me.garsavio.cyutil.os.LogUtils2;
import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class CYSupportFragTabActivity extends CYSupportNetworkActivity {

    private static final String TAB_KEY = "tab";

    /**
     * Filled by the generated processor; onContinueCreate dereferences it without a null check.
     */
    @ViewBinding(id = android.R.id.tabhost)
    protected FragmentTabHost mTabHost;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The container id comes from the IdIds resource class, not from a lookup by name.
        mTabHost.setup(this, getSupportFragmentManager(), IdIds.cy_tab_content);
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
        mTabHost.setOnTabChangedListener(new SupportFragTabChangeListener(this));

        createTabs();
    }

    protected FragmentTabHost getTabHost() {
        return mTabHost;
    }

    protected abstract String getTabId(int index);

    protected abstract Class<?> getFragmentForTabId(String tabId);

    protected abstract int getTabCount();

    /**
     * Tabs are added in index order, and each tab id serves as both tag and indicator text.
     */
    protected void createTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            String tabId = getTabId(i);
            mTabHost.addTab(
                    mTabHost.newTabSpec(tabId).setIndicator(tabId),
                    getFragmentForTabId(tabId),
                    getBundleForTabId(tabId));
        }
    }

    protected Bundle getBundleForTabId (String tabId) {
        return null;
    }

    protected void onTabSelected(String tabId) {
    }

    /**
     * An IllegalStateException from the host reaches the caller here, while
     * CYFragTabActivity.setCurrentTab swallows it.
     */
    protected void setCurrentTab(int index) {
        this.mTabHost.setCurrentTab(index);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super saves the base state, then the tab tag is written to outState.
        super.onSaveInstanceState(outState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": saveInstanceState - " + mTabHost.getCurrentTabTag());
        outState.putString(TAB_KEY, mTabHost.getCurrentTabTag());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onRestoreState");
        // key is read from the bundle; when it is missing the branches below take the empty
        // case.
        String key = savedInstanceState != null ? savedInstanceState.getString(TAB_KEY) : "";
        if (savedInstanceState != null) {
            if (!TextUtils.isEmpty(key) ) {
                LogUtils2.fileLog(this, getClass().getSimpleName() + ": restore bundle is " + key);
            } else {
                LogUtils2.fileLog(this, getClass().getSimpleName() + ": restore bundle is empty");
            }
        } else {
            LogUtils2.fileLog(this, getClass().getSimpleName() + ": restore with no bundle");
        }
        // Without a saved tab the restored activity returns to the tab of getTabId(0).
        if (savedInstanceState == null || mTabHost == null) {
            mTabHost.setCurrentTabByTag(getTabId(0));
        } else {
            // A saved tag that is empty selects getTabId(0). A bundle holding the tag of
            // getTabId(1) selects that tab.
            if (!TextUtils.isEmpty(key)) {
                mTabHost.setCurrentTabByTag(savedInstanceState.getString(TAB_KEY));
            } else {
                mTabHost.setCurrentTabByTag(getTabId(0));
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
        // Only logs whether the bundle holds a saved tab; the tab is selected in
        // onRestoreInstanceState.
        super.onCreate(savedInstanceState);
        LogUtils2.fileLog(this, getClass().getSimpleName() + ": onCreate");
        if (savedInstanceState != null) {
            String key = savedInstanceState.getString(TAB_KEY);
            if (!TextUtils.isEmpty(key) ) {
                LogUtils2.fileLog(this, getClass().getSimpleName() + ": ceate bundle is " + key );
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
