/*
 * Hosts one MessageListFragment as the whole content view, titled from the optional
 * MessageCategory in the launch extras. On creation it takes the list type from onGetType, reuses
 * or adds the fragment, and fills the overflow menu with mark-all-read and clear-all entries.
 * markAllMsgRead and deleteAllMsg start the matching background tasks, and the lifecycle overrides
 * report each event to the tracing agent before the usual handling.
 */
package me.garsavio.GarsavioDoctor.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.dailyreq.MessageCategory;

@NBSInstrumented
public class MessageListActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * Handed in by the tracing agent through _nbs_setTrace; this class only stores it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    public static final String MESSAGE_LIST = "MESSAGE_LIST";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";

    @IntentArgs(key = "message_type_info")
    MessageCategory mMessageTypeInfo;

    MessageListFragment mMessageListFragment;
    protected String mType;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Subclasses change the list type by overriding onGetType; it is read before the fragment
        // is built so a new fragment receives it.
        mType = onGetType();

        if (mMessageTypeInfo != null ) {
            setTitle(mMessageTypeInfo.name);
        }

        FragmentManager manager = getSupportFragmentManager();

        // After a recreation the fragment manager may already hold the fragment under this tag, so
        // reusing it avoids stacking a second list over android.R.id.content.
        mMessageListFragment = (MessageListFragment) manager.findFragmentByTag("MessageListFragment");
        if (mMessageListFragment == null) {
            mMessageListFragment = MessageListFragment.newInstance(mType, mMessageTypeInfo);
            // commitAllowingStateLoss does not throw if state was already saved, but then the add
            // can be lost when the activity is restored from that state.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mMessageListFragment, "MessageListFragment")
                    .commitAllowingStateLoss();
        }

        initFlowButton();
    }

    protected String onGetType() {
        return MESSAGE_LIST;
    }

    protected void initFlowButton() {

        getCYSupportActionBar().showOverflowBtn(true);

        ArrayList<GarsavioActionBar.OverflowMenuItem> menuItemList = new ArrayList<>();
        // The labels read "mark all as read" and "clear all".
        menuItemList.add(new GarsavioActionBar.OverflowMenuItem("全部标记为已读", new MarkAllReadClickListener(this)));
        menuItemList.add(new GarsavioActionBar.OverflowMenuItem("全部清除", new ClearAllClickListener(this)));

        getCYSupportActionBar().setOverflowMenuItems(menuItemList);
    }

    final void markAllMsgRead() {
        MarkAllReadTask task = new MarkAllReadTask(this);
        // Neither task takes input, so an empty Void array is passed; an AsyncTask is started
        // through the agent's wrapper so its run is traced.
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    final void deleteAllMsg() {
        ClearAllTask task = new ClearAllTask(this);
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState){
        // Each lifecycle override reports the event under the simple class name before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	} 
	@Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
	@Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }
    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    } 
    
}
