/*
 * Lists a room's past lives as a paged remote list. Each page is fetched with PastLivesRequest for
 * mRoomId, PastLiveListHolder draws the rows, and taps open the detail through
 * PastLiveItemClickListener.
 */
package me.garsavio.live.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.PastLiveDetail;
import me.garsavio.live.model.PastLiveListHolder;
import me.garsavio.live.model.PastLivesRequest;
import me.garsavio.model.network.NetworkOperation;

public class PastLiveListFragment extends RemoteDataList2Fragment {
	
	@IntentArgs(key = "ARG_LIVE_ROOM_ID")
	protected String mRoomId;
	
	@Override
	protected void initView(View v) {
		super.initView(v);
		setEmptyContent(getString(LiveResources.StringRes2.live_introduction_speaker_list_empty));
		getListView().setDividerHeight(0);
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(int offset, int size) {
		// Pages are numbered from 1, so offset 20 with size 10 requests page 3. size must not be
		// zero, or the division throws ArithmeticException.
		return new PastLivesRequest(mRoomId, offset / size + 1, getWebOperationCallback(offset));
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		ListAdapter oldAdapter = getListView().getAdapter();
		G7BaseAdapter adapter = null;
		// Reusing the list's current G7BaseAdapter keeps its holder mapping and rows across calls;
		// only a new adapter needs the PastLiveDetail mapping.
		if (null != oldAdapter && oldAdapter instanceof G7BaseAdapter) {
			adapter = (G7BaseAdapter) oldAdapter;
		} else {
			adapter = new G7BaseAdapter(getActivity());
			adapter.setHolderForObject(PastLiveDetail.class, PastLiveListHolder.class);
		}
		return adapter;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new PastLiveItemClickListener(this);
	}
}
