/*
 * Click handler for the quick question entry. It passes the host activity and an intent action
 * string to NV.o, then logs a MyServicePage event tagged Quick_Question.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class QuickQuestionClickListener implements View.OnClickListener {

	QuickQuestionClickListener(CurrentServiceListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		NV.o(fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_START_ASK");
		EventLogger.getInstance(fragment.getActivity()).addEvent("MyServicePage", "click_position", "Quick_Question");
	}
	
	final CurrentServiceListFragment fragment;
}
