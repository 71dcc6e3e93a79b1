/*
 * Shows one checkup's details in a scrolling column. doLoadData starts a CheckupLoader with this
 * activity as its listener. When the loader reports success, onModelStatusChanged hides the
 * loading state and passes the loaded CheckupDetail to renderData. renderData then appends one
 * key/value row for each non-empty text field. A failure status switches the screen to its error
 * state instead. The lifecycle overrides report start, stop, post-create and post-resume to the
 * NBS tracing agent before calling super.
 */
package me.garsavio.knowledge.checkup2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.checkup.CheckupDetail;
import me.garsavio.knowledge.checkup.CheckupLoader;
import me.garsavio.knowledge.base.KnowledgeDetailBaseActivity;
import me.garsavio.model.DataModel;

@NBSInstrumented
@ContentView(idStr = "activity_common_scroll_view")
@URLRegister(url = "garsavio://knowledge/checkup/detail_40/")
public class CheckupDetailActivity extends KnowledgeDetailBaseActivity implements DataModel.ModelStatusListener, TraceFieldInterface {

    @ViewBinding(idStr = "scroll_view_linearlayout_content")
    protected LinearLayout mContentLayout;

    @Override
    protected void renderData(Object data) {
        // The data must be a CheckupDetail; any other type fails here with a ClassCastException.
        CheckupDetail checkup = (CheckupDetail) data;
        // TextUtils.isEmpty treats both null and "" as empty, so missing fields add no row. The
        // order of these blocks is the order in which rows appear on screen.
        if (!TextUtils.isEmpty(checkup.getPrice())) {
            // The price row uses the checkup's name as its key and the price as its only value.
            appendKeyMultiValuesField(mContentLayout, checkup.getName(), new String[]{checkup.getPrice()});
        }

        if (!TextUtils.isEmpty(checkup.getIntroduction())) {
            // Each remaining section is keyed by a fixed Chinese label.
            appendKeyValueField(mContentLayout, "介绍", checkup.getIntroduction());
        }

        if (!TextUtils.isEmpty(checkup.getNormalValue())) {
            appendKeyValueField(mContentLayout, "正常值", checkup.getNormalValue());
        }

        if (!TextUtils.isEmpty(checkup.getProcess())) {
            appendKeyValueField(mContentLayout, "检查过程", checkup.getProcess());
        }

        if (!TextUtils.isEmpty(checkup.getNotice())) {
            appendKeyValueField(mContentLayout, "注意事项", checkup.getNotice());
        }

        if (!TextUtils.isEmpty(checkup.getClinicGuide())) {
            appendKeyValueField(mContentLayout, "临床意义", checkup.getClinicGuide());
        }

    }

    @Override
    protected void doLoadData() {
        // mId is inherited from the base class and picks which checkup to load.
        CheckupLoader loader = new CheckupLoader(this, mId);
        // The listener is registered before loadData so that any status the loader reports reaches
        // onModelStatusChanged, even one raised during loadData itself.
        loader.setOnModelStatusChangedListener(this);
        loader.loadData();
    }

    @Override
    public void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // 3: loaded, 5: failed
        switch (status) {
            case 3:
                CheckupDetail detail = (CheckupDetail) model.getData();
                // Loading is hidden before rendering so the filled rows are not covered.
                showLoading(false);
                renderData(detail);
                break;
            // Any status other than these two is ignored and leaves the screen unchanged.
            case 5:
                showLoading(false);
                showError(true);
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The trace event is recorded before super so the agent sees the event before the base
        // class does its own work.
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
