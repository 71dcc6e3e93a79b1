/*
 * Shows the coin task screen: the coin total, invite and sign-in summaries, and the task rows
 * split into a new-user section and an everyday section. On every resume, a logged-in user
 * triggers a blocking request to /api/gold/info, which is parsed as CoinTaskInfo with a
 * TaskInfoCallback. renderTaskInfo takes such a CoinTaskInfo and rebuilds all three row containers
 * from it, drawing each row through a fresh TaskListAdapter. The view fields are filled by
 * TaskListActivity$$Processor. The two @ClickResponder ids match the views that processor wires
 * listeners to. The NBS overrides report lifecycle events before calling super.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * The idStr names the same layout that the processor resolves in layoutResource.
 */
@ContentView(idStr = "activity_task_list")
@NBSInstrumented
public class TaskListActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * These fields are package-private so that the binder in the same package can assign them.
     * They are null until binding has run.
     */
    @ViewBinding(idStr = "task_list_new_ll")
    View mTaskNewView;

    @ViewBinding(idStr = "task_list_container_new")
    LinearLayout mContainerNewTaskView;

    @ViewBinding(idStr = "task_list_new_ll_completed")
    View mNewCompletedView;

    @ViewBinding(idStr = "task_list_container_new_completed")
    LinearLayout mContainerNewCompletedView;

    @ViewBinding(idStr = "task_list_everyday_ll")
    View mTaskEveryView;

    @ViewBinding(idStr = "task_list_container_every")
    LinearLayout mContainerEveryTaskView;

    @ViewBinding(idStr = "coin_task_tv_coin_num")
    TextView mCoinNumTv;

    @ViewBinding(idStr = "task_invite_num_tv")
    TextView mInviteNumTv;

    @ViewBinding(idStr = "task_invite_intro_tv")
    TextView mInviteIntroTv;

    @ViewBinding(idStr = "task_sign_days_tv")
    TextView mTaskSignDayTv;

    @ViewBinding(idStr = "task_sign_intro_tv")
    TextView mTaskSignIntroTv;

    @ViewBinding(idStr = "task_new_num_tv")
    TextView mTaskNewNumTv;

    @ViewBinding(idStr = "task_new_num_complete_tv")
    TextView mTaskNewNumCompleteTv;

    public TaskListActivity() {
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(R.string.coin_task);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes counts and rows when the user comes back from a
        // screen opened from this list.
        loadAndRenderTaskInfo();
    }

    /**
     * Counts the tasks whose type is "o", decides which counter and container they use, fills the
     * summary texts, and then re-adds every row with a divider before it. Tasks of any other type
     * go to the everyday container.
     */
    final void renderTaskInfo(CoinTaskInfo info) {

        boolean allCompleted = false;
        int countNew = 0;
        int countNewCompleted = 0;

        for (int i = 0; i < info.tasks.size(); i++) {
            if (info.tasks.get(i).type.equals("o")) {
                countNew++;
                if (info.tasks.get(i).everFinished) {
                    countNewCompleted++;
                }
            }
        }

        // With zero "o" tasks, both counts are 0, so allCompleted is true. For example, 3 "o"
        // tasks with 2 finished give "2/3" in mTaskNewNumTv. When all are finished,
        // mTaskNewNumCompleteTv gets the text instead.
        if (countNewCompleted == countNew) {
            allCompleted = true;
        }

        if (!allCompleted) {
            mTaskNewNumTv.setText(countNewCompleted + "/" + countNew);
        } else {
            mTaskNewNumCompleteTv.setText(countNewCompleted + "/" + countNew);
        }

        // Concatenating with "" makes this a CharSequence, so TextView.setText(int) is not chosen.
        // That overload would treat the number as a string resource id.
        mCoinNumTv.setText("" + info.totalCoin);

        if (info.mInviteInfo != null) {
            // The invite and sign texts are only set when the matching info object is present.
            // Otherwise they keep whatever they showed before.
            mInviteNumTv.setText(info.mInviteInfo.inviteNum + "人");
            mInviteIntroTv.setText(info.mInviteInfo.inviteMsg);
        }

        if (info.mSignInfo != null) {
            // Sign counts above 999 are capped, so 1200 shows "999+". A count of 30 is wrapped in
            // the literal prefix and suffix.
            if (info.mSignInfo.signNum > 999) {
                mTaskSignDayTv.setText("999+");
            } else {
                mTaskSignDayTv.setText("连续" + info.mSignInfo.signNum + "天");
            }

            mTaskSignIntroTv.setText(info.mSignInfo.signMsg);
        }


        // Clearing first is required because this runs on every resume. Without it, rows would be
        // appended again each time.
        mContainerNewTaskView.removeAllViews();
        mContainerEveryTaskView.removeAllViews();
        mContainerNewCompletedView.removeAllViews();
        // A single adapter serves every row. Passing null as convertView makes each getView call
        // inflate a new row view.
        TaskListAdapter adapter = new TaskListAdapter(this, info.tasks);
        for (int i = 0; i < info.tasks.size(); i++) {
            if ("o".equals(info.tasks.get(i).type)) {
                // All "o" rows go to the same container, because allCompleted is fixed for the
                // loop. The visibility calls therefore repeat the same values for each row.
                if (allCompleted) {
                    mNewCompletedView.setVisibility(View.VISIBLE);
                    mContainerNewTaskView.setVisibility(View.GONE);
                    mContainerNewCompletedView.addView(getDivider());
                    mContainerNewCompletedView.addView(adapter.getView(i, null, null));
                } else {
                    mNewCompletedView.setVisibility(View.GONE);
                    mContainerNewTaskView.setVisibility(View.VISIBLE);
                    mContainerNewTaskView.addView(getDivider());
                    mContainerNewTaskView.addView(adapter.getView(i, null, null));
                }
            } else {
                mContainerEveryTaskView.addView(getDivider());
                mContainerEveryTaskView.addView(adapter.getView(i, null, null));
            }
        }

        // Sections are hidden when their container ended up empty. When allCompleted is true, the
        // pending container stays empty, so mTaskNewView is hidden.
        if (mContainerEveryTaskView.getChildCount() == 0) {
            mTaskEveryView.setVisibility(View.GONE);
        }

        if (mContainerNewTaskView.getChildCount() == 0) {
            mTaskNewView.setVisibility(View.GONE);
        }

        if (mContainerNewCompletedView.getChildCount() == 0) {
            mNewCompletedView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width divider whose height is the bkg_stroke dimension, indented on the left
     * by margin15.
     */
    private View getDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams divierLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bkg_stroke));
        divierLayoutParam.setMargins(getResources().getDimensionPixelSize(R.dimen.margin15), 0, 0, 0);
        view.setLayoutParams(divierLayoutParam);
        view.setBackgroundResource(R.color.inner_stroke_default);
        return view;
    }

    /**
     * When the user is not logged in, no request is sent and the screen keeps its current content.
     */
    public void loadAndRenderTaskInfo() {
        if (UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
            GenericJsonOperation operation = new GenericJsonOperation("/api/gold/info", CoinTaskInfo.class,
                    new TaskInfoCallback(this));
            this.getScheduler().sendBlockOperation(this, operation,
                    this.getString(R.string.mytask_loading));
        }
    }

    @ClickResponder(id = R.id.coin_task_invite_rl)
    protected void onClickInvite(View v) {
        NV.o(this, InviteUserActivity.class);
    }

    @ClickResponder(id = R.id.coin_task_shop_tv)
    protected void onClickCoinShop(View v) {
        // The shop URL is only built for logged-in users.
        if (!UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        } else {
            // getOtherAward is called twice. Its result is null exactly when the stored URL is
            // empty, so the check agrees with uri even though each call stamps its own time.
            String uri = getOtherAward();
            if (!TextUtils.isEmpty(getOtherAward())) {
                NV.o(TaskListActivity.this, CommonWebViewActivity40.class,
                        "z5", uri,
                        "z6", getResources().getString(R.string.coin_shop),
                        "ARG_ACTION_BAR_CLOSE", true,
                        "ARG_ZOOM_CONTROLS", true);
            }
        }
    }

    /**
     * Appends a time parameter to the stored store URL, using "&" if a query already exists. For
     * example, "…/store" becomes "…/store?time=<millis>" and "…/store?a=1" becomes
     * "…/store?a=1&time=<millis>". Each call therefore gives a distinct URL. An empty stored URL
     * returns null.
     */
    private String getOtherAward() {
        DailyRequestData data = DailyRequestManager.getInstance().getLocalData();
        String uri = data.mRainDropStoreURL;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        StringBuilder urlBuilder = new StringBuilder(uri);
        if (urlBuilder.indexOf("?") < 0) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }
        urlBuilder.append("time=").append(System.currentTimeMillis());
        return urlBuilder.toString();
    }


    /**
     * Each NBS hook reports the event with the class's simple name before running the normal
     * lifecycle step.
     */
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
