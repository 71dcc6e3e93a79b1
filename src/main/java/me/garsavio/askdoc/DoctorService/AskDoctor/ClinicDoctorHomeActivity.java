/*
 * Hosts a doctor's home page. The launch extras, optionally overridden by a deep-link URI, decide
 * the doctor and the service type, and these go to a ClinicDoctorHomeFragmentV8 placed in the
 * fragment container. loadDoctorDetail copies the field values present when it runs, so the fields
 * must be parsed before it is called. refreshPayView swaps a DocHomePayFragmentV8 into the
 * purchase area. A result with request code 1568 reloads the doctor detail, and the remaining
 * lifecycle overrides only report the activity's name to the tracing agent.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.ImageView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.doctors.ClinicDoctorHomeFragmentV8;
import me.garsavio.askdoc.DoctorService.ServicePay.DocHomePayFragmentV8;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

@NBSInstrumented
@ContentView(idStr = "activity_doc_home_v8")
public class ClinicDoctorHomeActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * onContinueCreate compares this with mFrom (key "fromH5") to set isFromEmergency.
     */
    private static final String FROM_EMERGENCY = "emergency";
    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @IntentArgs(key = "arg_service_type")
    protected String mServiceType = "none";

    @IntentArgs(key = "g19")
    protected String mQueryId;

    @IntentArgs(key = "arg_coupon")
    protected CouponContent mCouponContent;

    @IntentArgs(key = "z4")
    protected boolean mIsTextAsk = true;

    @IntentArgs(key = "fc")
    protected String mPreProblemID;

    @IntentArgs(key = "is_re_checkup")
    protected boolean mIsReCheckupFlag = true;

    @IntentArgs(key = "is_special_service")
    protected boolean mIsSpecialService = false;

    @IntentArgs(key = "fromH5")
    protected String mFrom = "";

    @IntentArgs(key = "g20")
    protected String mQueryWord;

    @IntentArgs(key = "k1")
    protected String mFromType;
    /**
     * True only when the "fromH5" extra equals "emergency". It is computed after loadDoctorDetail,
     * so it is still false while that call runs.
     */
    public boolean isFromEmergency = false;

    private ClinicDoctorHomeFragmentV8 mDoctorHomeFragment;

    /**
     * Callback that carries the service type, the loaded doctor detail, a success flag and an
     * animation flag, plus a separate notice when a service is clicked.
     */
    public interface DoctorHomeServiceListener {
        void onSuccess(String type, ClinicDoctorDetail clinicDoctorDetail, boolean isSuccess,boolean hasAnimation);

        void onServiceClick();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initActionBar();
        // Clears the window background so that only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        loadDoctorDetail();

        isFromEmergency = TextUtils.equals(mFrom, FROM_EMERGENCY);
    }

    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        // The action bar can be absent under a theme that has none. In that case no custom view or
        // back button is set up.
        if (null != ab) {
            ab.setCustomView(R.layout.view_action_bar_green);
            ImageView backView = (ImageView) ab.getCustomView()
                    .findViewById(R.id.doc_home_iv_ab_back);
            backView.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void parseExtras() {
        // Whatever super.parseExtras sets is then overridden by the URI values below.
        super.parseExtras();

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String doctorId = uri.getQueryParameter("doctor_id");
            // A missing or empty doctor_id parameter keeps the id taken from the extras.
            if (!TextUtils.isEmpty(doctorId)) {
                mDoctorId = doctorId;
            }
            // This is a substring check over the whole URI, query included. The path switch below
            // runs afterwards and wins: a URI with path /webapp/doctor/graph and "inquiry" in its
            // query ends as "graph".
            if (uri.toString().contains("inquiry")) {
                mServiceType = "inquiry";
            }
            // Paths not listed leave mServiceType as set above. family_doctor maps to a different
            // type name, "personal_doc".
            switch (uri.getPath()) {
                case "/webapp/doctor/inquiry":
                    mServiceType = "inquiry";
                    break;
                case "/webapp/doctor/graph":
                    mServiceType = "graph";
                    break;
                case "/webapp/doctor/video":
                    mServiceType = "video";
                    break;
                case "/webapp/doctor/register_apply":
                    mServiceType = "register_apply";
                    break;
                case "/webapp/doctor/family_doctor":
                    mServiceType = "personal_doc";
                    break;
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the fragment from the current field values. The new intent's extras are not
        // parsed here, so the values from the first launch are reused.
        loadDoctorDetail();
    }

    /**
     * Copies the fields into arguments under the same keys the activity itself reads. It stores
     * the fragment that addFragment returns and gives it a PayViewListener bound to this activity.
     * mPreProblemID, mIsTextAsk and mFrom are not forwarded.
     */
    protected void loadDoctorDetail() {
        Bundle arguments = new Bundle();
        arguments.putString("f4", mDoctorId);
        arguments.putString("arg_service_type", mServiceType);
        arguments.putString("g19", mQueryId);
        arguments.putSerializable("arg_coupon", mCouponContent);
        arguments.putBoolean("is_re_checkup", mIsReCheckupFlag);
        arguments.putBoolean("is_special_service", mIsSpecialService);
        arguments.putString("k1", mFromType);
        arguments.putString("g20", mQueryWord);

        mDoctorHomeFragment = addFragment(R.id.doc_home_rl_fragment_container,
                ClinicDoctorHomeFragmentV8.class, arguments);
        mDoctorHomeFragment
                .setChooseServiceTypeCallback(new PayViewListener(ClinicDoctorHomeActivity.this));
    }

    protected void refreshPayView(ClinicDoctorDetail doctorDetail, String type,
            String eMCGroupID, boolean isSuccess,boolean hasAnimation) {
        // A type that differs from the launch type gets a fragment from
        // DocHomePayFragmentV8.newInstance. The launch type itself gets the fuller argument set of
        // getOtherPayFragment, which also forwards the coupon and the previous-problem id.
        // Example: after a launch with "graph", a reported "video" takes the first branch.
        if (!type.equals(mServiceType))
            mPayFragment = getPayFragment(doctorDetail, type, eMCGroupID, isSuccess,hasAnimation);
        else
            mPayFragment = getOtherPayFragment(doctorDetail, type, eMCGroupID, isSuccess,hasAnimation);
        // commitAllowingStateLoss lets this replace run even after the activity's state has been
        // saved. The cost is that the change is not kept in that saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.doc_home_fl_purchase, mPayFragment).commitAllowingStateLoss();

    }

    private DocHomePayFragmentV8 getPayFragment(ClinicDoctorDetail doctorDetail, String type,
            String eMCGroupID, boolean isSuccess,boolean hasAnimation) {
        return DocHomePayFragmentV8.newInstance(doctorDetail, type, isSuccess,
                eMCGroupID, mFromType,hasAnimation);

    }

    /**
     * Last pay fragment placed in the purchase container. Each refreshPayView overwrites it.
     */
    DocHomePayFragmentV8 mPayFragment;


    protected DocHomePayFragmentV8 getOtherPayFragment(ClinicDoctorDetail doctorDetail, String type,
            String eMCGroupID, boolean isSuccess,boolean hasAnimation) {
        DocHomePayFragmentV8 fragment = new DocHomePayFragmentV8();
        Bundle arguments = new Bundle();
        // The eMCGroupID argument travels under key "f4", the same key used for the doctor id
        // elsewhere in this activity.
        arguments.putString("f4", eMCGroupID);
        arguments.putSerializable("clinic_doc_detail", doctorDetail);
        arguments.putString("arg_service_type", type);
        arguments.putBoolean("arg_is_service_open", isSuccess);
        arguments.putString("fc",mPreProblemID);
        arguments.putSerializable("arg_coupon",mCouponContent);
        arguments.putBoolean("is_re_checkup",mIsReCheckupFlag);
        arguments.putBoolean("is_special_service",mIsSpecialService);
        arguments.putString("k1",mFromType);
        arguments.putBoolean("ARG_HAS_ANIMATION",hasAnimation);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on mDoctorHomeFragment having been set by loadDoctorDetail. Any other request
        // code, or a result that is not OK, goes to the superclass.
        if (requestCode == 1568
                && resultCode == RESULT_OK) {
            mDoctorHomeFragment.loadDocDetail();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void jumpToFamous(@NonNull String url) {
        NV.o(this, CommonWebViewActivity40.class, "z5", url,
                "ARG_AUTO_SET_TITLE", true);
        // Zero animations make the switch to the web page immediate. finish removes this screen,
        // so back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override below reports the activity's simple name to the tracing agent
		// before calling the superclass.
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
