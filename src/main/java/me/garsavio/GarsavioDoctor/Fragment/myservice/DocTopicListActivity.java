/*
 * Hosts the doctor-topic list screen. It reads a from/query pair from the intent URI and builds an
 * action bar whose title and reply icon depend on that source. It then adds a DocTopicListFragment
 * that carries the same pair under keys k1 and g20. The fragment is tagged DocTopic, so a
 * recreated activity keeps the restored instance. A result for request 1828 makes that fragment
 * reload.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Intent;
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
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;

@NBSInstrumented
@ContentView(idStr = "activity_doc_topic_list")
public class DocTopicListActivity extends CYSupportActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Default source, used when the URI has no non-empty from parameter; the value search switches
     * the action bar to search mode.
     */
    private String mFrom = "my_service";
    private String mQuery;

    private DocTopicListFragment fragment;

    /**
     * initActionBar reads mFrom, so the title reflects the URI only if parseExtras has already
     * run.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initActionBar();
        // After recreation the fragment manager restores the fragment itself. Looking it up by tag
        // and returning early avoids stacking a second copy in dt_list_fl_content.
        if (savedInstanceState != null) {
            fragment = (DocTopicListFragment) getSupportFragmentManager().findFragmentByTag("DocTopic");
        }
        if (fragment != null) {
            return;
        }
        fragment = DocTopicListFragment.newInstance();
        // Keys k1 and g20 match the @IntentArgs keys of DocTopicListFragment. A null mQuery leaves
        // the fragment's own default in place.
        Bundle bundle = new Bundle();
        bundle.putString("k1", mFrom);
        bundle.putString("g20", mQuery);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.dt_list_fl_content, fragment, "DocTopic").commit();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        Uri uri = getIntent().getData();
        // Both fields change only when from is non-empty. For example, ?from=search&query=abc
        // gives search and abc. A query without from is ignored, and a missing query becomes null.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("from"))) {
            mFrom = uri.getQueryParameter("from");
            mQuery = uri.getQueryParameter("query");
        }
    }

    @Override
    protected boolean supportDragBack() {
        return true;
    }

    private void initActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setCustomView(R.layout.layout_ab_doc_topic);
            ImageView imageView = (ImageView) bar.getCustomView().findViewById(R.id.adt_iv_more_reply);
            imageView.setOnClickListener(new CommentEntryClickListener(this));

            ImageView imageView2 = (ImageView) bar.getCustomView().findViewById(R.id.adt_iv_back);
            imageView2.setOnClickListener(new BackClickListener(this));

            TextView textView = ((TextView) bar.getCustomView().findViewById(R.id.title));
            // Search mode hides the more-reply icon; every other source shows it.
            if (TextUtils.equals(mFrom, "search")) {
                textView.setText(R.string.message_search_doc_topic);
                imageView.setVisibility(View.GONE);
            } else {
                textView.setText(R.string.message_doc_topic);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result for request 1828 reloads the list whatever resultCode is, and skips super.
        // Other codes, or no fragment yet, go to the base class.
        if (requestCode == 1828 && fragment != null) {
            fragment.reload();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each lifecycle hook below reports the simple class name to the tracing agent before calling
     * super.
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
