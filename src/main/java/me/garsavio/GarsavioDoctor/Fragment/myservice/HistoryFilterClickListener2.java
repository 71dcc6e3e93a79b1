/*
 * Click handler for one filter row of the history filter activity. It passes
 * MyServiceHistoryListActivity and the row's service type and label to NV.o.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class HistoryFilterClickListener2 implements View.OnClickListener {

	HistoryFilterClickListener2(HistoryServiceFilterActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// The same index reads both SERVICE_TYPE and ITEMS, so it must be in range for both arrays
		// and the two must line up entry by entry.
		NV.o(activity, MyServiceHistoryListActivity.class,
				"z4", HistoryServiceFilterActivity.SERVICE_TYPE[index],
				"d5", HistoryServiceFilterActivity.ITEMS[index],
				"Args.ARG_IS_HIDE", Boolean.valueOf(true));
	}

	final int index;
	final HistoryServiceFilterActivity activity;
}
