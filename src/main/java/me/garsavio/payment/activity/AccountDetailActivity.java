/*
 * Shows the signed-in user's balance records in a list. On create it builds a G7BaseAdapter that
 * draws each AccountDetail with AccountDetailViewHolder and attaches the item click listener. It
 * then sends one JSON request, whose records array is parsed into AccountData and handed to
 * AccountDetailLoadCallback. The lifecycle overrides at the end only report events to the NBS
 * monitoring agent before calling super.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.data.AccountDetail;

/**
 * Lists the balance records (recharges, withdrawals, payments, refunds ...) of the user; a
 * withdraw row opens its progress screen.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_account_detail")
public class AccountDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the monitoring agent through _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @ViewBinding(idStr = "account_detail_list")
    protected ListView accountList;

    @ViewBinding(idStr = "empty_view")
    protected View emptyView;

    /**
     * Null until onContinueCreate builds it; package-visible rather than private.
     */
    G7BaseAdapter adapter;

    /**
     * The server's list of balance records.
     */
    public static class AccountData extends JSONableObject {
        /**
         * The records array is read into this field, which starts as an empty list rather than
         * null before parsing.
         */
        @JSONDict(key = { "records" })
        public ArrayList<AccountDetail> AccountDataList = new ArrayList<>();

        public AccountData() {
            super();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("账户明细");
        // Hidden before the request goes out.
        emptyView.setVisibility(View.GONE);
        adapter = new G7BaseAdapter(this);
        // Each AccountDetail placed in the adapter is drawn by AccountDetailViewHolder.
        adapter.setHolderForObject(AccountDetail.class, AccountDetailViewHolder.class);
        accountList.setAdapter(adapter);
        accountList.setOnItemClickListener(new AccountDetailItemClickListener(this));
        // Runs last, after the adapter and click listener are attached to the list.
        loadData();
    }

    private void loadData() {
        // No params or HTTP method are passed here, unlike the POST in WithdrawAlipayActivity. The
        // reply goes to AccountDetailLoadCallback, which holds this activity.
        getScheduler().sendOperation(new GenericJsonOperation("/api/v7/balance/records/",
                AccountData.class, new AccountDetailLoadCallback(this)));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the event under the simple class name, then runs the normal lifecycle; the other
        // three overrides follow the same pattern.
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
