/*
 * Screen that lists coin exchange products. onContinueCreate creates an empty list, sets a
 * CoinExchangeActivityAdapter built on it on the bound ListView, and sends a CoinExchangeRequest.
 * onExchangeInfoFethed then refills that list and the coin total. doExchange sends an
 * ExchangeRequest for one product, and the NBS lifecycle overrides report to the Networkbench
 * agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 金币兑换界面
 */
@NBSInstrumented
@ContentView(idStr="activity_coin_exchange")
public class CoinExchangeActivity extends CYSupportNetworkActivity
        implements TraceFieldInterface
{
    /**
     * Trace unit handed in through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Declared as CoinExchangeListAdapter but holds the CoinExchangeActivityAdapter built in
     * onContinueCreate, so that class must be assignable to this type.
     */
    private CoinExchangeListAdapter adapter;

    @ViewBinding(idStr="coinexchange_lv_gifts")
    ListView exchangesListView;
    /**
     * The one list handed to the adapter. It is refilled in place and never reassigned after
     * onContinueCreate.
     */
    private ArrayList<CoinExchange> exchangeList;

    @ViewBinding(idStr="coinexchange_tv_total_coin")
    TextView totalCoinView;

    final void doExchange(CoinExchange exchange)
    {
        // The callback receives this activity twice along with the product being exchanged.
        CoinExchangeCallback callback = new CoinExchangeCallback(this, this, exchange);
        ExchangeRequest request = new ExchangeRequest(exchange.id, callback);
        // Sent through the scheduler, with the loading text passed alongside the request.
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading));
    }

    final void onExchangeInfoFethed(CoinExchangeInfo info)
    {
        // A null info or a null products list changes nothing, so the old rows and total stay on
        // screen.
        if ((info != null) && (info.exchanges != null))
        {
            // Appending "" turns the int into text, because setText(int) would read it as a string
            // resource id; a total of 120 shows as "120".
            this.totalCoinView.setText(info.totalCoin+"");
            // Cleared and refilled in place, so the list given to the adapter holds the new rows
            // before notifyDataSetChanged runs.
            this.exchangeList.clear();
            this.exchangeList.addAll(info.exchanges);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.coinexchange_title);
        // The list and adapter must exist before loadExchangeList, because the reply is written
        // into them.
        this.exchangeList = new ArrayList<>();
        this.adapter = new CoinExchangeActivityAdapter(this, this, this.exchangeList);
        this.exchangesListView.setAdapter(this.adapter);
        loadExchangeList();
    }

    private void loadExchangeList()
    {
        ExchangeInfoCallback callback = new ExchangeInfoCallback(this, this);
        CoinExchangeRequest request = new CoinExchangeRequest(callback);
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading));
    }

    /**
     * Each lifecycle override first reports the class simple name to the Networkbench agent, then
     * runs the normal Activity step.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume()
    {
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
