/*
 * Shows the phone consultation order screen, with the doctor header, call length choices, phone
 * number, price and balance, and hands a confirmed order to DoctorServicePayActivity. Creation
 * hides the whole content view, binds the widgets and labels the duration buttons. When a service
 * type is known, initViewByType starts the doctor detail, payment info and inquiry config
 * requests; the occupied-time request runs in any case. The content becomes visible only once both
 * mDoctorDetail and mPaymentInfo are present, and each render path checks for the other. Switching
 * between direct and appointment calls reruns initViewByType with the new type.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.ServicePay.DoctorServicePayActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.AccountUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "activity_phone_service_pay")
@LoginRequired
@NBSInstrumented
public class PhoneServicePayActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    private static final String MIN_TIME = "min_time";
    public static final String PHONE_PAY_FROM_GUIDE = "guide";
    public static final String PHONE_PAY_FROM_H5 = "h5";

    /**
     * Holds the coupon id and percentage copied from the payment info; both are zeroed when the
     * per-minute price is free.
     */
    private final class CouponInfo {
        public int couponId;
        public double couponPercent;

        private CouponInfo() {
        }
    }

    TextView mAppointTimeView;
    private ViewGroup mAppointTimeLayout;
    private Button mCallAppointStartButton;
    private TextView mDocNameView;
    private RoundedImageView mDocAvatar;
    private TextView mBalanceView;
    private ViewGroup mContentLayout;
    EditText mPhoneNumView;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "famous_doctor_from_type")
    protected String mFamousDoctorFromType = "";
    private TextView mMinMinutesView;

    @IntentArgs(key = "min_time")
    protected int mMinTime;
    @IntentArgs(key = "arg_coupon")
    protected CouponContent mExtrenCoupon;
    @IntentArgs(key = "k1")
    protected String mFromPage = "";
    /**
     * Never assigned in this class; it is read when the appointment time picker opens.
     */
    public ArrayList<PhoneHour> mInquiryHour;
    @IntentArgs(key = "z13")
    protected ClinicDoctorDetail mDoctorDetail;
    /**
     * Selected call length in minutes. A value of 0 means none has been chosen yet, and
     * getDuration then replaces it with the first entry of mTimeNumbers.
     */
    private int mTimeDuration = 0;
    private int mTimeIndex = 0;
    @ViewBinding(idStr = "ll_time_area")
    protected View timeRelatedLayout;
    @ViewBinding(idStr = "ll_first_tip")
    protected View topTipLayout;
    @ViewBinding(idStr = "phone_balance_layout")
    protected View priceLayout;
    private CouponInfo myCoupon;
    private LinearLayout moneyRelatedLayout;
    private TextView mPriceView;
    @ViewBinding(idStr = "phone_service_appoint")
    protected TextView mAppointService;
    @ViewBinding(idStr = "phone_service_direct")
    protected TextView mDirectService;

    @ViewBinding(idStr = "service_choice_container")
    protected LinearLayout mServiceChoiceContainer;
    TextView mTipsView;
    @ViewBinding(idStr = "phone_pay_tv_time_1")
    protected TextView mTvTime1;
    @ViewBinding(idStr = "phone_pay_tv_time_2")
    protected TextView mTvTime2;
    @ViewBinding(idStr = "phone_pay_tv_time_3")
    protected TextView mTvTime3;
    /**
     * Runs parallel to mTimeNumbers by index: button i offers mTimeNumbers.get(i) minutes.
     */
    private ArrayList<TextView> mTvTimes;
    @IntentArgs(key = "z0")
    protected String mProblemId = "";
    @IntentArgs(key = "z4")
    protected String mType;
    private ArrayList<Integer> mTimeNumbers;
    /**
     * Occupied appointment times checked by matchPointTime; while it is null, no time matches.
     */
    ArrayList<String> mPointTimeList;
    PhoneServicePaymentInfo mPaymentInfo;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        mContentLayout = (ViewGroup) findViewById(android.R.id.content);
        // Stays hidden until both doctor detail and payment info are available. renderDoctorDetail
        // and renderPaymentInfo each make it visible when the other's data is already set.
        mContentLayout.setVisibility(View.INVISIBLE);

        mDocAvatar = (RoundedImageView) findViewById(AppResourceIds.IdRes2.phone_service_iv_doc_avatar);
        mDocNameView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_tv_doc_name);
        mPriceView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_tv_price);
        mMinMinutesView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_tv_min_minutes);
        mPhoneNumView = (EditText) findViewById(AppResourceIds.IdRes2.phone_service_edit_phone_num);
        mAppointTimeLayout = (ViewGroup) findViewById(AppResourceIds.IdRes2.phone_service_layout_appoint_time);
        mAppointTimeView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_tv_appoint_time);
        mBalanceView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_tv_balance);
        mTipsView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_pay_tv_tips);
        mCallAppointStartButton = (Button) findViewById(AppResourceIds.IdRes2.phone_service_btn_start);

        moneyRelatedLayout = (LinearLayout) findViewById(AppResourceIds.IdRes2.money_relate);


        // Offered call lengths in minutes. With three buttons, the labels become 10分钟, 20分钟 and
        // 30分钟.
        mTimeNumbers = new ArrayList<Integer>();
        mTimeNumbers.add(Integer.valueOf(10));
        mTimeNumbers.add(Integer.valueOf(20));
        mTimeNumbers.add(Integer.valueOf(30));
        mTvTimes = new ArrayList<TextView>();
        mTvTimes.add(mTvTime1);
        mTvTimes.add(mTvTime2);
        mTvTimes.add(mTvTime3);
        //通过按钮的个数和时间长短个数控制那个字少
        int len = mTvTimes.size() > mTimeNumbers.size() ? mTimeNumbers.size() : mTvTimes.size();
        for (int i = 0; i < len; ++i) {
            mTvTimes.get(i).setText(String.valueOf(String.valueOf(mTimeNumbers.get(i)) + "分钟"));
        }

        // A doctor detail passed in the extras overrides any doctor id that came from the extras
        // or the launch URI.
        if (mDoctorDetail != null) {
            mDoctorId = mDoctorDetail.mDoctorId;
        }
        // Without a type, no doctor, payment or config request is made; only the occupied-time
        // request below runs.
        if (!TextUtils.isEmpty(mType)) {
            initViewByType();
        }

        //获取预约时间段
        getPointTimeSet(false);
    }

    /**
     * Rebuilds the screen for the current mType and may run more than once. Each call reattaches
     * the duration listeners, replaces myCoupon with a zeroed CouponInfo, clears the price and
     * minimum-minutes text, reselects the default duration and re-requests payment info and
     * inquiry config. A type that is none of appoint, direct or famous leaves the tip text
     * unchanged.
     */
    final void initViewByType() {
        //1. 初始化时间选择器
        initTimeZoneClickListeners();

        //2.获取医生信息
        if (mDoctorDetail == null) {
            getDoctorDetailAndRender();
        } else {
            renderDoctorDetail(mDoctorDetail);
            mDoctorId = mDoctorDetail.mDoctorId;
        }

        //3.设置手机号
        initPhoneNum();

        //4.清空价格与最短时长
        mPriceView.setText("");
        mMinMinutesView.setText("");

        //5.设置优惠券的映射
        myCoupon = new CouponInfo();

        //6.初始化提示
        if (PhoneServiceConstants.isAppoint(mType)) {
            mTipsView.setText(AppResourceIds.StringRes2.phone_pay_appoint_hint);
        } else if (PhoneServiceConstants.isDirect(mType)) {
            mTipsView.setText(AppResourceIds.StringRes2.phone_pay_direct_hint);
        } else if (PhoneServiceConstants.isFamous(mType)) {
            //特殊视图
            setTitle(AppResourceIds.StringRes2.famous_inquiry);
            // Famous calls get no duration, price or service choice UI; the top tip is shown
            // instead.
            timeRelatedLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            mServiceChoiceContainer.setVisibility(View.GONE);
            topTipLayout.setVisibility(View.VISIBLE);
            mTipsView.setText(AppResourceIds.StringRes2.phone_pay_famous_hint);
        }

        //设置默认选择
        if (PhoneServiceConstants.isFamous(mType)) {
            // Default duration index is 0 (10 minutes) for famous calls and 1 (20 minutes)
            // otherwise.
            chooseTimeItem(0);
        } else {
            chooseTimeItem(1);
        }
        //请求订单信息
        getPaymentInfoAndRender();
        getInquiryConfig();
    }

    //时间点击
    private void initTimeZoneClickListeners() {
        for (int i = 0, len = mTvTimes.size(); i < len; ++i) {
            mTvTimes.get(i).setOnClickListener(new TimeItemClickListener(this, i));
        }
    }

    //选择了一个时间（长度）
    final void chooseTimeItem(int index) {
        int len = mTvTimes.size();
        // The chosen button is disabled to mark it as selected, and all the others are re-enabled.
        for (int i = 0; i < len; ++i) {
            if (i == index) {
                mTvTimes.get(i).setEnabled(false);
            } else {
                mTvTimes.get(i).setEnabled(true);
            }
        }
        this.mTimeIndex = index;
        // An index past the end of mTimeNumbers keeps the previous duration.
        if (mTimeNumbers.size() > mTimeIndex) {
            mTimeDuration = mTimeNumbers.get(mTimeIndex).intValue();
        }
        // The balance needs payment info, so before it arrives only the selection changes. For
        // example, a price of 3 per minute with index 2 (30 minutes) shows ¥90.00.
        if (myCoupon != null && mPaymentInfo != null) {
            double price = getCurrentPrice() * getDuration();
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            this.mBalanceView.setText(String.format(Locale.ENGLISH, "¥%.2f", Double.valueOf(price)));
        }
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        Intent callingIntent = getIntent();
        Uri uri = callingIntent.getData();
        // A launch through a URI marks the source as h5, and non-empty doctor_id and type query
        // parameters override values set before this point.
        if (uri != null) {
            mFromPage = PHONE_PAY_FROM_H5;
            String doctorId = uri.getQueryParameter("doctor_id");
            if (!TextUtils.isEmpty(doctorId)) {
                mDoctorId = doctorId;
            }
            String type = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                mType = type;
            }
        }
    }

    private void initPhoneNum() {
        String phone = "";
        UserAccount account = UserAccount.getUser(getApplicationContext());
        // Prefills the bound phone number when the account has one, and places the cursor at the
        // end of it.
        if (account.isHasBindPhone()) {
            phone = account.getBindPhone();
        }
        mPhoneNumView.setText(phone);
        mPhoneNumView.setSelection(mPhoneNumView.length());

        // With no number to prefill, the soft keyboard is opened on the phone field.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showSoftKeyBoard(this, mPhoneNumView);
        }
    }

    private void getDoctorDetailAndRender() {
        new DoctorDetailRequest(this, mDoctorId).updateDoctorDetail(new DoctorDetailLoadedListener(this));
    }

    /**
     * Sets the title, avatar and name from detail, and shows the appointment time row only for
     * appoint types.
     */
    final void renderDoctorDetail(ClinicDoctorDetail detail) {
        if (PhoneServiceConstants.isFamous(mType)) {
            setTitle("名医电话");
        } else {
            setTitle(getString(AppResourceIds.StringRes2.telphone_service_title));
        }

        boolean isAppoint = PhoneServiceConstants.isAppoint(mType);

        mDocAvatar.setImageURL(detail.mAvatar, this);
        mDocNameView.setText(detail.mDoctorName);
        mAppointTimeLayout.setVisibility(isAppoint ? View.VISIBLE : View.GONE);
        if (mPaymentInfo != null) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getPaymentInfoAndRender() {
        PaymentInfoCallback callback = new PaymentInfoCallback(this, this);
        // Coupon id 0 is sent when no coupon came in the extras.
        int couponId = 0;
        if (mExtrenCoupon != null) {
            couponId = mExtrenCoupon.id;
        }
        String url = PhoneServicePaymentInfoOperation.buildInfo(mType, mDoctorId, couponId);
        PhoneServicePaymentInfoOperation op = new PhoneServicePaymentInfoOperation(url, callback);
        // Sent as a blocking operation that shows the submitting message.
        getScheduler().sendBlockOperation(PhoneServicePayActivity.this, op,
                getString(AppResourceIds.StringRes2.submitting));
    }

    final void getPointTimeSet(boolean isManualInit) {
        PhoneServiceTimeSetOperation op = new PhoneServiceTimeSetOperation(mDoctorId,
                new TimeSetCallback(this, isManualInit));
        // Only a manual refresh blocks with the submitting message. The call from onContinueCreate
        // passes false and is sent without it.
        if (isManualInit) {
            getScheduler().sendBlockOperation(PhoneServicePayActivity.this, op,
                    getString(AppResourceIds.StringRes2.submitting));
        } else {
            getScheduler().sendOperation(op);
        }
    }

    final boolean matchPointTime(String time) {
        if (mPointTimeList != null) {
            for (String point : mPointTimeList) {
                // Uses an exact string match; the result is false when mPointTimeList is null or
                // empty.
                if (TextUtils.equals(time, point)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getInquiryConfig() {
        PhoneServiceInquiryConfigOperation op = new PhoneServiceInquiryConfigOperation(mType,
                new InquiryConfigCallback(this));
        getScheduler().sendOperation(op);
    }

    /**
     * Requires mPaymentInfo and myCoupon to be set; myCoupon is created in initViewByType.
     * pricePerMinute is a whole number, so the below-0.01 test catches 0 and negative prices.
     * These are shown as the trial price, with the money row hidden and the coupon zeroed.
     */
    final void renderPaymentInfo() {
    	if (mPaymentInfo.pricePerMinute < 0.01) {
            moneyRelatedLayout.setVisibility(View.GONE);
            mPriceView.setText(getResources().getString(AppResourceIds.StringRes2.personal_doc_try_phone_price));
            myCoupon.couponId = 0;
            myCoupon.couponPercent = 0;
    	}
    	else {
    		// A coupon from the payment info replaces the stored one only when its id is positive.
    		// Otherwise the zeroed CouponInfo from initViewByType stays.
    		if (mPaymentInfo.couponId > 0) {
    			myCoupon.couponId = mPaymentInfo.couponId;
                myCoupon.couponPercent = mPaymentInfo.couponPercent;
    		}
    		// Shown as, for example, ¥3/分钟, because the price is an int.
    		mPriceView.setText("¥" + mPaymentInfo.pricePerMinute + "/分钟");
    	}

    	// The balance is the price per minute times the duration, for example 3 × 20 = ¥60.00.
    	double price = getCurrentPrice() * getDuration();
        mMinMinutesView.setText(getString(AppResourceIds.StringRes2.phone_service_min_minutes,
                Integer.valueOf(mPaymentInfo.minMinutes)));
        mBalanceView.setText(String.format(Locale.ENGLISH, "¥%.2f", Double.valueOf(price)));
        if (mDoctorDetail != null) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
        // Famous calls overwrite the minimum minutes with a fixed ten-minute label and the
        // per-minute price with the per-call cost inherited from PaymentInfo.
        if (PhoneServiceConstants.isFamous(mType)) {
            mMinMinutesView.setText(AppResourceIds.StringRes2.ten_min);
            mPriceView.setText(String.format(Locale.ENGLISH, "¥%.2f/次", Double.valueOf(mPaymentInfo.cost)));
        }
    }

    @ClickResponder(idStr = "phone_service_layout_appoint_time")
    protected void onAppointTimeSelectClick(View view) {
        PhoneServiceTimesFragment helpUserFeedbackFragment = new PayTimesFragment(this);
        helpUserFeedbackFragment.setOnlineTimes(mInquiryHour);
        showDialog(helpUserFeedbackFragment, PhoneServiceTimesFragment.class.getName());
    }

    @ClickResponder(idStr = "phone_service_btn_start")
    protected void onStartBtnClick(View view) {
        String phoneNum = mPhoneNumView.getText().toString();
        // Checks run in order: first a valid mobile number, then an appointment time for
        // non-famous appointment types, and only then the confirmation dialog.
        if (!isMobileNumber(phoneNum)) {
            showToast(AppResourceIds.StringRes2.phone_service_invalid_phonenum);
        } else {
            // The chosen appointment time is stored as the view's tag, not its text; null means
            // none has been picked.
            String appointTime = (String) mAppointTimeView.getTag();
            if ((mType != null && !PhoneServiceConstants.isFamous(mType) && PhoneServiceConstants.isAppoint(mType))
                    && appointTime == null) {
                showToast(AppResourceIds.StringRes2.phone_service_need_appointtime);
            } else {
                showPhonePay(phoneNum, appointTime);
            }
        }
    }

    private void showPhonePay(String phoneNum, String appointTime) {
         Context context = getBaseContext();
        CYAlertDialogFragment deleteFragment = new CYAlertDialogFragment();
        // The message is the tip title followed by the number, and the listener carries the number
        // and appointment time on to the order step.
        deleteFragment.setMessage(context.getString(AppResourceIds.StringRes2.phone_pay_tip_title) + phoneNum)
                .setButtons(context.getString(AppResourceIds.StringRes2.phone_pay_tip_ok),
                        context.getString(AppResourceIds.StringRes2.phone_pay_tip_cancel))
                .setOnButtonClickListener(new PhoneOrderDialogClickListener(this, phoneNum, appointTime));
        deleteFragment.show(getSupportFragmentManager(), "refund");
    }


    /**
     * Requires mDoctorDetail to be non-null, since its id, name and avatar are read directly. The
     * total passed is the price per minute times the duration, for example 3 × 20 = 60.0. The
     * coupon sent is the one from the extras.
     */
    final void createNewOrder(String phoneNum, String appointTime) {
        NV.o(this, DoctorServicePayActivity.class,
                "f4", mDoctorDetail.mDoctorId,
                "f5", mDoctorDetail.mDoctorName,
                "arg_service_type", "inquiry",
                "g8", mDoctorDetail.mAvatar,
                "arg_phone_type", mType,
                "arg_inquiry_minutes", Integer.valueOf(getDuration()),
                "g9",
                Double.valueOf(getCurrentPrice() * getDuration()),
                "clinic_appoint_time", appointTime,
                "g12", phoneNum,
                "arg_coupon", mExtrenCoupon,
                "famous_doctor_from_type", mFamousDoctorFromType);
    }

    private int getDuration() {
        // Fills an unset duration with the first offered length, 10, and stores it so later calls
        // return it too.
        if (mTimeDuration == 0) {
            if (mTimeNumbers.size() > 0) {
                mTimeDuration = mTimeNumbers.get(0).intValue();
            }
        }

        return mTimeDuration;
    }

    private boolean isMobileNumber(String phoneNum) {
        return AccountUtils.isCellphoneValid(phoneNum);
    }

    private double getCurrentPrice() {
        // Requires mPaymentInfo to be set; the int price is widened to double.
        return mPaymentInfo.pricePerMinute;
    }

    //直接电话
    @ClickResponder(idStr = "phone_service_direct")
    protected void onDirectServiceClick(View v) {
        // The chosen service button is disabled to mark it, then the screen is rebuilt for the
        // direct type.
        mAppointService.setEnabled(true);
        mDirectService.setEnabled(false);
        mType = "direct_phone";
        initViewByType();
    }

    //约打电话
    @ClickResponder(idStr = "phone_service_appoint")
    protected void onAppointServiceClick(View v) {
        mAppointService.setEnabled(false);
        mDirectService.setEnabled(true);
        mType = "inquiry";
        initViewByType();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Lifecycle events are reported to the tracing engine and state monitor before the
        // superclass method runs.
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
