/*
 * Shows the saved search history and lets the user run a new search from the search bar.
 * onContinueCreate sets the title, the item click listener and the editor action listener, and
 * fills the list from SearchHistoryManager through a SearchHistoryBaseAdapter. search checks the
 * typed keyword, records it, refreshes the list and passes it on toward SearchResultActivity.
 * initAdapter must run before search or refreshHistory, since both use mBaseAdapter.
 */
package me.garsavio.knowledge.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;
import me.garsavio.model.data.SearchHistoryManager;

@URLRegister(url = "garsavio://search/history/")
@ContentView(idStr="activity_search_history")
@NBSInstrumented
public class SearchHistoryActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	@ViewBinding(idStr = "search_bar_edittext")
	protected EditText mSearchKeyView;

	@ViewBinding(idStr = "searchhistory_listview_list")
	protected ListView mListView;
	@ViewBinding(idStr = "searchhistory_textview_empty")
	protected TextView mEmptyView;

    /**
     * Set once by initAdapter and reused by refreshHistory; it holds the history strings as one
     * group, plus the clear footer when the history was non-empty at setup.
     */
    SearchHistoryBaseAdapter mBaseAdapter;
 
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {

		super.onContinueCreate(savedInstanceState);

		setTitle(R.string.search_title);

        mListView.setOnItemClickListener(getOnItemClickListener());

        mEmptyView.setText("");

        initAdapter();

		initSearchView();
	}

    /**
     * Builds the adapter from the stored history: String items are drawn with
     * SearchHistoryViewHolder, the empty-state text shows only for an empty list, and a list with
     * entries gets a clear-history footer. The footer is added only here, so a history that starts
     * empty gains no footer from later searches.
     */
    protected void initAdapter() {
        mBaseAdapter = new SearchHistoryBaseAdapter(this);
        mBaseAdapter.setHolderForObject(String.class, SearchHistoryBaseAdapter.SearchHistoryViewHolder.class);

        List<String> strArr = SearchHistoryManager.sharedInstance().getSearchHistoryList();

        mBaseAdapter.clearItems();
        mBaseAdapter.addGroup(strArr, null);

        // The empty-state text is hidden as soon as at least one entry exists, for example for a
        // stored list of size 3.
        mEmptyView.setVisibility(strArr.size() > 0 ? View.GONE : View.VISIBLE);

        if (strArr.size() > 0) {
            View footerView = getLayoutInflater().inflate(R.layout.view_search_history_clear, null);
            // The footer row is full width and margin48 tall, converted to pixels for the current
            // screen density.
            int height = getResources().getDimensionPixelSize(R.dimen.margin48);
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

            mBaseAdapter.addFooter(footerView);
            mBaseAdapter.notifyDataSetChanged();

            footerView.findViewById(R.id.searchhistory_btn_clear).setOnClickListener(new ClearHistoryClickListener(this));
        }

        mListView.setAdapter(mBaseAdapter);
    }

    /**
     * Reloads the stored list into the existing adapter after a search is recorded. Only a list of
     * exactly one entry hides the empty view; other sizes leave its visibility as it was.
     */
    protected void refreshHistory() {
        List<String> strArr = SearchHistoryManager.sharedInstance().getSearchHistoryList();

        if (strArr.size() == 1) {
            mEmptyView.setVisibility(View.GONE);
        }

        mBaseAdapter.clearItems();
        mBaseAdapter.addGroup(strArr, null);
        mBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Protected so a subclass can supply its own item click handling; the default passes this
     * activity to HistoryItemClickListener.
     */
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HistoryItemClickListener(this);
    }

	@Override
	public void onBackPressed() {
		// The soft keyboard is hidden after the superclass has handled the back press.
		super.onBackPressed();
		
		AppUtils.hideSoftInput(this);
	}

    @ClickResponder(idStr = "search_bar_button")
    protected void onSearchClicked(View view) {
        search();
    }

	private void initSearchView() {

		mSearchKeyView.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

     final void search() {
		
		String keyword = mSearchKeyView.getText().toString();
		
		// Both checks are needed: isEmpty catches "", and the trimmed check catches input made
		// only of spaces, such as "   ", which shows the empty-content toast and stops.
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
			this.showToast(R.string.search_conent_empty_tip);
			return;
		} 
		
		// The keyword is stored and the list redrawn before moving on, so the history shown on
		// return already includes it; the untrimmed text is what gets stored and sent.
		SearchHistoryManager.sharedInstance().addSearchHistory(keyword);
		refreshHistory();

		// NV.of receives the reorder-to-front flag, the SearchResultActivity class, the keyword
		// under z7, and true under both z9 and is_from_search_history.
		NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, SearchResultActivity.class,
                "z7", keyword,
                "z9", Boolean.valueOf(true),
                "is_from_search_history", Boolean.valueOf(true));
	}

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle hooks report the simple class name to the tracing agent first, then call
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
