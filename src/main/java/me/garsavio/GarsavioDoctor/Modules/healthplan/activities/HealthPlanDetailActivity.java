/*
 * Shows one day of a subscribed health plan. onContinueCreate sends three independent requests:
 * the subscribe record, the completion history and the share info, whose replies arrive in no
 * fixed order through callbacks holding this activity. loadPageStatus loads a day's task page into
 * the web view and asks for that day's status, which TaskStatusCallback receives for that day. The
 * history dialog lists the days and marks the selected one, and the submit button works only for
 * today's task.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.CompleteTaskOperation;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.CompletionHistoryOperation;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.DailyTaskListOperation;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.PlanShareInfoOperation;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.SubscribeRecordInfoOperation;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.data.healthplan.HistoryTaskList;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * One day of a subscribed health plan: the day's task page, a button to mark today's task done,
 * the list of days to look back at, and sharing. Days count from 1.
 */
@NBSInstrumented
@ContentView(id = R.layout.activity_health_plan_detail)
public class HealthPlanDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * State of the day shown, which decides what the submit button says and whether it works.
     */
    public enum ButtonStatus {
        /**
         * COMPLETED has no case of its own in setButtonStatus and is handled by its default
         * branch.
         */
        TODAY, PAST, FUTURE, COMPLETED
    }

    /**
     * Set by the trace agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Sent with every request and part of the task page URL.
     */
    @IntentArgs(key = "health_plan_subscribe_id")
    protected int subscribeId;
    /**
     * Used only to ask for the share info.
     */
    @IntentArgs(key = "health_plan_id")
    protected int planId;
    /**
     * Day to show first; 0 shows the plan's current day.
     */
    @IntentArgs(key = "health_plan_current")
    protected int mCurrent;
    /**
     * HistoryListDialog copies this onto every history row; null becomes an empty string there.
     */
    @IntentArgs(key = "z4")
    protected String mProgramType;

    @ViewBinding(idStr = "fragment_webview")
    protected CommonWebViewFragment webview;
    @ViewBinding(idStr = "status_icon")
    protected ImageView mStatusIcon;
    @ViewBinding(idStr = "status_text")
    protected TextView mStatusText;
    @ViewBinding(idStr = "submit_button")
    protected LinearLayout mSubmitButton;

    /**
     * The plan's current day and length, from the subscribe record.
     */
    int offsetDay;
    int totalDays;
    HistoryTaskList historyList;
    HistoryListDialog mHistoryListDialog;
    int communityId;
    String communityName;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.health_plan);
        // Back key presses in the web view go to HealthPlanBackKeyListener.
        this.webview.getWebView().setOnKeyListener(new HealthPlanBackKeyListener(this));
        // The three requests go out together; none waits for another's reply.
        getScheduler().sendOperation(new SubscribeRecordInfoOperation(this.subscribeId, new HealthPlanDetailLoadListener(this)));
        getScheduler().sendOperation(new CompletionHistoryOperation(this.subscribeId, new HistoryListCallback(this)));
        getScheduler().sendOperation(new PlanShareInfoOperation(new ShareInfoCallback(this), String.valueOf(this.planId), "task"));
    }

    /**
     * Shows the task page of the given day and asks whether its task is done.
     */
    final void loadPageStatus(int day) {
        // Example: opened with mCurrent 3 while the plan is on day 5; the first call for day 5
        // shows day 3 and clears mCurrent, so later calls for day 5 show day 5. Calls for any
        // other day are never redirected.
        if (this.mCurrent > 0 && day == this.offsetDay) {
            // The day asked for by the caller wins over the plan's current day, once.
            day = this.mCurrent;
            this.mCurrent = 0;
        }
        // Example: subscribeId 12 and day 3 give
        // "/product_operation/health_program/12/3/task_page/", which HostConfig turns into a full
        // URL.
        this.webview.loadUrl(HostConfig.getInstance(this).getUrl(
                String.format("/product_operation/health_program/%s/%s/task_page/", this.subscribeId, day), true));
        // The callback is given the day, so the status it reports belongs to the page just loaded.
        getScheduler().sendOperation(new DailyTaskListOperation(day, this.subscribeId, new TaskStatusCallback(this, day)));
    }

    final void setButtonStatus(ButtonStatus status) {
        // Only TODAY enables the button; every other state shows its own text and icon on a button
        // that ignores taps.
        boolean today = status == ButtonStatus.TODAY;
        this.mSubmitButton.setEnabled(today);
        this.mSubmitButton.setClickable(today);
        switch (status) {
            case TODAY:
                this.mStatusText.setText(R.string.health_plan_task_complete);
                this.mStatusIcon.setImageResource(R.drawable.health_plan_status_today);
                break;
            case PAST:
                this.mStatusText.setText(R.string.health_plan_task_past);
                this.mStatusIcon.setImageResource(R.drawable.health_plan_status_past);
                break;
            case FUTURE:
                this.mStatusText.setText(R.string.health_plan_task_future);
                this.mStatusIcon.setImageResource(R.drawable.health_plan_status_future);
                break;
            default:
                this.mStatusText.setText(R.string.health_plan_task_completed);
                this.mStatusIcon.setImageResource(R.drawable.health_plan_status_completed);
                break;
        }
    }

    @ClickResponder(idStr = {"submit_button"})
    protected void onCompleteButtonClicked(View view) {
        // Reachable only while the button is enabled, which setButtonStatus allows just for TODAY.
        getScheduler().sendOperation(new CompleteTaskOperation(this.subscribeId, new CompleteTaskCallback(this)));
    }

    /**
     * The day statistics are only asked for so the server counts the day; a failure is shown.
     */
    final NetworkOperation.OperationListener getPlanCompletionOperationCallback() {
        // A new listener on each call, holding this activity.
        return new HealthPlanDetailErrorListener(this);
    }

    /**
     * Tells the server that a coin task was finished; the answer is not needed.
     */
    final void sendFinishOperation(String taskName) {
        getScheduler().sendOperation(new GenericJsonOperation("/api/gold/task/local/finish?name=" + taskName,
                CoinTask.class, (NetworkOperation.OperationListener) null));
    }

    final void showShareButton(HealthPlanShareInfo shareInfo) {
        // The action bar's navigation button becomes the share button, and its listener holds this
        // share info.
        getCYSupportActionBar().setNaviBtn(getString(R.string.share), new ShareDialogClickListener(this, shareInfo));
        getCYSupportActionBar().showNaviBtn(true);
    }

    final void showShareDialog(HealthPlanShareInfo shareInfo) {
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        // The same title, text, image and link go to each target, except Weibo, which gets the
        // title and text joined by a full-width comma as one text.
        dialog.addWeixinSessionShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        dialog.addWeixinFriendsShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        dialog.addQZoneShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        dialog.addWeiboShare(shareInfo.title + "，" + shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        showDialog(dialog, "share_dialog");
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the trace agent before calling super, as do the other three lifecycle methods
        // below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * The days of the plan below a header row; a tick marks the days done, and the day shown is
     * selected.
     */
    public static class HistoryListDialog extends CYDialogFragment {
        HistoryTaskList historyTaskList;
        String mProgramType;
        private G7BaseAdapter mAdapter;

        /**
         * Builds the dialog with the list and the type to show; either may be null.
         */
        public static HistoryListDialog getInstance(HistoryTaskList historyTaskList, String programType) {
            HistoryListDialog dialog = new HistoryListDialog();
            dialog.historyTaskList = historyTaskList;
            dialog.mProgramType = programType;
            return dialog;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog has no title bar.
            setStyle(STYLE_NO_TITLE, 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_health_plan_history, container, false);
            ListView listView = (ListView) view.findViewById(R.id.health_plan_history_list);
            View header = inflater.inflate(R.layout.cell_health_plan_history_header, listView, false);
            // The header cannot be selected, and as the list's first row it shifts every day's
            // position by one, which updateSelectItem relies on.
            listView.addHeaderView(header, null, false);
            this.mAdapter = new G7BaseAdapter(getActivity());
            this.mAdapter.setHolderForObject(HistoryTaskList.Task.class, ListViewHolder.class);
            // With no history the list shows only the header.
            if (this.historyTaskList != null && this.historyTaskList.taskList != null) {
                for (int i = 0; i < this.historyTaskList.taskList.size(); i++) {
                    HistoryTaskList.Task task = this.historyTaskList.taskList.get(i);
                    // Each row gets what its holder needs: the program type, the plan's today
                    // offset, and whether it is the first row.
                    task.programType = this.mProgramType == null ? "" : this.mProgramType;
                    task.today = this.historyTaskList.todayOffset;
                    task.first = i == 0;
                }
                this.mAdapter.addAllItems(this.historyTaskList.taskList);
            }
            listView.setAdapter(this.mAdapter);
            listView.setOnItemClickListener(new HistoryItemClickListener(this));
            return view;
        }

        /**
         * Selects the row of day pos (rows count from 1, below the header).
         */
        final void updateSelectItem(ArrayList<HistoryTaskList.Task> taskList, int pos) {
            // Example: pos 3 selects the row at index 2, the third day; pos 0, or any value past
            // the list, clears every selection.
            for (int i = 0; i < taskList.size(); i++) {
                taskList.get(i).isSelected = i == pos - 1;
            }
            // The adapter exists only after onCreateView; before that the flags are set, but
            // nothing redraws.
            if (this.mAdapter != null) {
                this.mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One day row of the history list.
     */
    public static class ListViewHolder extends G7ViewHolder<HistoryTaskList.Task> {
        @ViewBinding(idStr = "title")
        protected TextView title;
        @ViewBinding(idStr = "day")
        protected TextView day;
        @ViewBinding(idStr = "green_tick")
        protected ImageView image;
        @ViewBinding(idStr = "health_plan_history_list_item_layout")
        protected View mLayout;

        @Override
        public int getViewLayout(HistoryTaskList.Task task) {
            return R.layout.cell_health_plan_history;
        }

        @Override
        protected void setData(Context context, HistoryTaskList.Task task) {
            this.day.setText(context.getString(R.string.health_plan_day_num, task.offsetDay));
            // Example: with todayOffset 4, the row with offsetDay 5 is marked today, since day
            // numbers start at 1 and the offset at 0.
            boolean isToday = task.offsetDay == task.today + 1;
            this.title.setText(isToday ? context.getString(R.string.health_plan_today) : "");
            // INVISIBLE rather than GONE keeps the tick's space in rows without it.
            this.image.setVisibility(task.isCompleted ? View.VISIBLE : View.INVISIBLE);
            // The flag set by updateSelectItem drives the row's selected state.
            this.mLayout.setSelected(task.isSelected);
        }
    }
}
