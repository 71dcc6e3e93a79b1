/*
 * Shows the member payment screen. The grade from the pay_info extra becomes a MemberGoods order,
 * which is handed to the embedded CommonPaymentFragment. The fragment reports back through the
 * PayListener methods. When payment info arrives, the first service item fills the two header
 * texts, and an optional second item restyles the fragment's coupon row. A successful payment sets
 * RESULT_OK and closes the screen, while a failed one leaves it open.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

/**
 * 会员支付页面
 */
@NBSInstrumented
@ContentView(idStr = "activity_garsavio_member_pay")
public class GarsavioMemberPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener, TraceFieldInterface {

    /**
     * Defaults to empty, and that empty value is what MemberGoods receives when the launch intent
     * carries no pay_info extra.
     */
    @IntentArgs(key = "pay_info")
    protected String mGrade = "";

    @ViewBinding(idStr = "garsavio_member_pay_service_name_tip")
    protected TextView mServiceNameTipView;

    @ViewBinding(idStr = "garsavio_member_pay_service_name")
    protected TextView mServiceNameView;

    @ViewBinding(idStr = "garsavio_member_fragment_pay")
    protected CommonPaymentFragment mPayFragment;

    /**
     * Built once per creation from mGrade and shared with the payment fragment.
     */
    protected MemberGoods mGoods;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(AppResourceIds.StringRes2.payment_pay_title);

        mGoods = new MemberGoods(mGrade);

        // The goods and the listener are attached before start is called, so anything that start
        // triggers already has both in place.
        mPayFragment.hide();
        mPayFragment.setGarsavioGoods(mGoods);
        mPayFragment.setPayListener(this);
        mPayFragment.start();
    }

    /**
     * Left empty; the screen reacts only to the finish callback below.
     */
    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo info) {
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo info) {
        // A failure, a null info, a null list or an empty list all leave both header texts as the
        // layout set them; otherwise item 0's name and description fill them.
        if (success && info != null && info.mServiceInfoList != null && info.mServiceInfoList.size() > 0) {
            ArrayList<PaymentInfo.ServiceInfoListItem> itemList = info.mServiceInfoList;
            mServiceNameTipView.setText(itemList.get(0).name);
            mServiceNameView.setText(itemList.get(0).description);

            // Only the second item is used. Its name goes into the coupon intro label and its
            // description into the hint, shown at 15sp in color A2 with the drawables and their
            // padding removed, and the coupon row is made visible. Items past the second are
            // ignored.
            if (itemList.size() > 1) {
                mPayFragment.mCouponHintIndroductionView.setText(itemList.get(1).name);
                TextView couponView = mPayFragment.mCouponHint;
                couponView.setText(itemList.get(1).description);
                couponView.setTextColor(getResources().getColor(AppResourceIds.ColorIds.A2));
                couponView.setTextSize(15);
                couponView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                couponView.setCompoundDrawablePadding(0);
                mPayFragment.mCouponLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus status) {
        // Only a success sets a result and finishes the screen.
        if (success) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10 reaches the fragment, and only when the fragment
        // is bound; all other results stop at the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && mPayFragment != null) {
            mPayFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

	/**
	 * Each of these lifecycle overrides reports the class's simple name to the NBS tracing calls
	 * before delegating to super.
	 */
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
