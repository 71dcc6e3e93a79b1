/*
 * Shows search results for a keyword in a web page and puts the keyword in a custom action bar.
 * onContinueCreate first takes the keyword from the launching uri when one is present, then runs
 * the parent's creation, then builds the action bar. The action bar shows the key, records it in
 * the search history and wires the bar and back clicks. The remaining lifecycle overrides report
 * each event, by the class's simple name, to a trace engine or application state monitor before
 * calling the parent.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.URLEncoder;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class SearchResultWebActivity extends CommonWebViewActivity40 implements TraceFieldInterface {

    @IntentArgs(key = "z7")
    protected String mSearchKey = "";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // This runs before the parent's onContinueCreate, so mSearchKey and mUrl already hold the
        // uri keyword by the time the parent continues.
        setSearchKey();
        super.onContinueCreate(savedInstanceState);
        // The action bar is built after the parent's creation and reads the final mSearchKey,
        // whether it came from the z7 extra or from the uri.
        setActionBar();
    }

    // a "key_word" query parameter in the launching uri overrides the search key and the page url
    private void setSearchKey() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String keyword = uri.getQueryParameter("key_word");
            if (!TextUtils.isEmpty(keyword)) {
                mSearchKey = keyword;
                // URLEncoder.encode with one argument uses the platform default charset; for
                // example, the keyword "a b" becomes "a+b" in the query.
                this.mUrl = "/api/v8/home_search/?from_type=shouye&query=" + URLEncoder.encode(mSearchKey) + "&is_json=0";
            }
        }
    }

    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(AppResourceIds.LayoutRes2.view_search_result_ab);
            View barView = actionBar.getCustomView();
            TextView sreachView = (TextView) barView.findViewById(AppResourceIds.IdRes2.find_doctor_textview_search);
            ImageView backView = (ImageView) barView.findViewById(AppResourceIds.IdRes2.find_doctor_imageview_back);
            sreachView.setText(mSearchKey);
            // The key is added to the history whenever the action bar exists, even when it is
            // still the empty default.
            SearchSuggestHistoryManager.sharedInstance().addSearchHistory(mSearchKey);
            // The listener is set on the whole bar view, so a tap anywhere on the bar, not only on
            // the text, reaches SearchKeyClickListener.
            barView.setOnClickListener(new SearchKeyClickListener(this));
            backView.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
}
