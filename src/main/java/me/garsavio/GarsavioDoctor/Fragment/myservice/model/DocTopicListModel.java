/*
 * Pages a doctor topic list through ListModelWithHints. It turns each requested offset into a page
 * number for DocTopicListRequest and passes on a callback that receives the new-reply count. The
 * empty-state hint depends on whether the list comes from a search.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.Fragment.myservice.DocTopicListFragment;
import me.garsavio.GarsavioDoctor.Fragment.myservice.DocTopicObject;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicSearchSource;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;

public final class DocTopicListModel extends ListModelWithHints<DocTopicObject> {
	
	private DocTopicListFragment.OnNewReplyListener mCallback;
	private TopicSearchSource mQuery;
	
	public DocTopicListModel(TopicSearchSource query) {
		mQuery = query;
	}
	
	@Override
	public final String emptyHint() {
        // Search results keep the base class hint; every other source, including a null query,
        // shows the topic-list empty text.
        if (mQuery != null && TextUtils
                .equals(mQuery.getFrom(), "search")) {
            return super.emptyHint();
        } else {
            return GarsavioApp.getInstance().getResources()
                    .getString(R.string.listview_topiclist_data_empty);
        }
    }
	
	public final void setCallback(DocTopicListFragment.OnNewReplyListener callback) {
		mCallback = callback;
	}

	@Override
	protected final void getDataByRange(int offset, int range) {
		// Pages start at 1: with range 10, offset 0 gives page 1 and offset 20 gives page 3. Range
		// must be nonzero because it is the divisor.
		int page = offset / range + 1;
		NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(
				new DocTopicListRequest(page, mQuery, mCallback), defaultHttpCallback(offset));
	}

}
