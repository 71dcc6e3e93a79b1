/*
 * Screen where the user types a coupon code and submits it for exchange. On a click,
 * toExchangeCoupon logs an event and rejects empty input with a toast. Otherwise it posts the code
 * to the coupon exchange endpoint, parses the reply into CouponMessage and hands it to
 * ExchangeCouponResultCallback. The input field and click handler are bound through the generated
 * processor from the annotations. The NBS overrides report lifecycle events to the NetworkBench
 * agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "activity_exchange_coupon")
@NBSInstrumented
public class ExchangeCoupon extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Set only through _nbs_setTrace, the agent's hook for attaching a trace unit to this
     * activity.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * Filled by the processor from the "input_box" view; toExchangeCoupon reads it directly, so
     * binding must have run before the first click.
     */
    @ViewBinding(idStr = "input_box")
    protected EditText exchangeCode;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.coupon_exchange_title);
    }

    /**
     * Reached through the listener the processor attaches to "to_exchange"; the event is logged
     * before validation, so empty submissions are counted too.
     */
    @ClickResponder(idStr = "to_exchange")
    protected void toExchangeCoupon(View v) {
        EventLogger.getInstance(this).addEvent("MyCouponServiceDiscountNumClick");

        String exchangeCodeStr = exchangeCode.getText().toString();
        // TextUtils.isEmpty covers null and "", but a code made only of spaces counts as non-empty
        // and is sent.
        if (TextUtils.isEmpty(exchangeCodeStr)) {
            showToast("请输入有效的优惠码");
        } else {
            // The entered code is sent with the key "vertical_code", and the reply is parsed into
            // CouponMessage.
            GenericJsonOperation couponExchangeOperation = new GenericJsonOperation("/api/v7/coupon/exchange/",
                    CouponMessage.class,
                    new String[] { "vertical_code", exchangeCodeStr },
                    HttpMethod.POST,
                    new ExchangeCouponResultCallback(this));
            // The request runs on the activity's scheduler, and its outcome reaches
            // ExchangeCouponResultCallback, which holds a reference to this activity.
            getScheduler().sendOperation(couponExchangeOperation);
        }
    }

    //========================================================
    //    NBS 统计
    //========================================================

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each NBS hook reports this class's simple name and then calls super, so the agent sees
        // the event first.
        NBSEventTraceEngine.onPostCreateEvent(ExchangeCoupon.this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(ExchangeCoupon.this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExchangeCoupon.this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExchangeCoupon.this.getClass().getSimpleName());
        super.onStop();
    }

    public static class CouponMessage extends JSONableObject {

        @JSONDict(key = "doctor_id")
        String doctorId;

        @JSONDict(key = "error_msg")
        String errorMessage;

        @JSONDict(key = "success")
        boolean succ;

        @JSONDict(key = "type")
        String type;

        @JSONDict(key = "vertical_type")
        String verticalType;
    }

}
