/*
 * Click handler that makes any click on its view behave like a back press on the owning topic list
 * activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	BackClickListener(DocTopicListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
	
	final DocTopicListActivity activity;
}
