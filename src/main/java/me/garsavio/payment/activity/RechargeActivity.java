/*
 * Shows the user's balance and links to recharge and withdraw. Each resume fetches the balance
 * with GetBalanceOperation while the loading fragment shows, and BalanceLoadCallback gets the
 * activity. Recharge opens the amount screen for a result, and a RESULT_OK return triggers another
 * load. Withdraw first shows a confirmation dialog whose buttons go to WithdrawDialogListener.
 * Creation sets the title, logs an event, loads badges, installs a bill-detail action-bar view and
 * makes the tip text's links clickable. The last four overrides report lifecycle events by class
 * simple name.
 */
package me.garsavio.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.model.network.weboperations.GetBalanceOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.R;
import me.garsavio.widget.dialog.AlertDialog;

@ContentView(idStr = "activity_recharge")
@NBSInstrumented
public class RechargeActivity extends CYSupportNetworkActivity implements
		GarsavioLoadingFragment.RetryCallback, TraceFieldInterface {

	@ViewBinding(idStr = "recharge_tv_balance")
	protected TextView mBalanceView;

	@ViewBinding(idStr = "recharge_tip")
	protected TextView mRechargeTip;

	@IntentArgs(key = "ARG_BALANCE_RED_DOT")
	protected boolean redDot;
	
	Double balance;

	/**
	 * onActivityResult never compares the request code with this value, so any RESULT_OK result
	 * reloads the balance.
	 */
	private static final int REQUEST_RECHARGE = 1;

	@ClickResponder(idStr = "recharge_tv")
	protected void onRechargeTvClick(View v) {
		// For a result, so a finished recharge reloads the balance (onActivityResult).
		NV.or(this, REQUEST_RECHARGE, RechargeInputAmountActivity.class);
	}

	@ClickResponder(idStr = "withdraw_tv")
	protected void onWithdrawBtnClick(View v) {

		// The button order matters to the listener: go_on comes first and cancel second.
		new AlertDialog(this)
				.setTitle("提示")
				.setMessage(
						getResources().getString(R.string.recharge_time_tip))
				.setButtons(getString(R.string.go_on),
						getString(R.string.cancel))
				.setOnButtonClickListener(new WithdrawDialogListener(this)).show();
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.recharge_own_balance);
		EventLogger.getInstance(getApplicationContext()).addEvent(
				"UserCenterBalance");
		// Uses the application context, so the call does not hold a reference to this activity.
		BadgeManager.loadBadge(getApplicationContext(), true);
		getLoadingFragment().setCallback(this);
		getCYSupportActionBar().setRightNaviView(R.layout.balance_bill_detail,
				new BillDetailClickListener(this));
		// redDot comes from the ARG_BALANCE_RED_DOT extra and defaults to false, so without that
		// extra the bill red dot is hidden.
		if (!redDot) {
			((ViewGroup) getCYSupportActionBar().getView())
					.findViewById(R.id.bill_red_dot).setVisibility(
							View.INVISIBLE);
		}
		// Runs after super.onContinueCreate, by which point mRechargeTip must already be bound, or
		// this dereferences null.
		setTipClick();
	}

	private void setTipClick() {

		// Without LinkMovementMethod, taps on the URL spans added below would not reach their
		// click handler.
		mRechargeTip.setMovementMethod(LinkMovementMethod.getInstance());
		// The cast assumes the tip's layout text carries spans. A plain String there would throw
		// ClassCastException. Link spans get TipSpanClickListener and the orange colour.
		SpannableStringBuilder heightBuilder = HtmlSpanUtils.setURLSpan(
				(Spanned) mRechargeTip.getText(),
				new TipSpanClickListener(this), getResources().getColor(
						R.color.backgroud_orange), false);
		mRechargeTip.setText(heightBuilder);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume: after creation, after returning from the recharge or withdraw
		// screens, and after retry.
		loadBalance();
	}

	private void loadBalance() {
		getLoadingFragment().showLoading();
		BalanceLoadCallback balanceLoadCallback = new BalanceLoadCallback(this,
				getApplication());
		GetBalanceOperation getBalanceOperation = new GetBalanceOperation(
				balanceLoadCallback);
		getBalanceOperation.sendOperation(getScheduler());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; a cancelled recharge leaves the shown balance as it was.
		if (resultCode == RESULT_OK) {
			loadBalance();
		}
	}

	@Override
	public void onRetryClicked() {
		// Calls onResume directly to rerun loadBalance, then shows the loading view again.
		onResume();
		getLoadingFragment().showLoading();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// move events are swallowed here
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			// Move events return false here without reaching the superclass handler; every other
			// action goes to super.
			return false;
		}
		return super.onTouchEvent(event);
	}
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The trace event is recorded before the superclass call, in each of these four overrides.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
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
