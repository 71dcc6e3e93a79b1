/*
 * Binds one tab view to its tag: a click switches the widget's tab host to the tab with that tag.
 */
package me.garsavio.widget.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final FragmentTabWidget tabWidget;
	final String tabTag;

	TabClickListener(FragmentTabWidget tabWidget, String tabTag) {
		this.tabWidget = tabWidget;
		this.tabTag = tabTag;
	}

	@Override
	public final void onClick(View view) {
		tabWidget.mTabHost.setCurrentTabByTag(tabTag);
	}
}
