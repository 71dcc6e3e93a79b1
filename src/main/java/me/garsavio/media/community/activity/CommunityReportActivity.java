/*
 * Lets the user report a post by picking one of four fixed reasons from a list and submitting it.
 * The reasons live in reportList, filled in onContinueCreate and shown through
 * ReportReasonAdapter. mCheckedIndex records the chosen row, and reportCommit sends that reason's
 * text together with mId through ReportModel, with the outcome going to ReportResultCallback.
 */
package me.garsavio.media.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.model.community.ReportModel;

@ContentView(idStr = "activity_report_post")
@NBSInstrumented
public class CommunityReportActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "report_content_item")
    ListView mListView;

    @IntentArgs(key = "z0")
    protected int mId;

    ArrayList<String> reportList = new ArrayList<String>();

    /**
     * -1 means no reason is selected yet; any other value indexes reportList.
     */
    int mCheckedIndex = -1;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("帖子举报");
        initView();
    }

    private void initView() {
        // mCheckedIndex refers to positions in this order.
        reportList.add("广告等垃圾信息");        reportList.add("不友善内容");        reportList.add("违法违规内容");
        reportList.add("其他");
        mListView.setAdapter(new ReportReasonAdapter(this));
    }

    @ClickResponder(idStr = "post_report_commit_tv")
    protected void reportCommit(View view) {
        // Submitting without a selection only shows a toast and sends nothing.
        if (mCheckedIndex < 0) {
            showToast("请选择举报类型");
            return;
        }
        // The reason text is sent, not its index.
        String description = reportList.get(mCheckedIndex);
        ReportModel reportModel = new ReportModel(this, description, mId);
        reportModel.setOnModelStatusChangedListener(new ReportResultCallback(this));
        reportModel.loadData();
    }

    /**
     * Holds one reason row's title view and checkbox.
     */
    final class ReportItemHolder {
        TextView titleView;
        CheckBox mCheckBox;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports lifecycle events to the NBS agent by class name before calling the superclass.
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
