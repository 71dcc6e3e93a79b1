/*
 * Card redemption screen. The user enters a card number, submit posts it, and the reply either
 * replaces the form with a message or shows a toast. A progress dialog tagged SUBMITTING goes up
 * before the request is sent, and VipCardSubmitCallback dismisses it on both success and failure.
 * After a successful redemption that callback calls updateVipStatus, which fetches vip info and
 * writes it into UserAccount through VipCardInfoCallback. The lifecycle overrides report each
 * event to the NBS agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * Card redemption screen, reached by its garsavio url and only for logged-in users.
 */
@NBSInstrumented
@URLRegister(url = "garsavio://usercenter/vip_card/")
@LoginRequired
@ContentView(idStr = "activity_vip_card")
public class VipCardActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Tag shared with VipCardSubmitCallback so the same dialog can be dismissed when the request
     * finishes.
     */
    static final String SUBMITTING = "SUBMITTING";

    /**
     * Reply to the card submission. error_msg is the toast text when success is false. After
     * success, a non-empty url chooses the page opened next, with title beside it.
     */
    public static class VipCardPayResult extends JSONableObject {
        @JSONDict(key = "success")
        public boolean mSuccess;

        @JSONDict(key = "error_msg")
        public String mMsg;

        @JSONDict(key = "url")
        public String url;

        @JSONDict(key = "title")
        public String title;
    }

    /**
     * These three fields are filled by view binding. submit and showMsgView use them without null
     * checks.
     */
    @ViewBinding(idStr = "vipcard_edittext_card_num")
    protected EditText mCardNum;

    @ViewBinding(idStr = "vipcard_textview_msg")
    protected TextView mHint;

    @ViewBinding(idStr = "vipcard_button_submit")
    protected View mSubmit;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("我的会员卡");
        // No data is fetched on creation, so the loading fragment is hidden straight away and the
        // form shows.
        getLoadingFragment().hide();
    }

    /**
     * Switches to a message-only state by hiding the input and submit button. Nothing in this
     * class shows them again.
     */
    public void showMsgView(String text) {
        this.mCardNum.setVisibility(View.GONE);
        this.mSubmit.setVisibility(View.GONE);
        this.mHint.setVisibility(View.VISIBLE);
        this.mHint.setText(text);
    }

    @ClickResponder(idStr = "vipcard_button_submit")
    public void submit(View v) {
        // Input is trimmed, so a card number of only spaces becomes empty and gets the prompt
        // toast instead of a request.
        String cardNum = this.mCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            showToast("请输入青禾会员卡号");
        } else {
            // The card number is posted as card_num. The callback keeps the same trimmed number to
            // show it back after success.
            GenericJsonOperation operation = new GenericJsonOperation(
                    "/api/vip/subscribe/card",
                    VipCardPayResult.class,
                    new String[]{"card_num", cardNum},
                    HttpMethod.POST,
                    new VipCardSubmitCallback(this, cardNum));
            // The dialog is shown before sendOperation, so it is in place before the callback's
            // dismissDialog can run.
            showDialog("正在提交", SUBMITTING);
            operation.sendOperation(getScheduler());
        }
    }

    /**
     * GET with no parameters. VipCardInfoCallback copies the reply into the stored UserAccount and
     * does not change this screen's views.
     */
    protected void updateVipStatus(){
        GenericJsonOperation vipStatusOperation = new GenericJsonOperation(
                "/api/vip/info/",
                MyVipInfo.class,
                new String[0],
                HttpMethod.GET,
                new VipCardInfoCallback(this, getApplication()));
        vipStatusOperation.sendOperation(getScheduler());
    }

    /**
     * This and the next three overrides report the lifecycle event to the NBS agent under the
     * simple class name, then call super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
