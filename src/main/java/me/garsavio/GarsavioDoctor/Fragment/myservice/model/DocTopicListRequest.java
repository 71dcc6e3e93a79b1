/*
 * Builds the GET for one page of doctor topics, either the general news list or topic search
 * results, and parses the reply's topics array into TopicDetail objects. While parsing it also
 * reads new_comments_count and passes it to the optional OnNewReplyListener.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Fragment.myservice.DocTopicListFragment;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicSearchSource;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocTopicListRequest extends GetOperation {
	
	private int mPage = 1;
	private DocTopicListFragment.OnNewReplyListener mCallback;
	private TopicSearchSource mQuery;
	
	public DocTopicListRequest(int page, TopicSearchSource query, DocTopicListFragment.OnNewReplyListener callback) {
		mPage = page;
		mCallback = callback;
		mQuery = query;
	}

	@Override
    public final String buildUrlQuery() {
        // The search endpoint is used only when the source is search and the query text is
        // non-empty; a null source, another source or a blank query falls back to the plain list.
        if (mQuery == null || !TextUtils.equals(mQuery.getFrom(),
                "search") || TextUtils.isEmpty(mQuery.getQueryStr())) {
            // Locale.US keeps the page number in ASCII digits whatever the device locale is.
            return String.format(Locale.US, "/api/v8/doctor_news/list/?page=%d", mPage);
        } else {
            // The query is inserted URL encoded.
            return String.format(Locale.US, "/api/v8/home_search/more_topic/?page=%d&query=%s",
                    mPage, Uri.encode(mQuery.getQueryStr()));
        }
    }

	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String result) {
		List topics = null;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(result);
			JSONArray topicArray = json.getJSONArray("topics");
			// A missing count reads as 0. A missing topics array throws before this line, so the
			// callback is skipped.
			int count = json.optInt("new_comments_count", 0);
            topics = JSONableObject.fromJSONArray(topicArray, TopicDetail.class);
			if (mCallback != null) {
				mCallback.onNewReply(count);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // After a JSON error topics is still null, so the result wraps null.
        return new NetworkOperation.OperationResult(topics);
	}
}
