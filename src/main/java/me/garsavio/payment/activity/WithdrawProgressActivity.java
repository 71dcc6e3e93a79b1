/*
 * Loads one withdraw record by the id given in the intent and fills a detail screen from it.
 * onContinueCreate sets up a list adapter that maps each RecordDetail.HistoryRecord to an
 * AccountProgressViewholder. It then sends a non-blocking request whose RecordDetail answer goes
 * to WithdrawProgressListener, built on this activity. processData reads the record field and the
 * adapter, so it only works after onContinueCreate has run and record has been set. Repeated calls
 * to processData replace the list rather than add to it.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.PaymentResources.DrawableRes2;
import me.garsavio.payment.PaymentResources.PaymentStrings;
import me.garsavio.payment.data.RecordDetail;

/**
 * Shows one withdraw record: amount, the account the money goes to, its status and the steps it
 * has been through.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_withdraw_progress")
public class WithdrawProgressActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Appended as-is to the record query string.
     */
    @IntentArgs(key = "withdraw_record")
    protected String recordId;

    @ViewBinding(idStr = "type")
    protected TextView type;

    @ViewBinding(idStr = "amount")
    protected TextView amount;

    @ViewBinding(idStr = "withdraw_account_icon")
    protected ImageView accountIcon;

    @ViewBinding(idStr = "withdraw_account")
    protected TextView account;

    @ViewBinding(idStr = "withdraw_account_info")
    protected TextView accountInfo;

    @ViewBinding(idStr = "status")
    protected TextView status;

    @ViewBinding(idStr = "progress_list")
    protected ListView recordList;

    /**
     * Read by processData; this class never assigns it itself.
     */
    RecordDetail record;

    private G7BaseAdapter mAdapter;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("提现详情");
        // The adapter is created and attached before the request is sent, so a response handled
        // through processData finds it ready.
        mAdapter = new G7BaseAdapter(this);
        mAdapter.setHolderForObject(RecordDetail.HistoryRecord.class, AccountProgressViewholder.class);
        recordList.setAdapter(mAdapter);
        getScheduler().sendOperation(new GenericJsonOperation("/api/v7/balance/withdraw/record/?record_id=" + recordId,
                RecordDetail.class, new WithdrawProgressListener(this)));
    }

    /**
     * Shows the record WithdrawProgressListener stored in record. The history is drawn as a line of
     * steps: the first and the last entry are flagged, and the last one carries the record's
     * status, which picks its icon.
     */
    final void processData() {
        type.setText(getString(PaymentStrings.recharge_withdraw));
        amount.setText(record.amount);
        status.setText(statusText(record.status));

        RecordDetail.PlatformInfo info = record.platformInfo;
        // equals is called on the constant, so a null platformType falls through to the card
        // branch instead of throwing.
        if (RecordDetail.PAY_TYPE_ALI.equals(record.platformType)) {
            accountIcon.setImageResource(DrawableRes2.icon_withdraw_alipay);
            account.setText("支付宝");
            // A missing platformInfo leaves the account text empty in either branch.
            accountInfo.setText(info != null ? info.alipayAccount : "");
        } else {
            // Any platform other than Alipay and WeChat, null included, gets the union icon.
            accountIcon.setImageResource(RecordDetail.PAY_TYPE_WEIXIN.equals(record.platformType)
                    ? DrawableRes2.icon_withdraw_weixin : DrawableRes2.icon_withdraw_union);
            account.setText(info != null ? info.bank : "");
            accountInfo.setText(info != null ? info.owner + " " + info.cardNo : "");
        }

        // A null history becomes an empty list, which still clears the previous items below.
        ArrayList<RecordDetail.HistoryRecord> history = record.historyList != null
                ? record.historyList : new ArrayList<RecordDetail.HistoryRecord>();
        // Example with three entries: index 0 gets first=true, index 2 gets last=true and the
        // record's status, and index 1 gets neither; a single entry is both first and last. The
        // flags are written into the record's own items.
        for (int i = 0; i < history.size(); i++) {
            RecordDetail.HistoryRecord item = history.get(i);
            item.first = i == 0;
            item.last = i == history.size() - 1;
            if (item.last) {
                item.status = record.status;
            }
        }
        // Clearing first keeps a second call from showing the history twice.
        mAdapter.clearItems();
        mAdapter.addAllItems(history);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps "refunded" to the success text and "reject" to the failed text; any other value, null
     * included, shows as in progress.
     */
    private String statusText(String recordStatus) {
        if ("refunded".equals(recordStatus)) {
            return getString(PaymentStrings.withdraw_success);
        } else if ("reject".equals(recordStatus)) {
            return getString(PaymentStrings.withdraw_failed);
        }
        return getString(PaymentStrings.withdraw_ing);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Lifecycle hooks report to the monitoring agent first, then call super.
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
