/*
 * Runs the search screen: a text field whose content decides whether one list shows the stored
 * history or live server suggestions, plus hot keywords and shortcut entries to symptom, disease,
 * drug, self-test and lab pages. Input changes arrive as SearchKeyEvent on the activity's own
 * EventBus. An empty key reloads history, while a non-empty key cancels any pending
 * SearchSuggestionOperation and starts a new one whose callback fills the adapter. doSearch
 * records a submitted key in history and navigates with request code 1557, and a successful return
 * writes the key back into the field. The list height is recomputed by hand after content changes.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.DoctorList.QuickSearchHistoryBaseAdapter;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListActivity;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.diseases.DiseaseListActivity;
import me.garsavio.knowledge.drugs.DrugsListActivity;
import me.garsavio.knowledge.laboratory.LabSelectionActivity;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.model.app.ApiUrls;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;

import org.json.JSONArray;

@NBSInstrumented
@ContentView(idStr = "activity_search_suggestion")
public class SearchSuggestionActivity extends CYDoctorNetworkActivity40 implements TraceFieldInterface{
    /**
     * Preference key holding the hot keywords as a JSON array string; initView reads it only when
     * the intent brought no keywords.
     */
    public static final String SP_KEY = "hot_search_keys";

    @ViewBinding(idStr = "act_search_suggestion_et_search")
    protected EditText mETSearch;

    /**
     * The three launch extras default to "" so the TextUtils.isEmpty checks in onContinueCreate
     * and initView work when an extra is absent.
     */
    @IntentArgs(key = "ARG_HOT_SEARCH_KEYWORDS")
    protected String mHotSearchKeywords = "";
    @IntentArgs(key = "z7")
    protected String mSearchKey = "";
    @IntentArgs(key = "Arg.ARG_SHOW_SEARCH_KEY")
    protected String mShowSearchKey = "";

    @ViewBinding(idStr = "act_search_suggestion_tv_cancel")
    protected TextView mTVCancel;

    @ViewBinding(idStr = "act_search_suggestion_lv_container")
    protected ListView mListView;

    @ViewBinding(idStr = "hot_search_keyword_layout")
    protected ViewGroup mHotSearchKeywordLayout;

    @ViewBinding(idStr = "search_wrap_layout")
    protected ViewGroup searchWrapLayout;

    @ViewBinding(idStr = "search_navigaton")
    protected ViewGroup mSearchNavigaton;

    @ViewBinding(idStr = "act_search_suggestion_v_history_divider")
    protected View mHistoryDivider;

    @ViewBinding(idStr = "search_suggestion_divider")
    protected View mSearchSuggestionDivider;

    @ViewBinding(idStr = "search_navigation_divider")
    protected View mSearchNavigationDivider;

    /**
     * Private bus instance, registered in onContinueCreate and unregistered in onDestroy; only
     * events posted to this same instance reach onEventMainThread.
     */
    protected EventBus mEventBus = new EventBus();
    /**
     * mAdapter holds either history strings (history mode) or server suggestions, and
     * SearchItemClickListener picks its log event from that mode. mClearHistoryView is the header
     * with the clear button, added only in history mode when more than one row is listed.
     */
    protected QuickSearchHistoryBaseAdapter mAdapter;
    protected View mClearHistoryView;
    /**
     * The current suggestion request, kept so that a newer key can cancel it before starting its
     * own.
     */
    protected SearchSuggestionOperation mOperation = null;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        mEventBus.register(this);

        // A key passed at launch is searched immediately, before initAdapter and initView. This
        // works because doSearch uses neither the adapter nor the list.
        if (!TextUtils.isEmpty(mSearchKey)) {
            doSearch(mSearchKey);
        }
        if (!TextUtils.isEmpty(mShowSearchKey)) {
            setSearchInput(mShowSearchKey);
        }

        initAdapter();
        initView();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    private void initAdapter() {
        // Starts the adapter in history mode, filled with the stored history. The divider check
        // here runs before initView attaches the adapter to the list.
        mAdapter = new QuickSearchHistoryBaseAdapter(this);
        mAdapter.setHolderForObject(KeySearchResult.SearchItem.class, QuickSearchHistoryBaseAdapter.QuickSearchHistoryViewHolder.class);
        mAdapter.setItemClearListener(new ItemClearListener(this));
        mAdapter.setIsHistory(true);
        mAdapter.clearItems();
        mAdapter.addAllItems(SearchSuggestHistoryManager.sharedInstance().getSearchHistoryList());
        checkIfShowHistoryDivider();
    }

    /**
     * Shows both list dividers when the adapter exists and reports at least one row, and hides
     * them when it is empty or not yet created.
     */
    final void checkIfShowHistoryDivider() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mHistoryDivider.setVisibility(View.VISIBLE);
            mSearchSuggestionDivider.setVisibility(View.VISIBLE);
        } else {
            mHistoryDivider.setVisibility(View.GONE);
            mSearchSuggestionDivider.setVisibility(View.GONE);
        }
    }

    protected void initView() {
        mETSearch.addTextChangedListener(new SearchTextWatcher(this));
        mETSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Puts the cursor after any text already set from mShowSearchKey.
        mETSearch.setSelection(mETSearch.getText().length());
        mETSearch.requestFocus();

        initClearHistoryView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new SearchItemClickListener(this));
        // The clear-history header is added only with two or more entries. For example, history
        // [a] gets no header, while [a, b] gets one.
        if (mAdapter.getCount() > 1) {
            mAdapter.addHeader(mClearHistoryView);
            mAdapter.notifyDataSetChanged();
        }

        checkIfShowHistoryDivider();
        // Hot keywords come from the intent first and fall back to the SP_KEY preference, then are
        // parsed as a JSON array of strings. Any exception while parsing hides the whole
        // hot-keyword section instead of propagating.
        if(TextUtils.isEmpty(mHotSearchKeywords))
            mHotSearchKeywords = PreferenceUtils.get(GarsavioApp.getAppContext(), SP_KEY, "");
        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(mHotSearchKeywords);
            String[] temp = new String[jsonArray.length()];
            for(int index=0; index<jsonArray.length(); index++) {
                temp[index] = jsonArray.getString(index);
            }
            addHotSearchKeyword(temp);
        }catch (Exception e){
            e.printStackTrace();
            searchWrapLayout.setVisibility(View.GONE);
        }
        resetListViewHeight();
    }

    protected void initClearHistoryView() {
        // Inflated without a parent; it reaches the screen only as an adapter header, added in
        // initView or onEventMainThread.
        mClearHistoryView = getLayoutInflater().inflate(R.layout.layout_search_suggestion_header, null);
        mClearHistoryView.findViewById(R.id.search_suggest_tv_clear).setOnClickListener( new ClearHistoryClickListener(this));
    }

    /**
     * Runs on the main thread for each SearchKeyEvent posted to mEventBus. An empty key shows the
     * navigation again, reloads the stored history, and re-adds the clear header when more than
     * one row is listed; the indexOf check keeps it from being added twice. A non-empty key first
     * empties the list and removes the header, so old rows disappear while the request is pending,
     * then issues a new request.
     */
    public void onEventMainThread(SearchKeyEvent event) {
        final String searchKey = event.mSearchKey;
        if (TextUtils.isEmpty(searchKey)) {
            setVisibility(false);

            mAdapter.setIsHistory(true);
            mAdapter.clearItems();
            ArrayList<String> list = SearchSuggestHistoryManager.sharedInstance().getSearchHistoryList();
            mAdapter.addAllItems(list);

            if (mAdapter.getCount() > 1 && mClearHistoryView != null && mAdapter.getHeaders().indexOf(mClearHistoryView) < 0) {
                mAdapter.addHeader(mClearHistoryView);
            }
            mAdapter.notifyDataSetChanged();

            checkIfShowHistoryDivider();
            resetListViewHeight();

        } else {
            mAdapter.setIsHistory(false);
            mAdapter.clearItems();
            mAdapter.getHeaders().remove(mClearHistoryView);
            mAdapter.notifyDataSetChanged();
            checkIfShowHistoryDivider();
            resetListViewHeight();

            // The previous operation is cancelled before a new one is created, so mOperation
            // tracks only the latest key, and each request gets its own SearchOperationCallback.
            if(mOperation != null){
                mOperation.cancel();
            }
            mOperation = new SearchSuggestionOperation(searchKey, SearchSuggestionOperation.TYPE_ALL_SEARCH, getCallback());
            mOperation.sendOperation(this.getScheduler());
        }
    }

    public NetworkOperation.OperationListener getCallback() {
        return new SearchOperationCallback(this);
    }
    /**
     * The parameter is a hide flag: true sets the navigation entries, the hot-keyword wrapper and
     * their divider to GONE, and false sets them to VISIBLE.
     */
    final void setVisibility(boolean hide) {
        int visibility = hide ? View.GONE : View.VISIBLE;
        mSearchNavigaton.setVisibility(visibility);
        searchWrapLayout.setVisibility(visibility);
        mSearchNavigationDivider.setVisibility(visibility);
    }

    /**
     * Sizes the ListView to the sum of its rows so the whole list shows inside its parent. Each
     * row is built through getView without a recycled view and measured unconstrained, then the
     * dividers between rows are added. Example: 3 rows of 40px with a 1px divider give 3*40 + 1*2
     * = 122px.
     */
    final void resetListViewHeight() {
        ListAdapter la = mListView.getAdapter();
        if (la != null) {
            int count = la.getCount();
            int totalHeight = 0;
            for (int i = 0; i < count; i++) {
                View itemView = la.getView(i, null, mListView);
                itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams lp = mListView.getLayoutParams();
            lp.height = totalHeight + mListView.getDividerHeight() * (count - 1);
            mListView.setLayoutParams(lp);
        }
    }

    @ClickResponder(idStr = "act_search_suggestion_iv_clear")
    protected void onClickClear(View view) {
        mETSearch.setText("");
    }

    @ClickResponder(idStr = "act_search_suggestion_tv_cancel")
    protected void onClickCancel(View view) {
        EventLogger.getInstance(this).addEvent("HomeSearchCancelClick");
        finish();
    }

    /**
     * Carries the current input text to onEventMainThread; TextUtils.isEmpty treats a null or
     * empty mSearchKey as the history case.
     */
    public static final class SearchKeyEvent {

        public SearchKeyEvent(String key) {
            mSearchKey = key;
        }

        public String mSearchKey;

    }

    /**
     * Checks the key in three steps, each ending with a toast and no navigation on failure: blank
     * after trimming, no network, then a UTF-8 URL-encoding attempt whose result is discarded.
     * Only a key that passes all three is added to history and handed, together with the home
     * search URL, on under extras "z7" and "z5".
     */
    public void doSearch(String searchKey) {
        if (searchKey == null || TextUtils.isEmpty(searchKey.trim())) {
            showToast(R.string.search_conent_empty_tip);
            return;
        }
        AppUtils.hideSoftInput(this);

        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_not_available);
            return;
        }

        try {
            URLEncoder.encode(searchKey, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.search_cannot_input_strange_char);
            return;
        }
        SearchSuggestHistoryManager.sharedInstance().addSearchHistory(searchKey);
        String url = ApiUrls.getHomeSearchUrl(searchKey);

        // Request code 1557 matches the check in onActivityResult. FLAG_ACTIVITY_REORDER_TO_FRONT
        // is Android's flag for bringing an existing instance forward instead of stacking a new
        // one.
        NV.orf(this, 1557, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW", "z7", searchKey, "z5", url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // intent.getExtras() is dereferenced directly, so a RESULT_OK reply must carry extras with
        // the key under "z7".
        if (requestCode == 1557 && resultCode == RESULT_OK) {
            setSearchInput(intent.getExtras().getString("z7"));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * searchKey must be non-null because its length sets the cursor position after the text.
     */
    private void setSearchInput(String searchKey) {
        mETSearch.setText(searchKey);
        mETSearch.setSelection(searchKey.length());
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further SearchKeyEvent delivery to the destroyed activity.
        mEventBus.unregister(this);
    }

    /**
     * An empty array hides the section. Otherwise each keyword gets an inflated cell that carries
     * the keyword as its view tag and shares onHotSearchKeywordClickListener, and the cells are
     * then flowed into rows.
     */
    private void addHotSearchKeyword(String[] hotKeyword){
        if(hotKeyword.length == 0)
            searchWrapLayout.setVisibility(View.GONE);
        else {
            searchWrapLayout.setVisibility(View.VISIBLE);
            ArrayList<View> arr = new ArrayList<View>();
            for (int i = 0; i < hotKeyword.length; i++) {
                String hotKey = hotKeyword[i];

                View v = LayoutInflater.from(this).inflate(R.layout.cell_search_hot_keyword, null);
                TextView contentTV = (TextView) v.findViewById(R.id.content);
                contentTV.setText(hotKey);
                v.setTag(hotKey);
                v.setOnClickListener(onHotSearchKeywordClickListener);
                arr.add(v);
            }

            View[] views = arr.toArray(new View[arr.size()]);
            populateView(mHotSearchKeywordLayout, views, this);
        }
    }

    /**
     * Wraps cells into horizontal rows like a flow layout, limited to the screen width minus 20dp.
     * The measured widths are summed per row; once the running total reaches the limit, the
     * current row is committed and the cell that crossed it starts a new row. Example: with a
     * 700px limit and cells of 300, 300 and 200, the totals 300 and 600 stay in row one, then 800
     * ≥ 700 commits row one and row two starts at 200.
     */
    private void populateView(ViewGroup parent, View[] views, Context context) {
        Display display = getWindowManager().getDefaultDisplay();
        // Clears old rows so a repeated call does not append a second set.
        parent.removeAllViews();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;

        final int maxWidth = width - AppUtils.dpToPx(this, 20.0F);

        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.START);

        int currentWidth = 0;
        row.setOrientation(LinearLayout.HORIZONTAL);

        for(View view : views) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Measured unconstrained, so the keyword's natural width sets both the cell width and
            // the wrap decision.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            cell.addView(view, new LinearLayout.LayoutParams(view.getMeasuredWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            cell.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            currentWidth = currentWidth + view.getMeasuredWidth();
            if(currentWidth >= maxWidth) {
                parent.addView(row);

                row = new LinearLayout(context);
                row.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.START);
                row.addView(cell, new LinearLayout.LayoutParams(cell.getMeasuredWidth(), cell.getMeasuredHeight()));
                currentWidth = cell.getMeasuredWidth();
            } else {
                row.addView(cell);
            }
        }
        // The last row is never committed inside the loop, so it is added here.
        parent.addView(row);
    }

    /**
     * One listener shared by every hot-keyword cell. As a field initializer it exists before
     * onContinueCreate runs.
     */
    protected View.OnClickListener onHotSearchKeywordClickListener = new HotKeywordClickListener(this);

    /**
     * Each shortcut entry logs its own event name and then opens the matching screen through NV.o.
     */
    @ClickResponder(idStr = "search_suggest_tv_symptom_entry")
    void onClickSymptom(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckSymptomSelf");
        NV.o(this, AvatarActivity.class);
    }

    @ClickResponder(idStr = "search_suggest_tv_disease_entry")
    void onClickDisease(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckDiseaseStorage");
        NV.o(this, DiseaseListActivity.class);
    }

    @ClickResponder(idStr = "search_suggest_tv_drug_entry")
    void onClickDrug(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckDrugsStorage");
        NV.o(this, DrugsListActivity.class);
    }

    @ClickResponder(idStr = "search_suggest_tv_self_test_entry")
    void onClickSelfTest(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckHealthEvaluationTool");
        NV.o(this, HealthTestListActivity.class);
    }

    @ClickResponder(idStr = "search_suggest_tv_lab_report_entry")
    void onClickLabReport(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckAssayForm");
        NV.o(this, LabSelectionActivity.class);
    }

    /*------start NBS Instrument------*/

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This hook and the three after it report the activity's simple class name to the NBS
        // tracing agent before calling super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
    /*------end NBS Instrument------*/

}
