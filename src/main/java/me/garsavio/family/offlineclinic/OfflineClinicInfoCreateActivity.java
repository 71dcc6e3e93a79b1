/*
 * Collects the patient's name, ID number and phone for a clinic booking, pre-filled from
 * AppPreferences. Tapping the time label opens OfflineClinicDateActivity for a result, and the
 * returned date and time are shown in the label. Submit validates the inputs in order and saves
 * them back to preferences. It then shows AppointConfirmDialogFragment when the price is "0", or
 * goes straight on otherwise. Both paths end in toNext, which packs a PayParam and opens
 * ClinicServicePayActivity.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.startup.profile.AccountUtils;
import me.garsavio.family.appoint.AppointConfirmDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 就诊信息填写
 */
@LoginRequired
@ContentView(idStr = "activity_ehr_offline_clinic")
@NBSInstrumented
public class OfflineClinicInfoCreateActivity extends CYSupportNetworkActivity
        implements AppointConfirmDialogFragment.ConfirmListener, TraceFieldInterface {

    /**
     * Request code for the date screen; onActivityResult checks it before reading the returned
     * extras.
     */
    public static final int REQUEST_DATE = 1000;

    @IntentArgs(key = "recommend_doctor_id")
    protected String mRecommendDoctorId;
    @IntentArgs(key = "clinic_doctor_id")
    protected String mClinicDoctorId;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "clinic_appoint_info_id")
    protected String mClinicInfoId;
    @IntentArgs(key = "clinic_address")
    protected String mClinicAddress;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    @IntentArgs(key = "f3")
    protected String mClinicName;
    @IntentArgs(key = "clinic_price")
    protected String mPrice;
    /**
     * Shown in the time label at start. toNext also uses it when no date and time were picked on
     * this screen.
     */
    @IntentArgs(key = "clinic_appoint_time")
    protected String mClinicAppointTime = "";
    @IntentArgs(key = "k1")
    protected int mFrom;

    @ViewBinding(idStr = "offline_clinic_appoint_name")
    EditText mClinicAppointName;
    @ViewBinding(idStr = "offline_clinic_appoint_id")
    EditText mClinicAppointID;
    @ViewBinding(idStr = "offline_clinic_appoint_phone")
    EditText mClinicAppointPhone;

    @ViewBinding(idStr = "appoint_clinic_choose_time")
    TextView mClinicAppointTimeTV;

    @ViewBinding(idStr = "clinic_appoint_address")
    TextView mClinicAddressTV;

    @ViewBinding(idStr = "ehr_profile_btn_submit")
    Button mConfirmButton;

    /**
     * Set only by showAppointTime. While either one is empty, toNext uses mClinicAppointTime
     * instead.
     */
    private String mAppointTime = "";
    private String mAppointDate = "";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("填写就诊信息");
        mConfirmButton.setText("下一步");
        initView();
    }

    private void initView() {
        mClinicAddressTV.setText(mClinicAddress);

        mClinicAppointName.setText(AppPreferences.getClinicUserName(getApplicationContext()));
        mClinicAppointID.setText(AppPreferences.getClinicUserId(getApplicationContext()));
        mClinicAppointPhone.setText(AppPreferences.getClinicUserPhone(getApplicationContext()));
        // Moves the cursor to the end of the pre-filled name.
        mClinicAppointName.setSelection(mClinicAppointName.getEditableText().toString().length());

        // A pre-filled time lets submit's first check pass without opening the date screen.
        mClinicAppointTimeTV.setText(mClinicAppointTime);
    }

    @ClickResponder(idStr = "ehr_profile_btn_submit")
    protected void submitProfile(View view) {
        // Checks run in a fixed order, and only the first failure's toast is shown. The time check
        // reads the label text, so a time from the launch extras is enough to pass it.
        if (TextUtils.isEmpty(mClinicAppointTimeTV.getText().toString())) {
            showToast("请选择您的就诊时间");
        } else if (TextUtils.isEmpty(mClinicAppointName.getText().toString())) {
            showToast("请填写您的真实姓名");
        } else if (TextUtils.isEmpty(mClinicAppointID.getText().toString())) {
            showToast("请输入您的身份证号");
        } else if (!AccountUtils.isIdentityCardValid(mClinicAppointID.getText().toString())) {
            showToast("请输入有效的身份证号");
        } else if (TextUtils.isEmpty(mClinicAppointPhone.getText().toString())) {
            showToast("请输入您的手机号码");
        } else if (!AccountUtils.isCellphoneValid(mClinicAppointPhone.getText().toString())) {
            showToast("请输入有效的手机号码");
        } else {
            // Saved only after every check passes, so initView pre-fills these values next time.
            AppPreferences.saveClinicUserName(getApplicationContext(), mClinicAppointName.getText().toString());
            AppPreferences.saveClinicUserId(getApplicationContext(), mClinicAppointID.getText().toString());
            AppPreferences.saveClinicUserPhone(getApplicationContext(), mClinicAppointPhone.getText().toString());

            // Comparing with the "0".equals(...) form does not throw on a null price. Any value
            // other than exactly "0", including null, skips the dialog and calls onConfirm
            // directly.
            if ("0".equals(mPrice)) {
                AppointConfirmDialogFragment fragment = AppointConfirmDialogFragment.newInstance(
                        mDoctorId,
                        mDoctorName,
                        mAppointDate,
                        mAppointTime,
                        mClinicAddress,
                        "clinic");
                // The dialog can't be dismissed by backing out. Its confirm action reaches
                // onConfirm through the listener set next.
                fragment.setCancelable(false);
                fragment.setConfirmListener(this);
                fragment.show(getSupportFragmentManager(), "confirm");
            } else {
                onConfirm();
            }
        }
    }

    @ClickResponder(idStr = "appoint_clinic_choose_time")
    protected void gotoChooseAppointTime(View view) {
        // j7 carries the doctor name, 医生 and the clinic name in brackets.
        // OfflineClinicDateActivity stores it as mClinicInfo and forwards it to the times screen.
        NV.or(this, REQUEST_DATE, OfflineClinicDateActivity.class,
                "f4", mDoctorId,
                "clinic_appoint_info_id", mClinicInfoId,
                "j7", mDoctorName + "医生(" +mClinicName + ")",
                "f5", mDoctorName);
    }

    /**
     * Reads the date from h12 and the time from h13, the result keys of the date screen chain. The
     * label then shows them joined by one space.
     */
    protected void showAppointTime(Intent data) {
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            mAppointDate = bundle.getString("h12");
            mAppointTime = bundle.getString("h13");

            mClinicAppointTimeTV.setText(mAppointDate + " " + mAppointTime);
        }
    }

    @Override
    public void onConfirm() {
        toNext();
    }

    private void toNext() {
        PayParam param = new PayParam();
        param.clinicInfoId = mClinicInfoId;
        param.clinicDoctorId = mClinicDoctorId;
        param.doctorName = mDoctorName;
        param.clinicName = mClinicName;
        param.address = mClinicAddress;
        param.userName = mClinicAppointName.getText().toString();
        // With both picked values set, the booking date is "date time". Otherwise the launch extra
        // is used unchanged.
        if (!TextUtils.isEmpty(mAppointDate) && !TextUtils.isEmpty(mAppointTime)) {
            param.date = mAppointDate + " " + mAppointTime;
        } else {
            param.date = mClinicAppointTime;
        }
        // needPay carries the raw price string that also decides whether the dialog is shown.
        param.needPay = mPrice;
        param.identity = mClinicAppointID.getText().toString();
        param.cellphone = mClinicAppointPhone.getText().toString();

        // Only mFrom 1 fills channel, platform and source. Otherwise these three fields stay null.
        if (mFrom == 1) {
            param.channel = mRecommendDoctorId;
            param.platform = "app_cy";
            param.source = "qa";
        }
        // Hands the PayParam to the payment screen under key z13.
        NV.o(this, ClinicServicePayActivity.class, "z13", param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply to REQUEST_DATE updates the shown time. All results still reach super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_DATE) {
            showAppointTime(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static class PayParam extends JSONableObject{

        @JSONDict(key = {"oc_source"})
        public String source;

        @JSONDict(key = {"oc_channel"})
        public String channel;

        @JSONDict(key = {"oc_platform"})
        public String platform;

        @JSONDict(key = { "clinicDoctorId" })
        public String clinicDoctorId;

        @JSONDict(key = {"clinicInfoId"})
        public String clinicInfoId;

        @JSONDict(key = {"doctorName"})
        public String doctorName;

        @JSONDict(key = {"clinicName"})
        public String clinicName;

        @JSONDict(key = {"address"})
        public String address;

        public String userName;

        @JSONDict(key = {"date"})
        public String date;

        @JSONDict(key = {"needPay"})
        public String needPay;

        public String identity;

        public String cellphone;

        @JSONDict(key = {"orderId"})
        public String orderId;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the simple class name to the tracing agent before
        // calling super.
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
