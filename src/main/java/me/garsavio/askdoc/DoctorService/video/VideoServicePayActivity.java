/*
 * Runs the video consultation payment screen. The user picks a call length, sees its cost against
 * their account balance, may top up, and then creates an order paid from the balance. Behaviour
 * branches on mType: appoint shows a time picker and needs a chosen time, direct marks the order
 * as immediate, and any other value is a plain video consultation. Creation requests payment info;
 * once mPaymentInfo is set, renderDoctorView and updateCostView derive the cost and enable or
 * disable the start button. payByBalance takes an order id and either reports a taken slot or
 * sends the balance payment. A local broadcast on action_video_refer closes the screen.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceTimesFragment;
import me.garsavio.askdoc.DoctorService.PhoneService.TimeAdjustTouchListener;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.payment.activity.RechargeInputAmountActivity;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.operations.CreateOrderOperation;

import org.json.JSONObject;

@LoginRequired
@ContentView(idStr = "activity_video_service_pay")
@NBSInstrumented
public class VideoServicePayActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * The doctor whose service is being bought, filled from extras under z13 by the generated
     * processor; order creation and both server requests use its id.
     */
    @IntentArgs(key = "z13")
    protected ClinicDoctorDetail mDoctorDetail;

    /**
     * Either TYPE_APPOINT, TYPE_DIRECT or another value, read from extras under z4. It selects the
     * title, which rows are visible, the order flags and the failure message.
     */
    @IntentArgs(key = "z4")
    protected String mType;

    @ViewBinding(idStr = "video_service_pay_textview_doctor_name")
    protected TextView mDoctorName;

    @ViewBinding(idStr = "video_service_pay_imageview_portrait")
    protected WebImageView mPortrait;

    @ViewBinding(idStr = "video_service_pay_textview_price")
    protected TextView mPrice;

    @ViewBinding(idStr = "video_service_pay_textview_min_minutes")
    protected TextView mMinMinutes;

    @ViewBinding(idStr = "video_service_pay_textview_appoint")
    protected TextView mAppointTime;

    @ViewBinding(idStr = "video_service_pay_textview_time")
    protected TextView mTime;

    @ViewBinding(idStr = "video_service_pay_layout_appoint")
    protected View mAppointLayout;

    @ViewBinding(idStr = "video_service_pay_textview_time_length")
    protected TextView mTimeLengthView;

    @ViewBinding(idStr = "video_service_pay_textview_total_cost")
    protected TextView mTotalCost;

    @ViewBinding(idStr = "video_service_pay_textview_balance")
    protected TextView mBalance;

    @ViewBinding(idStr = "video_service_pay_textview_balance_lack")
    protected TextView mBalanceLack;

    @ViewBinding(idStr = "video_service_pay_instruction")
    protected TextView mPayInfoTv;

    @ViewBinding(idStr = "video_service_pay_button_start")
    protected Button mStartButton;

    @ViewBinding(idStr = "video_service_pay_imageview_time_dec")
    protected View mMinusBtn;

    @ViewBinding(idStr = "video_service_pay_imageview_time_inc")
    protected View mAddBtn;

    /**
     * The chosen call length in minutes. renderDoctorView raises it to at least minMinutes, and
     * incUpdate stops increments at MAX_TIME.
     */
    private int mTimeLength;
    /**
     * The total price in whole units, equal to mTimeLength times the per-minute price, recomputed
     * by updateCostView and used for the recharge suggestion.
     */
    private int mCost;
    public static final int MAX_TIME = 30;
    private boolean mPaySuccess;
    /**
     * A single progress dialog reused across submits; directDialog creates it on first use.
     */
    private ProgressDialogFragment mDialog;

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_APPOINT = "appoint";
    public static final String TYPE_DIRECT = "direct";

    /**
     * The latest payment info from the server. It stays null until set, and while it is null
     * updateCostView and decUpdate do nothing.
     */
    VideoServicePaymentInfo mPaymentInfo;
    /**
     * The local broadcast action that closes this screen; VideoReferReceiver listens for it.
     */
    public static final String ACTION_VIDEO_REFER = "action_video_refer";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        if (TYPE_APPOINT.equals(mType)) {
            setTitle("预约视频");
        } else {
            setTitle("视频咨询");
        }
        // Initialising the video library is guarded with Throwable, so any failure there,
        // including an Error, is logged instead of stopping the screen from opening.
        try {
            JfManager.init(getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Appointment mode shows the appointment rows, the appointment instruction and a confirm
        // label; the other modes hide those rows.
        if (TYPE_APPOINT.equals(mType)) {
            mAppointTime.setVisibility(View.VISIBLE);
            mAppointLayout.setVisibility(View.VISIBLE);
            mPayInfoTv.setText(getString(AppResourceIds.StringRes2.video_service_pay_airport_instruction));
            mStartButton.setText("确定预约");
        } else {
            mAppointLayout.setVisibility(View.GONE);
            mAppointTime.setVisibility(View.GONE);
            mStartButton.setText("开始视频");
        }
        // The receiver registered here is unregistered in onDestroy.
        mVideoReferReciver = new VideoReferReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoReferReciver, new IntentFilter(ACTION_VIDEO_REFER));
        getPaymentInfo(false);
        // Order matters here: the handler must exist before initAddMinusLongClick, because the
        // touch listeners are built with mHandler.
        initHandler();
        initAddMinusLongClick();
    }

    private void initHandler() {
        mHandler = new PayActivityHandler(this);
    }

    private void initAddMinusLongClick() {
        mMinusBtn.setOnTouchListener(new TimeAdjustTouchListener(mHandler));
        mAddBtn.setOnTouchListener(new TimeAdjustTouchListener(mHandler));
    }

    /**
     * Requests video payment info for the current doctor, with a flag saying whether the order is
     * direct. Nothing is sent when no doctor detail was passed. The refresh flag goes to
     * PaymentInfoCallback, which separates the first load (false) from the reload after a recharge
     * (true).
     */
    protected void getPaymentInfo(boolean refresh) {
        if (this.mDoctorDetail != null) {
            String params = GetPaymentInfoOperation2.buildInfo(TYPE_DIRECT.equals(mType), this.mDoctorDetail.mDoctorId);
            getScheduler().sendBlockOperation(this, new GetPaymentInfoOperation2("video", params, new PaymentInfoCallback(this, this, refresh)));
        }
    }



    /**
     * Stores the video account name and token on the user, then authenticates the video library
     * with them. It returns early when the info is null or the name or token is empty, so stored
     * credentials are never overwritten with blanks.
     */
    final void loginJF(VideoServicePaymentInfo paymentInfo) {
        if (paymentInfo == null || TextUtils.isEmpty(paymentInfo.fakeName) || TextUtils.isEmpty(paymentInfo.videoToken)) {
            return;
        }
        UserAccount.getUser(this).setJFUserName(paymentInfo.fakeName);
        UserAccount.getUser(this).setJFPasswd(paymentInfo.videoToken);
        JfManager.authentication(paymentInfo.videoToken, paymentInfo.fakeName);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 881 is the recharge screen started by onRechargeTvClick. Whatever its result code,
        // payment info is reloaded with refresh true to pick up the new balance.
        if (requestCode == 881) {
            getPaymentInfo(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Requests the doctor's video hours, handled by VideoHourCallback; it reads mDoctorDetail's
     * id, so the detail must be set first.
     */
    protected void getVideoHour() {
        VideoHourCallback callBack = new VideoHourCallback(this, this);
        getScheduler().sendBlockOperation(this, new GetVideoHourOperation(callBack, this.mDoctorDetail.mDoctorId), null);
    }

    protected void renderDoctorView() {
        if (this.mDoctorDetail != null) {
            mDoctorName.setText(this.mDoctorDetail.mDoctorName);
            mPortrait.setImageURL(this.mDoctorDetail.mAvatar, this);
        }

        if (this.mPaymentInfo != null) {
            this.mPrice.setText(String.format("%d元/分钟", this.mPaymentInfo.price));
            this.mMinMinutes.setText(String.format("最低预约%d分钟", this.mPaymentInfo.minMinutes));
            // Raises the length to the minimum but keeps a longer choice. With minMinutes 5, a
            // first render with mTimeLength 0 gives 5, while an earlier choice of 12 survives a
            // refresh.
            this.mTimeLength = this.mTimeLength <= this.mPaymentInfo.minMinutes ? this.mPaymentInfo.minMinutes : this.mTimeLength;
            // The balance is formatted with two decimals while the price and cost are whole
            // numbers, so the shortfall later shown can have cents.
            this.mBalance.setText(String.format("%.2f元", this.mPaymentInfo.balance));
            updateCostView();
        }
    }

    @ClickResponder(idStr = "video_service_pay_textview_recharge")
    protected void onRechargeTvClick(View v) {
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(AppResourceIds.StringRes2.network_not_available);
        } else {
            Intent intent = NV.buildIntent(this, RechargeInputAmountActivity.class);
            // The suggested top-up is the shortfall truncated to an int: a cost of 50 against a
            // balance of 32.40 gives 17. It is sent under hp18 only when positive, so with enough
            // balance the recharge screen opens with no amount.
            int cost = this.mPaymentInfo == null ? 0 : (int)(this.mCost - this.mPaymentInfo.balance);
            if (cost > 0)
                intent.putExtra("hp18", cost);
            startActivityForResult(intent, 881);
        }
    }

    private void updateCostView() {
        if (this.mPaymentInfo != null) {
            this.mTimeLengthView.setText(String.format("%d分钟", this.mTimeLength));
            // For example, 10 minutes at 6 per minute gives an mCost of 60.
            this.mCost = this.mTimeLength * this.mPaymentInfo.price;
            this.mTotalCost.setText(String.format("共需%d元", this.mCost));
            // Start is enabled only when the balance covers the cost. With 60 due and 45.50 held,
            // the view shows 14.50 still needed and the button is disabled.
            if (this.mCost > this.mPaymentInfo.balance) {
                mBalanceLack.setText(String.format("还需%.2f元", this.mCost - this.mPaymentInfo.balance));
                mBalanceLack.setVisibility(View.VISIBLE);
                mStartButton.setEnabled(false);
            } else {
                mBalanceLack.setVisibility(View.GONE);
                mStartButton.setEnabled(true);
            }
        }
    }

    /**
     * Decreases the length by one only while it is above minMinutes; at the minimum it shows that
     * minimum in a toast. It does nothing before payment info arrives.
     */
    final void decUpdate() {
        if (this.mPaymentInfo != null) {
            if (this.mPaymentInfo.minMinutes < this.mTimeLength) {
                this.mTimeLength--;
                updateCostView();
            } else {
                showToast(String.format("最低预约%d分钟", this.mPaymentInfo.minMinutes));
            }
        }
    }

    /**
     * Increases the length by one up to MAX_TIME, else shows the maximum in a toast. The length
     * can change before payment info arrives, but the cost view then stays unchanged.
     */
    final void incUpdate() {
        if (MAX_TIME > this.mTimeLength) {
            this.mTimeLength++;
            updateCostView();
        } else {
            showToast(String.format("最多预约%d分钟", MAX_TIME));
        }
    }

    @ClickResponder(idStr = "video_service_pay_textview_choose_time")
    protected void onAppointTimeSelectClick(View v) {
        // Until mInquiryHours is loaded, a tap does nothing.
        if (this.mInquiryHours != null) {
            showHourChooseDialog();
        }
    }

    protected void showHourChooseDialog() {
        PhoneServiceTimesFragment dialog = new PhoneServiceTimesFragment();
        // The picker is given the loaded hours and a TimeSelectListener bound to this activity.
        dialog.setOnTimeSelectedListener(new TimeSelectListener(this));
        dialog.setOnlineTimes(this.mInquiryHours);
        showDialog(dialog, PhoneServiceTimesFragment.class.getName());
    }

    @ClickResponder(idStr = "video_service_pay_button_start")
    protected void onStartBtnClick(View v) {
        if (NetworkUtils.getNetworkState(getApplicationContext())) {
            if (TYPE_APPOINT.equals(this.mType)) {
                PreferenceUtils.set(getApplicationContext(), "jf_strategy_key", true);
            }
            createOrder();
        } else {
            showToast(AppResourceIds.StringRes2.network_not_available);
        }
    }

    private void createOrder() {
        VideoServiceOrderParam param = new VideoServiceOrderParam();

        if (TYPE_APPOINT.equals(this.mType)) {
            // For appointments the time is read from mTime's tag rather than its text. A missing
            // or empty tag stops here: the progress dialog is hidden and the user is asked to
            // enter a time.
            param.appointTime = (String)this.mTime.getTag();
            if(TextUtils.isEmpty(param.appointTime)) {
                directDialog(false);
                showToast("请输入预约时间");
                return;
            }

        }

        param.doctorId = this.mDoctorDetail.mDoctorId;
        param.isDirect = TYPE_DIRECT.equals(this.mType);
        // The duration sent is the chosen number of minutes, not the cost; the server prices it.
        param.duration = this.mTimeLength;

        OrderCreateCallback createOrder = new OrderCreateCallback(this, this);
        JSONObject object;
        // The order is for the video service and is paid from balance. Its body is the param's
        // JSON text, routed through the monitoring agent's toString when the value is a
        // JSONObject.
        CreateOrderOperation op = new CreateOrderOperation("video", "balance",
                !((object = param.toJSONObject()) instanceof JSONObject) ? object.toString()
                : NBSJSONObjectInstrumentation.toString(object), createOrder);
        // The dialog stays up across the request; payByBalance hides it when the order id is -1.
        directDialog(true);
        getScheduler().sendBlockOperation(this, op, null);
    }

    final void payByBalance(String orderId) {
        // An order id of -1 means the slot or the doctor is unavailable. The dialog is hidden, and
        // the message depends on whether this is an appointment. Any other id is paid from balance
        // through PayByBalanceRequest and BalancePayCallback.
        if ("-1".equals(orderId)) {
            directDialog(false);
            showToast(TYPE_APPOINT.equals(mType) ? "您预约的时间已被占用，请选择其他时段" : "你预约的医生已离线或正在与其他患者沟通");
        } else {
            BalancePayCallback callBack = new BalancePayCallback(this, this);
            PayByBalanceRequest op = new PayByBalanceRequest(orderId, callBack);
            getScheduler().sendBlockOperation(this, op, null);
        }
    }

    private VideoReferReceiver mVideoReferReciver;

    @Override
    protected void onDestroy() {
        try {
            // Pending CHECK_TIME messages are dropped before the handler is cleared. The try block
            // keeps super.onDestroy running even if a step throws, for example when mHandler was
            // never created.
            this.mHandler.removeMessages(97);
            this.mHandler = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mVideoReferReciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Closes the pay screen when action_video_refer arrives. The action check ignores any other
     * intent delivered to it.
     */
    final class VideoReferReceiver extends  BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (ACTION_VIDEO_REFER.equals(intent.getAction())) {
                VideoServicePayActivity.this.finish();
            }
        }
    }

    /**
     * The doctor's available hours for the appointment picker; while null, the picker stays
     * closed.
     */
    ArrayList<PhoneHour> mInquiryHours;
    OrderInfo mOrderInfo;
    /**
     * The message code removed from mHandler in onDestroy.
     */
    public static final int CHECK_TIME = 97;
    Handler mHandler;

    /**
     * Shows or hides the shared progress dialog, creating it on first use. Errors from show or
     * dismiss are caught and logged so a submit never crashes the screen.
     */
    final void directDialog(boolean showDialog) {
        if (mDialog == null) {
            mDialog = (new ProgressDialogFragment()).setTitle(getString(AppResourceIds.StringRes2.submitting));
        }

        try {
            if (showDialog)
                mDialog.show(getSupportFragmentManager(), "direct_dialog");
            else
                mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports its event under the class's simple name to the
        // NetworkBench agent before the superclass runs.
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
