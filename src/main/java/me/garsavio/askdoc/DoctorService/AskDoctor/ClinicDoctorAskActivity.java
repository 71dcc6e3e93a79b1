/*
 * Presents a doctor's consultation intro in either text mode ("graph") or phone mode ("inquiry"),
 * building on ServiceIntroActivity. parseExtras can override the mode and doctor ID from the
 * launch URI and writes both back into the Intent under "z4" and "f4". It then takes a
 * ClinicDoctorDetail from the "z13" extra if one is present. The mode drives the title,
 * getServiceType and isServiceOpen. getPayFragment hands the detail, mode, open state and the
 * re-checkup, coupon and special-service fields to a ClinicDoctorPayFragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.DoctorService.ServicePay.ClinicDoctorPayFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

@NBSInstrumented
public class ClinicDoctorAskActivity extends ServiceIntroActivity implements TraceFieldInterface {

    /**
     * Defaults to a text ask; parseExtras turns it off when the launch URI contains "inquiry".
     */
    @IntentArgs(key = "z4")
    protected boolean mIsTextAsk = true;

    @IntentArgs(key = "fc")
    protected String mPreProblemID;

    @IntentArgs(key = "arg_coupon")
    protected CouponContent mCouponContent;

    @IntentArgs(key = "is_re_checkup")
    protected boolean mIsReCheckupFlag;

    @IntentArgs(key = "is_special_service")
    protected boolean mIsSpecialService = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // If there is no name yet, the title is set later by refreshViews from the loaded detail.
        if (!TextUtils.isEmpty(mDoctorName)) {
            setTitle(mDoctorName + (isTextAsk() ? "大夫图文咨询" : "大夫电话咨询"));
        }
    }

    @Override
    protected String getServiceType() {
        // These two strings are also passed to the pay fragment as its service type.
        return isTextAsk() ? "graph" : "inquiry";
    }

    @Override
    protected boolean isServiceOpen() {
        // Checks the service of this ask: mGraphService for text, mTelephoneService (as
        // PhoneServiceIntroActivity does) for phone. A price of 0 still counts as open; only a
        // missing service or a negative price counts as closed.
        if (!isTextAsk()) {
            return mDoctorDetail.mTelephoneService != null && mDoctorDetail.mTelephoneService.mPrice >= 0
                    && mDoctorDetail.mTelephoneService.mPricePerMin >= 0;
        }
        return mDoctorDetail.mGraphService != null &&
                mDoctorDetail.mGraphService.mPrice >= 0;
    }

    @Override
    public void refreshViews() {
        super.refreshViews();

        if ( TextUtils.isEmpty(mDoctorName)
                && mDoctorDetail != null
                && !TextUtils.isEmpty(mDoctorDetail.mDoctorName)) {
            setTitle(mDoctorDetail.mDoctorName + (isTextAsk() ? "大夫图文咨询" : "大夫电话咨询"));

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshViews();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        Uri uri = getIntent().getData();
        if (uri != null) {
            // The match runs over the whole URI text and can only switch to phone. For example, a
            // URI ending "/inquiry?doctor_id=12" gives mIsTextAsk false and mDoctorId "12". A URI
            // without "inquiry" keeps the value that came from "z4".
            if ( uri.toString().contains("inquiry") ) {
                mIsTextAsk = false;
            }
            getIntent().putExtra("z4", mIsTextAsk);

            String doctor_id = uri.getQueryParameter("doctor_id");
            if ( !TextUtils.isEmpty(doctor_id)) {
                mDoctorId = doctor_id;
                getIntent().putExtra("f4", mDoctorId);
            }
        }

        // A failed cast is caught and leaves mDoctorDetail unchanged.
        if (getIntent().hasExtra("z13")) {
            try {
                mDoctorDetail = (ClinicDoctorDetail) getIntent().getExtras().getSerializable("z13");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isTextAsk() {
        return mIsTextAsk;
    }

    @Override
    protected boolean isFromReCheckup() {
        // True if any source marks a follow-up: the explicit flag, a non-empty previous problem
        // ID, or a coupon whose service type contains "re_checkup".
        return mIsReCheckupFlag
                || !TextUtils.isEmpty(mPreProblemID)
                || (mCouponContent != null && !TextUtils.isEmpty(mCouponContent.serviceType) && mCouponContent.serviceType.contains("re_checkup"));
    }

    @Override
    protected boolean isFromSpecialService() {
        return mIsSpecialService;
    }

    @Override
    protected ClinicDoctorPayFragment getPayFragment() {
        ClinicDoctorPayFragment fragment = new ClinicDoctorPayFragment();
        // The argument keys reuse the activity's own extra keys. isServiceOpen is evaluated at
        // this point, so the fragment gets a snapshot of the open state.
        Bundle bundle = new Bundle();
        bundle.putSerializable("clinic_doc_detail", mDoctorDetail);
        bundle.putString("arg_service_type", getServiceType());
        bundle.putBoolean("arg_is_service_open", isServiceOpen());
        bundle.putString("fc", mPreProblemID);
        bundle.putSerializable("arg_coupon", mCouponContent);
        bundle.putBoolean("is_re_checkup", mIsReCheckupFlag);
        bundle.putBoolean("is_special_service", mIsSpecialService);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the simple class name to the NBS agent before calling
        // super.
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
