/*
 * Click handler that hands every click, with the clicked view, to the history fragment's
 * onClickShowPopup.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class HistoryPopupClickListener implements View.OnClickListener {

	HistoryPopupClickListener(HistoryServiceFragment$$Processor processor, HistoryServiceFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onClickShowPopup(view);
	}
	
	final HistoryServiceFragment$$Processor processor;
	final HistoryServiceFragment fragment;
}
