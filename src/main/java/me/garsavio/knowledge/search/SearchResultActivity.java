/*
 * Shows the results of a free-text search. The search key arrives as an extra, initView hands it
 * to the result fragment and the question label, and startSearch raises the loading fragment
 * before a GeneralSearchModel query whose listener receives the outcome. showSearchResult and
 * showErrorResult render a response or a failure, and a separate SearchAdModel query feeds showAd.
 * Click handlers are tied to view ids by @ClickResponder and wired through the processor, and the
 * survey handler can start a screen under request code 49 that onActivityResult checks. The
 * lifecycle overrides report activity events to the tracing agent before calling super.
 */
package me.garsavio.knowledge.search;

import android.content.Intent;
import android.graphics.Color;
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
import me.garsavio.knowledge.KnowledgeResources.BoolRes;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.model.data.Survey;
import me.garsavio.model.data.ad.AdInfo;
import me.garsavio.model.datamanager.SurveyManager;
import me.garsavio.search.model.GeneralSearchModel;
import me.garsavio.search.model.SearchAdModel;
import me.garsavio.search.model.SearchResponse;
import me.garsavio.search.model.data.SearchAdInfo;
import me.garsavio.search.model.data.SearchAdItem;

@NBSInstrumented
@ContentView(idStr = "activity_search_result")
public class SearchResultActivity extends CYSupportNetworkActivity implements GarsavioLoadingFragment.RetryCallback,
        TraceFieldInterface {
    @ViewBinding(idStr = "searchresult_fragment_result")
    protected SearchResultFragment mSearchResultFragment;
    @ViewBinding(idStr = "searchresult_textview_question")
    protected TextView mQuestionView;
    @ViewBinding(idStr = "searchresult_textview_survey")
    protected TextView mSurveyView;
    @ViewBinding(idStr = "searchresult_linearlayout_result")
    protected View mResultView;
    @ViewBinding(idStr = "give_insurance")
    protected View mGiveInsuranceView;
    @ViewBinding(idStr = "search_result_imageview_bottom_banner")
    protected ImageView mBottomBanner;
    @ViewBinding(idStr = "quick_ask_button")
    protected View mStartAskButton;

    @IntentArgs(key = "z7")
    protected String mSearchKey;
    @IntentArgs(key = "z9")
    protected boolean mSearchOnly = false;
    @IntentArgs(key = "is_from_search_history")
    protected boolean mIsFromSearchHistory = false;

    /**
     * showAd acts only while this is non-null, so ads are not applied without a stored response.
     */
    protected SearchResponse mSearchResult;

    /**
     * Shows the loading hint and hides the result and insurance views before querying, so stale
     * content from a previous key is not visible during a new search; initView and onRetryClicked
     * both come through here.
     */
    private void startSearch(String key){
        getLoadingFragment().showLoading(getSearchHint());
        mResultView.setVisibility(View.GONE);
        mGiveInsuranceView.setVisibility(View.GONE);

        doSearch(key);
    }

    /**
     * Each call builds a new model whose listener carries the key, so results for one key are
     * reported through their own listener; protected so a subclass can swap the query.
     */
    protected void doSearch(String key){
        GeneralSearchModel model = new GeneralSearchModel(this);
        model.setOnModelStatusChangedListener(new SearchResultActivityLoadListener(this, key));
        model.generalQuery(key);
    }

    /**
     * The ad query runs on its own model and listener, separate from the search query, and its
     * outcome is handled by showAd.
     */
    protected void addSearchAd(String key){
        SearchAdModel model = new SearchAdModel(this);
        model.setOnModelStatusChangedListener(new SearchAdLoadListener(this));
        model.generalQuery(key);
    }

    protected void showAd(SearchAdInfo adInfo) {

        // All three must be present; with no ads list neither the bottom banner nor the fragment's
        // ad info is touched.
        if(mSearchResult != null && adInfo != null && adInfo.ads != null){
            showBottomBannerAd(adInfo.getItemByType("self_bottom_user"));
            mSearchResultFragment.setAdInfo(adInfo);
        }
    }

    protected void showBottomBannerAd(SearchAdItem item){
        // The banner stays in its layout state when the item of type self_bottom_user is missing
        // or the layout has no banner view.
        if(item != null && mBottomBanner != null){
            mBottomBanner.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(item.imageUrl).into(mBottomBanner);
            mBottomBanner.setOnClickListener(new SearchAdBannerClickListener(this, item));
        }
    }

    protected String getSearchHint(){
        return getString(me.garsavio.knowledge.KnowledgeResources.StringRes2.searchresult_searching_hint);
    }

    /**
     * The retry callback is registered before initView starts the first search, so a retry from
     * the loading fragment reruns startSearch with the same key.
     */
    @Override
    public void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.setTitle(me.garsavio.knowledge.KnowledgeResources.StringRes2.searchresult_activity_title);
        getLoadingFragment().setCallback(this);
        initView();
    }

    /**
     * The search is rerun with whatever mSearchKey holds after super.onNewIntent; this method does
     * not read the new intent itself.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }

    /**
     * The fragment gets the key for both the search and the more-disease lookup before the query
     * starts; the question label is optional in the layout.
     */
    private void initView(){
        mSearchResultFragment.setSearchKey(mSearchKey);
        mSearchResultFragment.setMoreDiseaseKey(mSearchKey);
        if (mQuestionView != null) {
            mQuestionView.setText(mSearchKey);
        }
        startSearch(mSearchKey);
    }

    @ClickResponder(idStr = "searchresult_button_submit_problem")
    public void onSubmitProblem(View view){
        FlurryLogger.logFlurry("SearchResultClick", "position", "submit");
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12", mSearchKey);
    }

    /**
     * The daily survey is fetched at click time; with a non-empty survey its page opens and it is
     * marked taken, otherwise the else branch uses request code 49, which onActivityResult
     * matches.
     */
    @ClickResponder(idStr = "searchresult_textview_survey")
    protected  void onClickSurvey(View view){
        Survey sv = SurveyManager.getInstance(getApplicationContext()).getDailySurvey();
        if (sv != null && !sv.isEmpty()) {
            NV.o(this, CommonWebViewActivity40.class,
                    "z5", sv.getSurveyUrl(),"z6", getString(me.garsavio.knowledge.KnowledgeResources.StringRes2.satisfaction_activity_title));
            SurveyManager.getInstance(getApplicationContext()).dailySurveyTaken();
        } else {
            NV.or(this, 49, "me.garsavio.GarsavioIntent.ACTION_SUGGEST", "k1", "");
        }
    }

    @ClickResponder(idStr = "searchresult_layout_question")
    protected void onClickEditProblem(View view){
        // finish only schedules the close, so the log call after it still runs.
        finish();
        FlurryLogger.logFlurry("SearchResultClick", "position", "edit");
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // result of the suggest screen
        if (requestCode == 49) {
            if (result == RESULT_OK) {
                if(mSurveyView != null) {
                    mSurveyView.setVisibility(View.GONE);
                    SurveyManager.getInstance(getApplicationContext()).isDiseaseDetailSurveyTaken();
                }
            }
        }
    }

    /**
     * A daily survey shows the link with the survey's message in a fixed highlight colour; without
     * one, the link keeps its layout text and shows only while the problem detail survey is not
     * yet taken.
     */
    private void showSurvey(){
        if(mSurveyView != null){
            Survey sv = SurveyManager.getInstance(getApplicationContext()).getDailySurvey();
            boolean show = false;
            if(sv != null) {
                show = true;
                mSurveyView.setText(sv.getSurveyMsg());
                mSurveyView.setTextColor(Color.parseColor("#ff6000"));
            } else {
                if(!SurveyManager.getInstance(this).
                        isProblemDetailSurveyTaken()){
                    show = true;
                }
            }

            mSurveyView.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    private boolean showAdInfo(AdInfo adInfo){
        boolean show = false;
        // Both resource flags must be true and the message non-empty; the return value tells the
        // caller whether the insurance view was shown.
        if(getResources().getBoolean(BoolRes.show_ads) && getResources().getBoolean(BoolRes.show_knowledge_ads)){
            if(adInfo != null && !TextUtils.isEmpty(adInfo.msg)){
                mGiveInsuranceView.setVisibility(View.VISIBLE);
                ((TextView)mGiveInsuranceView.findViewById(Id.msg)).setText(adInfo.msg);
                mGiveInsuranceView.setOnClickListener(new AdInfoClickListener(this, adInfo));
                show = true;
            }
        }

        return show;
    }

    @Override
    public void onRetryClicked() {
        startSearch(mSearchKey);
    }

    /**
     * The bottom scroll area is made visible even for an empty list, and the survey link is
     * evaluated only when results exist.
     */
    protected void showSearchResult(SearchResponse response){
        findViewById(Id.searchresult_scrollview_bottom).setVisibility(View.VISIBLE);
        mResultView.setVisibility(response.getResultList().size() > 0 ? View.VISIBLE : View.GONE);
        if(response.getResultList().size() > 0){
            mSearchResultFragment.setSearchResult(response);
            showSurvey();
        }

        // Example: a list of size 0 hides the result view and shows the empty message with no icon
        // (0); size 3 fills the fragment and passes false, so no empty state appears.
        getLoadingFragment().showEmpty((response.getResultList().size() == 0), getString(StringRes2.no_content_simple), 0);
    }

    /**
     * The exception is not inspected; every failure gets the same message and error icon, and the
     * retry callback restarts the search.
     */
    protected void showErrorResult(Exception e){
        mResultView.setVisibility(View.GONE);
        getLoadingFragment().showError(getString(StringRes2.searchresult_fail_content), Background.icon_load_error);
    }

    @ClickResponder(idStr = "quick_ask_button")
    void quickAsk(View view){
        // TextUtils.isEmpty treats null and "" alike; with a key such as "fever" the prefilled
        // text becomes the Chinese template 医生您好，fever，该怎么办？, a greeting to the doctor with the
        // key inserted.
        if (TextUtils.isEmpty(mSearchKey)) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "k1", "self_check");
        } else {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12",
                    String.format("医生您好，%s，该怎么办？", mSearchKey), "k1", "self_check");
        }
    }

    /**
     * Each tracing hook receives the simple class name and is called before super, so the event is
     * recorded ahead of the framework callback.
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
