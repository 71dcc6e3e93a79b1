/*
 * Runs the hospital-guide pre-payment form for one doctor. It requests the doctor's payment limits
 * from the server, restores the patient form from private shared preferences, lets the user step
 * the number of service days between those limits, and finally saves the form and opens
 * HospGuidePayActivity with the total cost. Data moves from the intent's ClinicDoctorDetail and
 * the stored HospGuidePayInfo into the views in refreshView, and back from the views into
 * HospGuidePayInfo in saveLocalData. refreshView, changeDays and gotoPay all dereference
 * mPaymentInfo, mHospitalInfo and mDoctorDetail, so these must be set before any of them runs. The
 * lifecycle overrides report start, stop and post events to the trace engine before calling super.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuidePayInfo;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(idStr = "activity_hospital_guide_prepay")
@LoginRequired
@NBSInstrumented
public class HospGuidePrePayActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * KEY_PAY_INFO stores the serialized form and KEY_PAY_DAY stores the chosen day count, both in
     * the preference file named by PREFERENCE_NAME.
     */
    public static final String KEY_PAY_INFO = "pay_info";
    public static final String KEY_PAY_DAY = "pay_days";
    public static final String PREFERENCE_NAME = "hospital_guide_prepay_info";

    @ViewBinding(idStr = "hosp_guide_prepay_riv_portrait")
    protected RoundedImageView mRIVPortrait;
    @ViewBinding(idStr = "hosp_guide_prepay_doctor_name")
    protected TextView mTVDocName;
    @ViewBinding(idStr = "hosp_guide_prepay_price")
    protected TextView mTVPrice;
    @ViewBinding(idStr = "hosp_guide_prepay_pay_min_tip")
    protected TextView mTVTips;

    @ViewBinding(idStr = "hosp_guide_prepay_et_name")
    protected EditText mETName;
    @ViewBinding(idStr = "hosp_guide_prepay_tv_gender")
    protected TextView mTVGender;
    @ViewBinding(idStr = "hosp_guide_prepay_et_phone")
    protected EditText mETPhone;
    @ViewBinding(idStr = "hosp_guide_prepay_et_hospital_name")
    protected EditText mETHospitalName;
    @ViewBinding(idStr = "hosp_guide_prepay_et_clinic_name")
    protected EditText mETClinicName;
    @ViewBinding(idStr = "hosp_guide_prepay_et_bedno")
    protected EditText mETBedNo;
    @ViewBinding(idStr = "hosp_guide_prepay_et_diagnosis_result")
    protected EditText mETDiagnosis;

    @ViewBinding(idStr = "hosp_guide_prepay_et_content")
    protected EditText mETContent;
    @ViewBinding(idStr = "hosp_guide_prepay_intro")
    protected TextView mTVIntro;

    //upload
    @ViewBinding(idStr = "hosp_guide_prepay_fragment_upload_image")
    protected UploadImageGridViewFragment mUploadFragment;

    @ViewBinding(idStr = "hosp_guide_prepay_tv_service_max")
    protected TextView mTVMaxPayTitle;
    @ViewBinding(idStr = "hosp_guide_prepay_tv_pay_days")
    protected TextView mTVPayDays;
    @ViewBinding(idStr = "hosp_guide_prepay_tv_total_cost")
    protected TextView mTVPayCost;

    @IntentArgs(key = "clinic_doc_detail")
    protected ClinicDoctorDetail mDoctorDetail;

    /**
     * Holds the minimum and maximum day counts and the intro text; refreshView and changeDays read
     * it without a null check.
     */
    protected GetHospGuidePaymentInfoOperation.HospGuidePaymentInfo mPaymentInfo;

    protected SharedPreferences mPreferences;

    /**
     * Form state that is restored from preferences, edited through the views, saved back, and
     * handed to the payment screen.
     */
    protected HospGuidePayInfo mHospitalInfo;

    private DatePickerDialog mDatePickerDialog;
    private SimpleDateFormat mDateFormat;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(AppResourceIds.StringRes2.hospital_guide_service_name);
        // The loading fragment's retry callback lets a failed payment-info request be sent again.
        this.getLoadingFragment().setCallback(new PrePayRetryListener(this));

        getPaymentInfo();
        // Order matters here: mPreferences must be assigned before loadLocalDta reads it, and
        // loadLocalDta creates mHospitalInfo, which the later view code dereferences.
        mPreferences = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        loadLocalDta();
        initView();
    }

    private void initView() {
        mUploadFragment.setShowTips(true);

        View substract = findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_substract);
        View plus = findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_plus);

        PrePayDayClickListener dayLsn = new PrePayDayClickListener(this);

        // A single listener instance serves both buttons and receives whichever view was touched.
        substract.setOnTouchListener(dayLsn);
        plus.setOnTouchListener(dayLsn);
    }

    protected void getPaymentInfo() {
        // The loading indicator is shown before the request goes out; the result is handled by
        // PaymentInfoOperationListener.
        this.getLoadingFragment().showLoading();
        GetHospGuidePaymentInfoOperation paymentInfoOperation = new GetHospGuidePaymentInfoOperation(getQueryPaymentJsonInfo(),
                new PaymentInfoOperationListener(this));
        paymentInfoOperation.sendOperation(this.getScheduler());
    }

    private String getQueryPaymentJsonInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body holds only the doctor id; on a JSONException the error is just
            // logged and the object is sent without that field.
            jsonObject.put("doctor_id", mDoctorDetail.mDoctorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    protected void refreshView() {
        AppUtils.hideSoftInput(this);
        // The day count is reset to the server minimum on every refresh, replacing the count that
        // loadLocalDta restored.
        mHospitalInfo.mPayDays = mPaymentInfo.mMinDays;
        mTVIntro.setText(mPaymentInfo.mPayIntro);
        mRIVPortrait.setImageURL(mDoctorDetail.mAvatar, this);
        mTVDocName.setText(mDoctorDetail.mDoctorName);

        // The daily price is followed by the per-day unit suffix, so a price of 200 shows
        // "200元/天".
        mTVPrice.setText(mDoctorDetail.mHospitalService.mPrice + "元/天");
        mTVTips.setText(this.getString(AppResourceIds.StringRes2.hosp_guide_pay_min_tip, mPaymentInfo.mMinDays));

        mTVGender.setText(mHospitalInfo.mPatientProfile.mGender);
        mETPhone.setText(mHospitalInfo.mPatientProfile.mPhone);
        mETContent.setText(mHospitalInfo.mPatientProfile.mDesc);

        mETHospitalName.setText(mHospitalInfo.mPatientProfile.mHospitalName);
        mETClinicName.setText(mHospitalInfo.mPatientProfile.mClinicName);
        mETBedNo.setText(mHospitalInfo.mPatientProfile.mBedNo);
        mETDiagnosis.setText(mHospitalInfo.mPatientProfile.mDiagnosis);

        mTVMaxPayTitle.setText(this.getString(AppResourceIds.StringRes2.hosp_guide_pay_max_title, mPaymentInfo.mMaxDays));
        mTVPayDays.setText(mHospitalInfo.mPayDays + "天");
        // The total is days times the daily price, so 3 days at 200 shows "600元".
        mTVPayCost.setText((mHospitalInfo.mPayDays * mDoctorDetail.mHospitalService.mPrice) + "元");

        mETName.setText(mHospitalInfo.mPatientProfile.mName);
        if (!TextUtils.isEmpty(mHospitalInfo.mPatientProfile.mName)) {
            mETName.setSelection(mHospitalInfo.mPatientProfile.mName.length());
        }
        // Moving focus onto the portrait keeps the just-filled EditTexts from taking focus and
        // raising the keyboard that hideSoftInput closed above.
        mRIVPortrait.setFocusable(true);
        mRIVPortrait.setFocusableInTouchMode(true);
        mRIVPortrait.requestFocus();
    }

    /**
     * Takes the id of the tapped button and moves mPayDays one step, keeping it between mMinDays
     * and mMaxDays. At a bound it shows a toast, disables the pressed button and returns with the
     * labels unchanged. Otherwise it re-enables the opposite button and then updates both labels.
     * Example with min 2 and max 5: at 2 days, subtract toasts and disables itself; plus then
     * gives 3 days, re-enables subtract and shows 3×price. Any other id is ignored.
     */
    final void changeDays(int id) {
        if (id == AppResourceIds.IdRes2.hosp_guide_prepay_iv_substract) {
            if (mHospitalInfo.mPayDays <=  mPaymentInfo.mMinDays) {
                this.showToast(String.format("最少选择服务%d天", mPaymentInfo.mMinDays));
                findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_substract).setEnabled(false);
                return;
            } else {
                findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_plus).setEnabled(true);
                mHospitalInfo.mPayDays--;
            }
        } else if (id == AppResourceIds.IdRes2.hosp_guide_prepay_iv_plus) {
            if (mHospitalInfo.mPayDays >= mPaymentInfo.mMaxDays) {
                this.showToast(String.format("最多选择服务%d天", mPaymentInfo.mMaxDays));
                findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_plus).setEnabled(false);
                return;
            } else {
                findViewById(AppResourceIds.IdRes2.hosp_guide_prepay_iv_substract).setEnabled(true);
                mHospitalInfo.mPayDays++;
            }
        } else {
            return;
        }
        mTVPayDays.setText(mHospitalInfo.mPayDays + "天");
        mTVPayCost.setText((mHospitalInfo.mPayDays * mDoctorDetail.mHospitalService.mPrice) + "元");
    }

    @ClickResponder(idStr = "hosp_guide_prepay_bt_goto_pay")
    protected void onClickgotoPay(View v) {
        // The info object is created if missing so that gotoPay always has one to fill.
        if (mHospitalInfo == null) {
            mHospitalInfo = new HospGuidePayInfo();
        }
        // True when any of the eight text fields is blank after trimming; uploaded images are not
        // part of this check.
        boolean result = TextUtils.isEmpty(mETName.getText().toString().trim())
                    || TextUtils.isEmpty(mTVGender.getText().toString().trim())
                    || TextUtils.isEmpty(mETPhone.getText().toString().trim())
                    || TextUtils.isEmpty(mETHospitalName.getText().toString().trim())
                    || TextUtils.isEmpty(mETClinicName.getText().toString().trim())
                    || TextUtils.isEmpty(mETBedNo.getText().toString().trim())
                    || TextUtils.isEmpty(mETDiagnosis.getText().toString().trim())
                    || TextUtils.isEmpty(mETContent.getText().toString().trim());
        if (result) {
            // An incomplete form only raises a confirmation dialog; whether payment goes ahead is
            // decided by PrePayConfirmDialogListener.
            CYAlertDialogFragment dlg = new CYAlertDialogFragment().setCanCancel(true).
                    setTitle("确认支付？").
                    setMessage("还有未填写的个人信息项，是否确认去支付?").
                    setButtons("是", "否");
            dlg.setOnButtonClickListener(new PrePayConfirmDialogListener(this));
            this.showDialog(dlg, "");
        } else {
            gotoPay();
        }
    }

    protected void gotoPay() {
        // Saving first also copies the view contents into mHospitalInfo, so the object passed
        // below carries the current form.
        saveLocalData();
        // Extras: the form goes under "hospital_guide_pay_info", the total of days times price
        // under "g9", and the doctor name under "f5", the key HospGuideProblemDetailActivity reads
        // its title from.
        NV.o(this, HospGuidePayActivity.class,
                "hospital_guide_pay_info", mHospitalInfo, "g9", mHospitalInfo.mPayDays * mDoctorDetail.mHospitalService.mPrice,
                "f5", mDoctorDetail.mDoctorName);
    }

    @ClickResponder(idStr = "hosp_guide_prepay_tv_gender")
    protected void onClickGender(View v) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setTitle("请选择性别").addButton(AppResourceIds.DrawableIds.icon_boy, "男").
                addButton(AppResourceIds.DrawableIds.icon_girl, "女");
        // The chosen option is applied by GenderDialogListener, not here.
        fragment.setOnButtonClickListener(new GenderDialogListener(this));
        this.showDialog(fragment, "");
    }

    private void loadLocalDta() {
        // Starts from an empty HospGuidePayInfo; a missing or empty stored string keeps that empty
        // object.
        mHospitalInfo = new HospGuidePayInfo();
        String jsonStr = mPreferences.getString(KEY_PAY_INFO, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            mHospitalInfo = (HospGuidePayInfo) new HospGuidePayInfo().fromJSONString(jsonStr);
        }
        // The day count defaults to 1 when it has never been saved.
        mHospitalInfo.mPayDays = mPreferences.getInt(KEY_PAY_DAY, 1);
        // The image list is always reset, so earlier uploads are not restored between visits.
        mHospitalInfo.mPatientProfile.mImgList = new ArrayList<String>();
    }

    private void saveLocalData() {
        mHospitalInfo.mDocId = mDoctorDetail.mDoctorId;
        mHospitalInfo.mPatientProfile.mName = mETName.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mGender = mTVGender.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mPhone = mETPhone.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mHospitalName = mETHospitalName.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mClinicName = mETClinicName.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mBedNo = mETBedNo.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mDiagnosis = mETDiagnosis.getText().toString().trim();
        mHospitalInfo.mPatientProfile.mDesc = mETContent.getText().toString().trim();
        // The stored image list is the upload fragment's remote URLs.
        mHospitalInfo.mPatientProfile.mImgList = mUploadFragment.getRemoteUrlList();
        // commit writes synchronously. loadLocalDta parses this toString output back with
        // fromJSONString, so the two must stay compatible.
        mPreferences.edit().putString(KEY_PAY_INFO, mHospitalInfo.toString()).putInt(KEY_PAY_DAY, mHospitalInfo.mPayDays).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The form is saved on every back press, after the superclass handling has run.
        saveLocalData();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass()
                .getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass()
                .getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getSimpleName());
        super.onStop();
    }
}
