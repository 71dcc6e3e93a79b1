/*
 * Item click handler for the topic list. It passes the clicked TopicDetail and the fragment's
 * mFrom value to NV.o with TopicRepliesActivity, then logs a DoctorDynamicsPage Topic_List event.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.model.utils.EventLogger;

final class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	TopicItemClickListener(DocTopicListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// Unlike the service card list, the position is used without an offset, and the item is
		// cast straight to TopicDetail. Every row the list returns must therefore be a
		// TopicDetail.
		TopicDetail topicDetail = (TopicDetail) fragment.getListView().getItemAtPosition(position);
		NV.o(fragment.getActivity(), TopicRepliesActivity.class, "topic_detail", topicDetail, "k1", fragment.mFrom);
		EventLogger.getInstance(fragment.getActivity()).addEvent("DoctorDynamicsPage", "click_position", "Topic_List");
	}
	
	final DocTopicListFragment fragment;
}
