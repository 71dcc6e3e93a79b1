/*
 * Click handler for the new-comment bubble. It passes the fragment's host activity, the fixed
 * value 1828 and ReplyBoardTabActivity to NV.or, then logs a DoctorDynamicsPage event.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.ReplyBoardTabActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class NewCommentBubbleClickListener implements View.OnClickListener {

	NewCommentBubbleClickListener(DocTopicListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		NV.or(fragment.getActivity(), 1828, ReplyBoardTabActivity.class);
		// The position tag New_Comment_Bubble separates these clicks from Comment_Entry clicks in
		// the same event category.
		EventLogger.getInstance(fragment.getActivity()).addEvent("DoctorDynamicsPage", "click_position", "New_Comment_Bubble");
	}
	
	final DocTopicListFragment fragment;
}
