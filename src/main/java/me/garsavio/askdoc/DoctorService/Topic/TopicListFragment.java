/*
 * Paged list of a doctor's topics. Each page is fetched as TopicDetail JSON and rendered through
 * TopicDetailsViewHolder, and item clicks go to TopicItemClickListener. setDoctorId must be called
 * before loading, because the id goes into every request URL.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.DoctorService.Topic.ViewHolder.TopicDetailsViewHolder;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;

public class TopicListFragment extends RemoteDataList2Fragment {

	private String mDoctorId;

	public void setDoctorId(String docId) {
		mDoctorId = docId;
	}

	@Override
	protected void initView(final View rootView) {
		super.initView(rootView);
		// Zero divider height and a transparent selector leave rows with no built-in separator or
		// press highlight.
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(final int start, final int pageSize) {
		// Converts the item offset to a 1-based page number: with a page size of 20, start 0 gives
		// page 1 and start 40 gives page 3.
		return new GenericJsonOperation2("/api/v5/doctor_topic/list?doctor_id=" + mDoctorId + "&page=" + (start / pageSize + 1),
				TopicDetail.class, getWebOperationCallback(start));
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
		adapter.setHolderForObject(TopicDetail.class, TopicDetailsViewHolder.class);
		return adapter;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new TopicItemClickListener(this);
	}

}
