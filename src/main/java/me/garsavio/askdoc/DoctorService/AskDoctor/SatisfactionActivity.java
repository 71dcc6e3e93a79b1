/*
 * Rating page with one view per score from 0 to 10. Each view is found through an id built from
 * its score, and its tag is set to that score. All eleven views share one click listener. The
 * labels for 0 and 10 are written to two separate text views.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * Satisfaction rating page with eleven options from 0 to 10, which can also be opened through its
 * registered garsavio URL.
 */
@NBSInstrumented
@URLRegister(url = "garsavio://usercenter/satisfaction/")
@ContentView(idStr = "activity_satisfaction")
public class SatisfactionActivity extends CYSupportActivity implements TraceFieldInterface {

    /**
     * One listener instance serves all eleven options; the views differ only in their Integer
     * tags.
     */
    View.OnClickListener mOnClickListener = new SatisfactionOptionClickListener(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.satisfaction_activity_title);

        // i runs from 0 to 10 inclusive, so the layout must define satisfaction_layout_0 through
        // satisfaction_layout_10.
        for (int i = 0; i <= 10; i++) {
            final int id = getResources().getIdentifier("satisfaction_layout_" + i, "id", getPackageName());
            final View view = findViewById(id);
            // Only scores 1 to 9 are cast to TextView and get their digit as text. The views for 0
            // and 10 are not cast, so they need not be TextViews; their labels are set through
            // rate_0 and rate_10 below.
            if (i > 0 && i <= 9 ) {
                final TextView txtView = (TextView) view;
                txtView.setText(String.valueOf(i));
            }
            // The tag is the autoboxed Integer score, for example 7 for satisfaction_layout_7.
            view.setTag(i);
            view.setOnClickListener(mOnClickListener);
        }
        final TextView txtView0 = (TextView) findViewById(R.id.satisfaction_textview_rate_10);
        txtView0.setText("10");
        final TextView txtView1 = (TextView) findViewById(R.id.satisfaction_textview_rate_0);
        txtView1.setText("0");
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
