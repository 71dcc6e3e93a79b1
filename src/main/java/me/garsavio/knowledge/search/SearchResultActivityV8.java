/*
 * Shows search results for a key that comes from the z7 extra or from a key_word query parameter
 * on the intent URI. initView hands the key to the result fragment and the search input, and
 * startSearch raises the loading fragment before a SearchModelV8 query. showSearchResult,
 * showEmptyResult and showErrorResult render the outcomes, and ads come through a separate
 * SearchAdModel query handled by showAd. The action bar is hidden, and the back view returns the
 * key to the caller with RESULT_OK. The lifecycle overrides report events to the tracing agent.
 */
package me.garsavio.knowledge.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.model.data.Survey;
import me.garsavio.model.datamanager.SurveyManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.SearchAdModel;
import me.garsavio.search.model.SearchModelV8;
import me.garsavio.search.model.SearchResponse;
import me.garsavio.search.model.data.SearchAdInfo;
import me.garsavio.search.model.data.SearchAdItem;
import me.garsavio.search.model.data.SearchResultBase;

@NBSInstrumented
@ContentView(idStr = "activity_search_result_v8")
public class SearchResultActivityV8 extends CYSupportNetworkActivity implements GarsavioLoadingFragment.RetryCallback,
        TraceFieldInterface {
    @ViewBinding(idStr = "searchresult_fragment_result")
    protected SearchResultFragmentV8 mSearchResultFragment;
    @ViewBinding(idStr = "find_doctor_textview_search")
    protected TextView mSearchInputView;
    @ViewBinding(idStr = "searchresult_textview_survey")
    protected TextView mSurveyView;
    @ViewBinding(idStr = "searchresult_linearlayout_result")
    protected View mResultView;
    @ViewBinding(idStr = "give_insurance")
    protected View mGiveInsuranceView;
    @ViewBinding(idStr = "search_result_imageview_bottom_banner")
    protected ImageView mBottomBanner;

    @IntentArgs(key = "z7")
    protected String mSearchKey;
    /**
     * showAd applies ads only while this is non-null.
     */
    protected SearchResponse mSearchResult;
    /**
     * onClickSurvey reads this field instead of querying SurveyManager, so a null value sends the
     * click to the request-49 branch.
     */
    private Survey dailySv;

    /**
     * Hides the result and insurance views under the loading hint before querying, so a rerun
     * never shows the previous key's results; used by initView and onRetryClicked.
     */
    private void startSearch(String key){
        getLoadingFragment().showLoading(getSearchHint());
        mResultView.setVisibility(View.GONE);
        mGiveInsuranceView.setVisibility(View.GONE);

        doSearch(key);
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // Running after super means a non-empty key_word parameter overrides the z7 extra; an
        // absent or empty parameter leaves the extra's value.
        Uri data = getIntent().getData();
        if (data != null) {
            String keyword = data.getQueryParameter("key_word");
            if (!TextUtils.isEmpty(keyword)) {
                mSearchKey = keyword;
            }
        }
    }

    /**
     * A new model and listener are made for each search, with the key carried by the listener.
     */
    protected void doSearch(String key){
        SearchModelV8 model = new SearchModelV8(this);
        model.setOnModelStatusChangedListener(new SearchResultV8LoadListener(this, key));
        model.generalQuery(key);
    }

    protected void addSearchAd(String key){
        SearchAdModel model = new SearchAdModel(this);
        model.setOnModelStatusChangedListener(new SearchAdV8LoadListener(this));
        model.generalQuery(key);
    }

    protected void showAd(SearchAdInfo adInfo) {

        if(mSearchResult != null && adInfo != null && adInfo.ads != null){
            showBottomBannerAd(adInfo.getItemByType("self_bottom_user"));
            mSearchResultFragment.setAdInfo(adInfo);
        }
    }

    /**
     * Each time an item is present, a show event is logged before the image loads and the click
     * listener is set.
     */
    protected void showBottomBannerAd(SearchAdItem item){
        if(item != null){
            mBottomBanner.setVisibility(View.VISIBLE);
            EventLogger.getInstance(getApplicationContext()).addEvent("SearchResultBottomBannerShow");
            Picasso.with(getApplicationContext()).load(item.imageUrl).into(mBottomBanner);
            mBottomBanner.setOnClickListener(new SearchAdBannerV8ClickListener(this, item));
        }
    }

    protected String getSearchHint(){
        return getString(me.garsavio.knowledge.KnowledgeResources.StringRes2.searchresult_searching_hint);
    }

    @Override
    public void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.setTitle(me.garsavio.knowledge.KnowledgeResources.StringRes2.searchresult_activity_title);
        // With the action bar hidden, leaving the screen through the layout goes through the back
        // view handled by onBack.
        this.getSupportActionBar().hide();
        getLoadingFragment().setCallback(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the search with the current mSearchKey; parseExtras is not called here.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        mSearchResultFragment.setSearchKey(mSearchKey);
        mSearchResultFragment.setMoreDiseaseKey(mSearchKey);
        if (mSearchInputView != null) {
            mSearchInputView.setText(mSearchKey);
        }
        startSearch(mSearchKey);
    }

    @ClickResponder(idStr = "back")
    protected void onBack(View view) {
        // The current key is returned under z7 with RESULT_OK, so the caller can restore its
        // search text.
        Intent intent = new Intent();
        intent.putExtra("z7", mSearchKey);
        setResult(RESULT_OK, intent);
        finish();
    }

    @ClickResponder(idStr = "searchresult_button_submit_problem")
    protected void onSubmitProblem(View view){
        FlurryLogger.logFlurry("SearchResultClick", "position", "submit");
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12", mSearchKey);
    }

    @ClickResponder(idStr = "searchresult_textview_survey")
    protected  void onClickSurvey(View view){
        // With a non-empty survey its page opens with the title taken automatically and the survey
        // is marked taken; otherwise the request-49 screen starts, matched in onActivityResult.
        if (dailySv != null && !dailySv.isEmpty()) {
            NV.o(this, CommonWebViewActivity40.class,
                    "z5", dailySv.getSurveyUrl(), "ARG_AUTO_SET_TITLE", true);
            SurveyManager.getInstance(getApplicationContext()).dailySurveyTaken();
        } else {
            NV.or(this, 49, "me.garsavio.GarsavioIntent.ACTION_SUGGEST", "k1", "");
        }
    }

    @ClickResponder(idStr = "searchresult_layout_question")
    protected void onClickEditProblem(View view){
        finish();
        FlurryLogger.logFlurry("SearchResultClick", "position", "edit");
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // result of the suggest screen
        if (requestCode == 49) {
            // A successful return from the request-49 screen hides the survey link.
            if (result == RESULT_OK) {
                if(mSurveyView != null) {
                    mSurveyView.setVisibility(View.GONE);
                    SurveyManager.getInstance(getApplicationContext()).isDiseaseDetailSurveyTaken();
                }
            }
        }
    }

    @Override
    public void onRetryClicked() {
        startSearch(mSearchKey);
    }

    /**
     * The result view shows for any non-empty list, but the empty state depends on the loop below.
     */
    protected void showSearchResult(SearchResponse response){
        findViewById(Id.searchresult_scrollview_bottom).setVisibility(View.VISIBLE);
        mResultView.setVisibility(!response.getResultList().isEmpty() ? View.VISIBLE : View.GONE);
        if(!response.getResultList().isEmpty()){
            mSearchResultFragment.setSearchResult(response);
        }

        // the result counts as empty when every entry in it is empty
        boolean isEmptyResult = response.getResultList().isEmpty();
        if(!isEmptyResult) {
            isEmptyResult = true;
            // Example: two entries that both report isEmpty keep the flag true, so the empty
            // message shows over a visible result view; the first non-empty entry sets false and
            // stops the loop.
            for(SearchResultBase base : response.getResultList()) {
                if(!base.isEmpty()) {
                    isEmptyResult = false;
                    break;
                }
            }
        }

        getLoadingFragment().showEmpty(isEmptyResult,
                getString(StringRes2.searchresult_empty_content), Background.icon_load_empty);
    }

    protected void showErrorResult(Exception e){
        mResultView.setVisibility(View.GONE);
        getLoadingFragment().showError(getString(StringRes2.searchresult_fail_content), Background.icon_load_error);
    }

    /**
     * Unlike showSearchResult, this needs no response and hides the result view before showing the
     * empty message and icon.
     */
    protected void showEmptyResult() {
        mResultView.setVisibility(View.GONE);
        getLoadingFragment().showEmpty(true,
                getString(StringRes2.searchresult_empty_content), Background.icon_load_empty);
    }

    @ClickResponder(idStr = "quick_ask_button")
    void quickAsk(View view){
        // The search key is not passed on; the ask screen gets only the k1 value self_check.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "k1", "self_check");
    }

    /**
     * The tracing hooks record the simple class name before the framework callback runs.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
