/*
 * Payment screen for a registration. It shows the doctor's name and hands an AddRegGoods built
 * from addRegId and docId to the CommonPaymentFragment in its layout. It then reacts to that
 * fragment's callbacks as its PayListener. The price label stays blank until the fragment reports
 * payment info. On payment success it calls NV.o with the my-service action and tab index 0; on
 * failure it shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

@ContentView(idStr = "activity_add_reg_pay")
@LoginRequired
@NBSInstrumented
public class AddRegPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener,
        TraceFieldInterface {

    @ViewBinding(idStr = "add_reg_pay_tv_name")
    protected TextView nameView;

    @ViewBinding(idStr = "add_reg_pay_tv_price")
    protected TextView priceView;

    @IntentArgs(key = "add_reg_id")
    protected String addRegId;
    @IntentArgs(key = "f4")
    protected String docId;
    @IntentArgs(key = "g8")
    protected String docAvatar;
    @IntentArgs(key = "f5")
    protected String docName;

    private CommonPaymentFragment paymentFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(R.string.add_reg_pay_title, docName));
        renderView();
        // start() is called only after the goods and this listener are set. The fragment must be
        // present in the layout, or the next line fails with a null reference.
        paymentFragment = (CommonPaymentFragment) getSupportFragmentManager().findFragmentById(
                R.id.add_reg_fragment_pay);
        paymentFragment.setGarsavioGoods(new AddRegGoods(addRegId,docId));
        paymentFragment.setPayListener(AddRegPayActivity.this);
        paymentFragment.start();
    }

    private void renderView() {
        nameView.setText(getString(R.string.add_reg_pay_doc_name, docName));
        // Cleared here, and filled by onQueryPaymentInfoReturn once the fragment reports a price.
        priceView.setText("");
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo) {
        // The price is shown whenever info arrives, even when success is false; null info leaves
        // the label blank.
        if (paymentInfo != null) {
            priceView.setText(PriceFormatter.formatPrice(paymentInfo.price));
        }
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo paymentInfo) {

    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus orderStatus) {
        if (success) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
        } else {
            // Failure shows a short toast, centered both ways, with the failed-status icon.
            showToast(getString(R.string.payment_finished_failed), Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, R.drawable.toast_status_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is forwarded to the payment fragment, and only once that fragment
        // exists; other results end with the base handling.
        if (requestCode == 10 && paymentFragment != null) {
            paymentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle hooks report to the tracing agent by simple class name before calling super.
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
