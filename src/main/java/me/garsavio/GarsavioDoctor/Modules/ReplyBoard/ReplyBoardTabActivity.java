/*
 * Shows the reply board as a two-tab pager. Tab 0 holds received comments and tab 1 sent comments,
 * each a ReplyBoardListFragment told its direction through the z4 argument. Tapping a tab header
 * moves the pager, and broadcasts from the list fragments update the per-tab unread badges. The
 * unread count from the launch extras fills the received badge once, on creation. The lifecycle
 * overrides report start, stop, post-create and post-resume to the NBS tracing classes before
 * calling the superclass.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportFragTabPagerActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_problem_history_tab")
public class ReplyBoardTabActivity extends CYSupportFragTabPagerActivity implements TraceFieldInterface {
    /**
     * Holds the trace unit handed in through _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * Tab ids returned by getTabId and matched in getBundleForTabId.
     */
    private static final String TAB_SENT = "sent";
    private static final String TAB_RECV = "recv";

    @ViewBinding(idStr = "history_tab_text")
    TextView mRecvTab;

    @ViewBinding(idStr = "history_tab_phone")
    TextView mSentTab;

    @ViewBinding(idStr = "history_tab_text_badge")
    TextView mRecvBadge;

    @ViewBinding(idStr = "history_tab_phone_badge")
    TextView mSentBadge;

    @IntentArgs(key = "reply_unread_count")
    int mUnreadCount;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.reply_board_tab_activity_title);

        // The tab labels are fixed text: the first for received comments, the second for sent
        // comments.
        mRecvTab.setText("收到的评论");
        mSentTab.setText("发出的评论");

        // Looked up by the same id that mRecvBadge is bound to. A count of 3 shows the text 3; a
        // count of 0 or less hides the badge.
        TextView badge = (TextView)findViewById(R.id.history_tab_text_badge);
        if(mUnreadCount > 0){
            badge.setText("" + mUnreadCount);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @BroadcastResponder(action = {
            ReplyBoardListFragment.ACTION_NEW_REPLY_SENT,
            ReplyBoardListFragment.ACTION_NEW_REPLY_RECV})
    protected void onReceiveNewBadge(Context context, Intent intent) {
        // An action matching neither constant leaves badge null, so nothing changes. A missing
        // KEY_VALUE reads as 0 and hides the badge.
        if (intent != null) {

            TextView badge = null;
            if (intent.getAction().equals(ReplyBoardListFragment.ACTION_NEW_REPLY_RECV)) {
                badge = mRecvBadge;
            } else if (intent.getAction().equals(ReplyBoardListFragment.ACTION_NEW_REPLY_SENT)) {
                badge = mSentBadge;
            }

            if (badge != null) {
                int count = intent.getIntExtra(ReplyBoardListFragment.KEY_VALUE, 0);
                if (count > 0) {
                    badge.setText(String.valueOf(count));
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }
        }

    }

    @ClickResponder(idStr = { "history_tab_text", "history_tab_phone" })
    protected void onClickTabs(View v) {
        // The pager indices match getTabId: 0 is received, 1 is sent.
        if (v.getId() == R.id.history_tab_text) {
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.history_tab_phone) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void createTabs() {
        super.createTabs();

        // Installed after the superclass has created the tabs; the listener is given this
        // activity.
        mViewPager.setOnPageChangeListener(new ReplyTabPageChangeListener(this));
    }

    @Override
    protected int getTabCount() {
        // Must agree with getTabId and onClickTabs, which only know indices 0 and 1.
        return 2;
    }

    @Override
    protected String getTabId(int tabIndex) {

        // Any index other than 0 maps to the sent tab.
        if (tabIndex == 0) {
            return TAB_RECV;
        } else {
            return TAB_SENT;
        }
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabId) {
        // Both tabs use the same fragment class; only the bundle from getBundleForTabId tells them
        // apart.
        return ReplyBoardListFragment.class;
    }

    @Override
    protected Bundle getBundleForTabId(String tabId) {
        Bundle args = new Bundle();
        // Any tab id other than recv gets the sent type, mirroring getTabId.
        if (tabId.equals(TAB_RECV)) {
            args.putString("z4", ReplyBoardListFragment.REPLY_RECEIVE);
        } else {
            args.putString("z4", ReplyBoardListFragment.REPLY_SENT);
        }
        return args;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The tracing event is recorded before the superclass handles post-create; the other
        // lifecycle overrides below follow the same order.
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
