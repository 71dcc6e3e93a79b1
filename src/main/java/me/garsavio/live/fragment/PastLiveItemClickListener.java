/*
 * Opens the past live detail screen for a tapped row, passing the room id, whether the lecture is
 * a video and the lecture id.
 */
package me.garsavio.live.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.PastLiveDetailActivity;
import me.garsavio.live.model.PastLiveDetail;

final class PastLiveItemClickListener implements AdapterView.OnItemClickListener {
	final PastLiveListFragment fragment;

	 PastLiveItemClickListener (PastLiveListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Reads the adapter at position minus one, so a tap at position 3 reads item 2; a row
		// whose item is not a PastLiveDetail does nothing.
		Object item = fragment.mAdapter.getItem(position - 1);
		if (item instanceof PastLiveDetail) {
			PastLiveDetail past = (PastLiveDetail)item;
			// The literal is on the left, so a null liveType gives false for is_video_live.
			NV.o(fragment.getActivity(), PastLiveDetailActivity.class, 
					"ARG_LIVE_ROOM_ID", fragment.mRoomId,
					"is_video_live", Boolean.valueOf("video_live".equals(past.liveType)),
					"ARG_LIVE_LECTURE_ID", past.mLectureId);
		}
	 }
  }
