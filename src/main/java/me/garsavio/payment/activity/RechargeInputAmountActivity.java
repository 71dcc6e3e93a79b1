/*
 * Takes a recharge amount and pays it through CommonPaymentFragment. One RechargeGoods object is
 * shared with the fragment. afterTextChanged writes the parsed amount into its cost and enables
 * the pay button only for a positive cost. A positive "hp18" extra prefills the field; otherwise
 * the keyboard opens after a delay. A payment whose status is "s" sets RESULT_OK and finishes,
 * which RechargeActivity uses to reload the balance.
 */
package me.garsavio.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.R;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;
import me.garsavio.payment.data.RechargeGoods;

@NBSInstrumented
@ContentView(idStr = "activity_recharge_input_amount")
public class RechargeInputAmountActivity extends CYSupportNetworkActivity
		implements TextWatcher, CommonPaymentFragment.PayListener, TraceFieldInterface {

	@ViewBinding(idStr = "recharge_et_amount")
	protected EditText mAmountView;
	@ViewBinding(idStr = "fragment_payment")
	protected CommonPaymentFragment mCommonPaymentFragment;
	@IntentArgs(key = "hp18")
	protected int mRechargeAmount = 0;
	RechargeGoods mGarsavioGoods;

	public void showSoftInput(final View view) {

		Handler mHandler = new Handler();
		// Posts a DelayedShowSoftInputTask for 200 ms on the calling thread's Handler instead of
		// opening the keyboard immediately.
		mHandler.postDelayed(new DelayedShowSoftInputTask(this, view), 200);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the keyboard is hidden as the activity closes.
		AppUtils.hideSoftInput(this);
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.recharge_title);
		EventLogger.getInstance(this).addEvent("BalanceRechargeClick");

		// The cost starts at 0, so the pay button stays disabled until a positive amount is
		// entered.
		mGarsavioGoods = new RechargeGoods(0);
		// The listener is added before the prefill below, so setText there also runs
		// afterTextChanged.
		mAmountView.addTextChangedListener(this);
		if (mRechargeAmount > 0) {
			// For a preset of 50, afterTextChanged parses "50", sets cost to 50 and enables the
			// pay button.
			mAmountView.setText(mRechargeAmount + "");
			// Puts the cursor after the prefilled digits.
			mAmountView.setSelection(mAmountView.length());
			mGarsavioGoods.cost = mRechargeAmount;
		} else {
			showSoftInput(mAmountView);
		}

		mCommonPaymentFragment.hideBalance();
		mCommonPaymentFragment.setPayListener(this);
		// The fragment gets the same RechargeGoods instance, so later cost changes made here are
		// visible to it.
		mCommonPaymentFragment.setGarsavioGoods(mGarsavioGoods);
		mCommonPaymentFragment.enablePayButton(mGarsavioGoods.cost > 0 ? true
				: false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Examples: "" or "12a" throw NumberFormatException, which shows a toast and disables
			// paying. "0" sets cost 0, shows the amount error and disables. "-5" disables without
			// a toast. "120" enables. Input beyond the int range also throws.
			int amount = Integer.parseInt(mAmountView.getText().toString());
			mGarsavioGoods.cost = amount;
			if (amount == 0) {
				showToast(R.string.recharge_amount_error);
			}
			mCommonPaymentFragment.enablePayButton(mGarsavioGoods.cost > 0);
		} catch (NumberFormatException e) {
			showToast(R.string.create_order_input_amount);
			mCommonPaymentFragment.enablePayButton(false);
		}
	}

	@Override
	public void onQueryPaymentInfoReturn(boolean succ, PaymentInfo paymentInfo) {
	}

	@Override
	public void onQueryPaymentInfoReturnFinish(boolean succ,
			PaymentInfo paymentInfo) {

	}

	@Override
	public void onPaymentReturn(boolean succ, OrderStatus orderStatus) {
		// The succ flag is ignored. A null order status or any status other than "s" (case
		// ignored) counts as failure, and the screen stays open.
		if (orderStatus == null || !"s".equalsIgnoreCase(orderStatus.status)) {
			showToast(R.string.recharge_failed);
			return;
		}

		// The result is set before finish so the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
		showToast(R.string.recharge_success);
		finish();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with request code 10 is forwarded to the payment fragment; every other
		// result goes to super alone.
		if (Activity.RESULT_OK == resultCode
				&& requestCode == 10
				&& mCommonPaymentFragment != null) {
			mCommonPaymentFragment.onActivityResult(requestCode, resultCode,
					data);
		}
	}
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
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
