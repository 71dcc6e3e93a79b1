/*
 * Recharges with a phone card for the amount in the "hp18" extra. The first click creates an order
 * through AddOrderOperation with the PHONECARD_PAY type. When mOrderId is set, a click instead
 * pays that order with the card number and password through PhoneCardRechargeOperation.
 * checkPayResult asks for the order's state with CheckPhonePayOperation behind a "DIALOG_CHECKING"
 * dialog. Each callback receives this activity, and the pay and check callbacks also get the order
 * id. The card number is saved on every click and restored on create.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.AddOrderOperation;
import me.garsavio.model.network.weboperations.CheckPhonePayOperation;
import me.garsavio.model.network.weboperations.PhoneCardRechargeOperation;
import me.garsavio.payment.R;

@NBSInstrumented
@ContentView(idStr = "activity_recharge_phone_pay")
public class RechargePhonePayActivity extends CYSupportNetworkActivity implements TraceFieldInterface{

    @ViewBinding(idStr = "rechargephonepay_tv_info")
    protected TextView mInfoView;

    @ViewBinding(idStr = "rechargephonepay_et_card_num")
    protected EditText mCardNumView;

    @ViewBinding(idStr = "rechargephonepay_et_card_pwd")
    protected EditText mCardPwdView;

    @IntentArgs(key = "hp18")
    protected int mAmount;

    /**
     * The null check in onRechargeClicked uses this to choose between creating an order and
     * paying. This class never assigns it; being package-private, other classes in this package
     * can.
     */
    String mOrderId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.recharge_phone_pay_title);
        mInfoView.setText(Html.fromHtml(getString(R.string.recharge_phone_pay_info)));
        // Restores the card number saved by the last click.
        mCardNumView.setText(PreferenceUtils.getPreference(this, "me.garsavio.model.app.PK.KEY_RECHARGE_PHONE_CARD_NUM"));
    }

    @ClickResponder(idStr = "rechargephonepay_btn_recharge")
    protected void onRechargeClicked(View v) {
    	// Saved before any validation, so even an empty card number is stored and restored next
    	// time.
    	PreferenceUtils.set(this, "me.garsavio.model.app.PK.KEY_RECHARGE_PHONE_CARD_NUM", mCardNumView.getText().toString());
        if (mOrderId == null) {
            createOrder();
        } else {
            pay(mOrderId);
        }
    }

    private void createOrder() {
        CreateOrderCallback cb = new CreateOrderCallback(this, getApplication());
        AddOrderOperation op = new AddOrderOperation(AddOrderOperation.PayType.PHONECARD_PAY, mAmount, cb);
        // A blocking send that passes the creating_order text. The order carries mAmount as read
        // from the extra.
        getScheduler().sendBlockOperation(this, op,
                getString(R.string.creating_order));
    }

    final void pay(String orderId) {
        String code = mCardNumView.getText().toString();
        String pwd = mCardPwdView.getText().toString();
        // An empty card number or password stops here with a toast and the keyboard on that field,
        // and no request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入充值卡卡号");
            AppUtils.showSoftKeyBoard(this, mCardNumView);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入充值卡密码");
            AppUtils.showSoftKeyBoard(this, mCardPwdView);
            return;
        }
        PhoneCardPayCallback cb = new PhoneCardPayCallback(this, getApplication(), orderId);
        // The card number and password go to the operation as plain strings, together with the
        // amount and the order id.
        PhoneCardRechargeOperation taskOp = new PhoneCardRechargeOperation(code, pwd, mAmount, orderId, cb);
        getScheduler().sendBlockOperation(this, taskOp,
                getString(R.string.submitting));
    }

    final void checkPayResult(String orderId) {
        // The dialog is shown here because the operation below is sent without a blocking message.
        showDialog(R.string.recharge_check_result, "DIALOG_CHECKING");
        CheckPayResultCallback cb = new CheckPayResultCallback(this, getApplication(),orderId);
        CheckPhonePayOperation taskOp = new CheckPhonePayOperation(orderId, cb);
        taskOp.sendOperation(getScheduler());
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
