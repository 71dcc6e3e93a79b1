/*
 * Shows the user's coin count passed in by the launcher and offers two links: a coin shop web page
 * and the task list. Creating the screen also queues clearCoinBadgeOperation, built with this
 * activity. The shop address comes from the locally stored daily data and gets a timestamp query
 * parameter; the task link sends logged-out users to the registration action instead. Lifecycle
 * overrides notify the tracing agent before calling up to the base class.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * 我的雨滴页
 */
@NBSInstrumented
@ContentView(id = R.layout.activity_my_coin)
public class MyCoinActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
	public NBSTraceUnit _nbs_trace;

	@Override
	public void _nbs_setTrace(NBSTraceUnit traceUnit) {
		_nbs_trace = traceUnit;
	}

	@ViewBinding(id = R.id.my_coin_tv_coin_num)
	TextView mCoinTv;
	@IntentArgs(key = "ARG_NUM")
	protected String mCoinNum;
    
	private GetOperation clearCoinBadgeOperation = new ClearCoinBadgeRequest(this);

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.my_coin);
		
		// Without a count, the text view keeps its layout text.
		if(!TextUtils.isEmpty(mCoinNum)){
			mCoinTv.setText(mCoinNum);
		}
		
		getScheduler().sendOperation(this.clearCoinBadgeOperation);
	}

	@ClickResponder(id = R.id.goto_shop_tv)
	protected void gotoCoinShop(View view) {
		
		String url = getOtherAward();
		// No page opens when no store URL is stored, since getOtherAward then returns null.
		if (!TextUtils.isEmpty(getOtherAward())) {
			
	        NV.o(this, CommonWebViewActivity40.class,
	                "z5", url,
	                "z6", getResources().getString(R.string.coin_shop),
	                "ARG_ACTION_BAR_CLOSE", true,
	                "ARG_ZOOM_CONTROLS", true);
		}
		
	}
	
	/**
	 * Returns null for a missing or empty store URL; otherwise it appends a time parameter, so a
	 * URL without "?" gains "?time=<millis>" and one with a query gains "&time=<millis>". The
	 * value changes on every call.
	 */
	private String getOtherAward(){
		
		DailyRequestData dailyRequestData = DailyRequestManager.getInstance().getLocalData();
		
		String urlStr = dailyRequestData.mRainDropStoreURL;
		if(TextUtils.isEmpty(urlStr)){
			urlStr = null;
		}
        else {
            StringBuilder sb = new StringBuilder(urlStr);
            // indexOf searches the whole URL, so a "?" anywhere in it makes the separator "&".
            int idx = sb.indexOf("?");
            if (idx < 0) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("time=").append(System.currentTimeMillis());
            urlStr = sb.toString();
        }

		return urlStr;
	}

	@ClickResponder(id = R.id.my_coin_check_task_tv)
	protected void gotoMyTask(View view) {
		UserAccount user = UserAccount.getUser(this.getApplicationContext());
        if (!user.isLoggedIn()) {
            // Logged-out users are routed by intent action to registration instead of to the task
            // list.
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        } else {
            NV.o(this, TaskListActivity.class);
        }
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine
                .onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine
                .onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
	
}
