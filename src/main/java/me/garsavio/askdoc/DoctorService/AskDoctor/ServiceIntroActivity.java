/*
 * Hosts a doctor service intro page: a ServiceIntroFragment shows the doctor's profile and a
 * ClinicDoctorPayFragment shows the purchase area. Concrete subclasses supply the service type and
 * whether the service is open. On create, the intro fragment is installed with the doctor id and
 * service type. The doctor detail is then either fetched from the server or, if it came in with
 * the intent, shown directly. Once the detail is set, refreshViews passes it to the intro fragment
 * and swaps in a pay fragment, and a login change triggers a fresh fetch.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicDoctorPayFragment;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr = "activity_service_intro")
public abstract class ServiceIntroActivity extends CYSupportNetworkActivity {

    @IntentArgs(key="f4")
    protected String mDoctorId;

    @IntentArgs(key="f5")
    protected String mDoctorName;

    @IntentArgs(key="clinic_doc_detail")
    public ClinicDoctorDetail mDoctorDetail;

    protected ServiceIntroFragment mIntroFragment;
    protected ClinicDoctorPayFragment mPayFragment;

    protected abstract String getServiceType();
    protected abstract boolean isServiceOpen();

    protected boolean isFromSpecialService() {
        return false;
    }

    protected boolean isFromReCheckup() {
        return false;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The retry listener holds this activity, so a retry from the loading view can reach back
        // into it.
        this.getLoadingFragment().setCallback(new ServiceIntroRetryListener(this));
        this.mIntroFragment = new ServiceIntroFragment();
        // The capacity of 2 matches the two arguments the intro fragment reads, the doctor id and
        // the service type.
        Bundle args = new Bundle(2);
        args.putString("f4", this.mDoctorId);
        args.putString("arg_service_type", this.getServiceType());

        mIntroFragment.setArguments(args);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.refreshablelist_layout_fragment_container,
                this.mIntroFragment).commitAllowingStateLoss();
        // A detail delivered through the intent skips the network request entirely.
        if (this.mDoctorDetail == null) {
            loadData();
        } else {
            // Posted so the intro fragment has its views before the detail is shown.
            getSafeHandler().post(new Runnable() {
                @Override
                public void run() {
                    refreshViews();
                }
            });
        }
    }

    protected void loadData() {
        this.getLoadingFragment().showLoading();
        // For example, doctor id "123" with isFromSpecialService true gives
        // "/api/v4/doctor/123/detail?from_special_service=1"; otherwise the flag is "0".
        String url = String.format("/api/v4/doctor/%s/detail?from_special_service=%s", this.mDoctorId, this.isFromSpecialService() ? "1" : "0");
        // The parsed ClinicDoctorDetail is delivered to ServiceIntroCallback, which holds this
        // activity; the operation runs on the activity's scheduler.
        new GenericJsonOperation(url, ClinicDoctorDetail.class, 
                new ServiceIntroCallback(this)).sendOperation(this.getScheduler());
    }

    /**
     * Requires mDoctorDetail to be set. Each call replaces the purchase container with a newly
     * built pay fragment, so the purchase area reflects the current detail.
     */
    public void refreshViews() {
        mIntroFragment.setDoctorDetail(mDoctorDetail);
        mPayFragment = getPayFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_service_intro_fl_purchase,
                mPayFragment).commitAllowingStateLoss();
    }

    /**
     * Subclasses may override this to build a different pay fragment; the default passes the
     * detail, the service type and the open flag.
     */
    protected ClinicDoctorPayFragment getPayFragment() {
        return ClinicDoctorPayFragment.newInstance(this.mDoctorDetail, this.getServiceType(), this.isServiceOpen());
    }

    /**
     * Reached through the processor's broadcast dispatch. It reloads the doctor detail so the page
     * reflects the new login state.
     */
    @BroadcastResponder(action="login_changed")
    protected void onLoginChanged(Context context, Intent intent) {
        loadData();
    }
}
