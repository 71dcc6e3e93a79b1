/*
 * Click handler for the comment entry view: it passes the topic list activity and
 * ReplyBoardTabActivity to NV.o, then records a DoctorDynamicsPage event tagged Comment_Entry.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.ReplyBoardTabActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class CommentEntryClickListener implements View.OnClickListener {

	CommentEntryClickListener(DocTopicListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NV.o(activity, ReplyBoardTabActivity.class);
		// The event is logged after the NV call, so it is recorded only if that call returns
		// normally.
		EventLogger.getInstance(activity).addEvent("DoctorDynamicsPage", "click_position", "Comment_Entry");
	}
	
	final DocTopicListActivity activity;
}
