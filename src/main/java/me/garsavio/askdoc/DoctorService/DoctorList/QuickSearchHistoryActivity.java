/*
 * Shows a search box over a list of past searches kept per source, and switches the list to live
 * suggestions while the user types. mFrom picks the source, which selects the history store, the
 * hint and where a search leads. Text changes arrive as SearchKeyEvent on this activity's own bus.
 * restartSearch records a key, opens the doctor list or the hospital web page, and closes this
 * screen.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.keysearch.KeySearchResult;
import me.garsavio.askdoc.DoctorService.keysearch.SearchSuggestionOperation;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.QuickSearchHistory;
import me.garsavio.model.network.NetworkOperation;

@NBSInstrumented
public class QuickSearchHistoryActivity extends CYDoctorNetworkActivity40 implements TraceFieldInterface {
	EditText mSearchContent = null;
	TextView mEmptyTextView = null;
	ListView mHistoryListView = null;

	QuickSearchHistoryBaseAdapter mBaseAdapter;

	private TextView cancelButton = null;
	private ImageView mClearSearch = null;

	/**
	 * History list loaded in initAdapter; removeSingleLine edits it and writes it back to the
	 * store.
	 */
	private ArrayList<String> mDataArray = null;

	/**
	 * Footer row holding the clear-all button, built in initClearHistoryView and shown only while
	 * there is history.
	 */
	protected View mClearHistoryView;

	/**
	 * An instance bus rather than a global one, so SearchKeyEvent reaches this activity only when
	 * posted to this field.
	 */
	protected EventBus mEventBus = new EventBus();

	/**
	 * Source of the search; "TypeHospital" switches the hint and the destination, and each source
	 * keeps its own history store.
	 */
	@IntentArgs(key = "k1")
	protected String mFrom = "TypeDoctor";

	@IntentArgs(key = "z7")
	protected String mSearchKey;

	/**
	 * Suggestion request in flight, cancelled before a newer one is sent so only the latest key's
	 * request stays active.
	 */
	protected SearchSuggestionOperation mOperation = null;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
		// Registered before the views are built so onEventMainThread can receive SearchKeyEvent;
		// onDestroy unregisters it.
		mEventBus.register(this);
		
		this.setContentView(R.layout.activity_doctor_quick_search_history);
		// Order matters: initAdapter needs the views from initView and the footer from
		// initClearHistoryView.
		this.initView();
		this.initClearHistoryView();
		this.initAdapter();
		
    }

	@Override
	protected void parseExtras() {
		super.parseExtras();
		Uri uri = getIntent().getData();
		// The source is read from the "from" query parameter only when the activity is started
		// from a URI with no extras. A missing parameter leaves mFrom null, which fails every
		// "TypeHospital" check.
		if(this.getIntent().getExtras() == null && uri != null) {
			this.mFrom = uri.getQueryParameter("from");
		}
	}

    private void initView() {
		mSearchContent = (EditText) findViewById(R.id.quick_find_edit_text);
		mEmptyTextView = (TextView) findViewById(R.id.quick_history_textview_empty);
		mHistoryListView = (ListView) findViewById(R.id.search_history_listview);

		if (TextUtils.equals(mFrom, "TypeHospital")) {
			mSearchContent.setHint(getString(R.string.consultation_hospital_search_hint));
		}

		cancelButton = (TextView) findViewById(R.id.search_cancel);
		cancelButton.setOnClickListener(new SearchButtonClickListener(this));

		mClearSearch = (ImageView) findViewById(R.id.clear_search_content);
		mClearSearch.setOnClickListener(new ClearTextClickListener(this));

		mHistoryListView.setDividerHeight(1);
		mHistoryListView.setOnItemClickListener(new SearchItemClickListener(this));
		mEmptyTextView.setText("");
		// A prefilled key puts the cursor after its last character, so "flu" gives selection 3.
		if (TextUtils.isEmpty(mSearchKey)) {
			mSearchContent.setText("");
		} else {
			mSearchContent.setText(mSearchKey);
			mSearchContent.setSelection(mSearchKey.length());
		}
		mSearchContent.requestFocus();
	}

	/**
	 * The key goes into the current source's history before navigating, so it is listed the next
	 * time this screen opens. The destination opens with FLAG_ACTIVITY_CLEAR_TOP, and finish
	 * removes this screen.
	 */
	public void restartSearch(final String key) {
		QuickSearchHistory history = QuickSearchHistory.sharedInstance(this.mFrom);
		history.addSearchHistory(key);
		// For example, the key "a b" becomes the path /api/search/hospital/list_h5/?query=a%20b.
		if (TextUtils.equals(mFrom, "TypeHospital")) {
			// The key is inserted into the query string URL encoded.
			NV.of(this,
					Intent.FLAG_ACTIVITY_CLEAR_TOP, CommonWebViewActivity40.class,
					"z5", String.format("/api/search/hospital/list_h5/?query=%s", Uri.encode(key)),
					"ARG_AUTO_SET_TITLE", true
			);
		} else {
			// Other sources pass the raw key to the doctor list under the same extra key this
			// activity reads its prefill from.
			NV.of(
					this,
					Intent.FLAG_ACTIVITY_CLEAR_TOP,
					FindDoctorListActivity.class,
					"z7",
					key);
		}
		finish();
	}

    /**
     * Starts in history mode. An empty history shows the empty text and leaves out the clear
     * footer.
     */
    private void initAdapter() {
		mBaseAdapter = new QuickSearchHistoryBaseAdapter(this);
		mBaseAdapter.setHolderForObject(KeySearchResult.SearchItem.class,
				QuickSearchHistoryBaseAdapter.QuickSearchHistoryViewHolder.class);
		mDataArray = QuickSearchHistory.sharedInstance(mFrom)
				.getSearchHistoryList();
		mBaseAdapter.clearItems();
		mBaseAdapter.setIsHistory(true);
		mBaseAdapter.addAllItems(mDataArray);
		mBaseAdapter
				.setItemClearListener(new DeleteHistoryClickListener(this));
		mEmptyTextView.setVisibility(mDataArray.size() > 0 ? View.GONE
				: View.VISIBLE);
		if (mDataArray.size() > 0) {
			mBaseAdapter.addFooter(mClearHistoryView);
		}
		mHistoryListView.setAdapter(mBaseAdapter);
		mSearchContent.addTextChangedListener(new SearchTextWatcher(this));

		mSearchContent
				.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private void initClearHistoryView() {
		// Inflated with no parent, so its size comes from the list params set below: full width
		// and margin48 high.
		mClearHistoryView = getLayoutInflater().inflate(
				R.layout.view_quick_search_history_clear, null);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, getResources()
						.getDimensionPixelSize(R.dimen.margin48));
		mClearHistoryView.setLayoutParams(layoutParams);
		mClearHistoryView.findViewById(R.id.searchhistory_btn_clear)
				.setOnClickListener(new ClearHistoryClickListener(this));
	}

	/**
	 * Removes the first entry equal to title. A null title, an absent title or an empty list does
	 * nothing. When the last entry goes, the footer is removed from the list view and the empty
	 * text shows. The edited list is then saved as the store's history.
	 */
	public void removeSingleLine(View footerView, String title) {
		if (mDataArray != null && !mDataArray.isEmpty() && title != null
				&& mDataArray.contains(title)) {
			mDataArray.remove(title);
			mBaseAdapter.clearItems();
			mBaseAdapter.addAllItems(mDataArray);
			mBaseAdapter.notifyDataSetChanged();

			if (mDataArray.isEmpty()) {
				mHistoryListView.removeFooterView(footerView);
				mEmptyTextView.setVisibility(View.VISIBLE);
			}

			QuickSearchHistory.sharedInstance(mFrom).setSearchHistoryList(
					mDataArray);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEventBus.unregister(this);
	}

	/**
	 * Empty text returns to history mode: it hides the clear icon, sets the button to cancel and
	 * reloads the stored history. Any other text switches to suggestion mode, empties the list,
	 * drops the footer and requests suggestions for that text.
	 */
	public void onEventMainThread(SearchKeyEvent event) {
		if (TextUtils.isEmpty(event.mSearchKey)) { // search content is empty
			mClearSearch.setVisibility(View.GONE);
			cancelButton.setText(getString(R.string.cancel));

			mBaseAdapter.setIsHistory(true);

			mBaseAdapter.clearItems();
			ArrayList<String> list = QuickSearchHistory.sharedInstance(mFrom)
					.getSearchHistoryList();

			setVisibility((list != null && list.size() > 0) ? true : false);
			mBaseAdapter.addAllItems(list);
			// The footer is added back only when there is more than one row and it is not already
			// a footer, so repeated events do not stack it.
			if (mBaseAdapter.getCount() > 1 && mClearHistoryView != null
					&& mBaseAdapter.getFooters().indexOf(mClearHistoryView) < 0) {
				mBaseAdapter.addFooter(mClearHistoryView);
			}
			mBaseAdapter.notifyDataSetChanged();
		} else // input something
		{
			mClearSearch.setVisibility(View.VISIBLE);
			cancelButton.setText(getString(R.string.search));
			mBaseAdapter.setIsHistory(false);
			mBaseAdapter.clearItems();
			mBaseAdapter.getFooters().remove(mClearHistoryView);
			mBaseAdapter.notifyDataSetChanged();

			if (mOperation != null) {
				mOperation.cancel();
			}

			// "find_doctor" is sent whatever the source, and the results go to a new
			// KeySearchCallback.
			mOperation = new SearchSuggestionOperation(event.mSearchKey,
					"find_doctor", getCallback());
			mOperation.sendOperation(this.getScheduler());
		}
	}

	public NetworkOperation.OperationListener getCallback() {
		return new KeySearchCallback(this);
	}

	/**
	 * isShow means the list has rows, so the empty text is hidden; otherwise it is shown.
	 */
	final void setVisibility(boolean isShow) {
		mEmptyTextView.setVisibility(isShow ? View.GONE : View.VISIBLE);
	}

	public static final class SearchKeyEvent {
		public SearchKeyEvent(String searchKey) {
			mSearchKey = searchKey;
		}

		public String mSearchKey;
	}

	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Lifecycle events are reported to the monitoring agent by class name before the base
		// handling runs.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}


	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}


	@Override
	public void onStart() {
		// Start and stop are reported to the application state monitor by class name before the
		// base handling runs.
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getSimpleName());
		super.onStart();
	}


	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getSimpleName());
		super.onStop();
	}
}
