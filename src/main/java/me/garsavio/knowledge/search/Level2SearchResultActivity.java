/*
 * Shows second-level search results for one item, narrowed by its type and id. Intent extras give
 * the item id, name, type and an origin code. onContinueCreate uses the type and the code to pick
 * the title, show or hide the ask button, and pass the item's data to the embedded
 * SearchResultFragment. doSearch runs a GeneralSearchModel query scoped by the same type, id and
 * name, and onSubmitProblem passes the current search key on with the start-ask action.
 */
package me.garsavio.knowledge.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.R;
import me.garsavio.search.model.GeneralSearchModel;

@URLRegister(url = "garsavio://search/level2/")
@ContentView(idStr = "activity_l2_search_result")
@NBSInstrumented
public class Level2SearchResultActivity extends SearchResultActivity implements TraceFieldInterface {

    @IntentArgs(key = "z0")
    protected String mItemId;
    @IntentArgs(key = "z1")
    protected String mItemName;
    @IntentArgs(key = "z4")
    protected String mType;
    @IntentArgs(key = "k1")
    protected int mFrom;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.getCYSupportActionBar().show(true);
        // The ask button starts hidden; only a disease type or origin code 8 shows it again below.
        mStartAskButton.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.searchresult_textview_question)).setText(mItemName);
        // mType must have been set from the z4 extra before this point, as equals is called on it.
        if (mType.equals("disease")) {
            this.setTitle(R.string.searchresult_possibility_mentioned);
            showStartAskButton();
        }
        // The origin code is checked after the type, so its title wins: a disease item with mFrom
        // 5 ends up with the drugs title while keeping the ask button shown by the type check.
        // Codes other than 5, 8 and 10 keep the disease title or whatever title was already set.
        if (mFrom == 5) {
            this.setTitle(R.string.searchresult_title_drugs);
        } else if (mFrom == 8) {
            this.setTitle(R.string.searchresult_title_diseases);
            showStartAskButton();
        } else if (mFrom == 10) {
            this.setTitle(R.string.searchresult_title_related_problem);
        }

        // The result fragment is looked up by its layout id searchresult_fragment_result and cast
        // to SearchResultFragment.
        SearchResultFragment fragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(
                R.id.searchresult_fragment_result);

        // The item name goes to the fragment only for disease or drug items with a non-empty name;
        // the search key, type and item id are passed in every case.
        if ((mType.equals("disease") || mType.equals("drug"))
                && !TextUtils.isEmpty(mItemName)) {
            fragment.setMoreDiseaseName(mItemName);
        }
        fragment.setMoreDiseaseKey(mSearchKey);
        fragment.setMoreDiseaseType(mType);
        fragment.setProblemId(mItemId);

    }

    private void showStartAskButton() {
        mStartAskButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getSearchHint() {
        // Origins 5 and 8 get the second hint text; any other value, including the default 0, uses
        // the superclass hint.
        if (mFrom == 5 || mFrom == 8) {
            return getString(R.string.searchresult_searching_hint_2);
        }
        return super.getSearchHint();
    }

    @Override
    @ClickResponder(idStr = "searchresult_button_submit_problem")
    public void onSubmitProblem(View view) {
        // With an empty or null search key only the start-ask action is passed to NV.o; otherwise
        // mSearchKey is added under hp12.
        if (TextUtils.isEmpty(mSearchKey)) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK");
        } else {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK",
                    "hp12", mSearchKey);
        }
    }

    @Override
    protected void doSearch(String keyword) {
        // A new model is created for each search, and its status changes go to a
        // Level2SearchLoadListener bound to this activity; the query is narrowed by mType, mItemId
        // and mItemName.
        GeneralSearchModel model = new GeneralSearchModel(this);
        model.setOnModelStatusChangedListener(new Level2SearchLoadListener(this));
        model.generalQuery(keyword, mType, mItemId, mItemName);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // As on the other screens, each lifecycle hook reports the simple class name to the
        // tracing agent before calling super.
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
