/*
 * Adapts the shared service intro screen to the register_apply service. It reads the doctor id
 * from the launching URI's doctor_id parameter. It titles the screen with the doctor's name, taken
 * from the extras or, once loaded, from the doctor detail. The service counts as open when that
 * detail has a registration service with a price of zero or more. Lifecycle callbacks also report
 * post-create, post-resume, start and stop to the tracing agent.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.ServiceIntroActivity;

@NBSInstrumented
public class AddRegDocHomeActivity extends ServiceIntroActivity implements TraceFieldInterface{

    @Override
    protected void onContinueCreate(Bundle onSavedInstanceState) {
        super.onContinueCreate(onSavedInstanceState);
        // mDoctorName is inherited. When it is empty, setting the title is left to refreshViews.
        if (!TextUtils.isEmpty(mDoctorName)) {
            setTitle(getString(StringRes2.add_reg_title, mDoctorName));
        }
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // When the intent carries a URI, its doctor_id replaces whatever mDoctorId
        // super.parseExtras set. A URI without that parameter sets mDoctorId to null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mDoctorId = uri.getQueryParameter("doctor_id");
            // Written back into the intent under f4, so later reads of that extra see the same id.
            getIntent().putExtra("f4", mDoctorId);
        }
    }

    @Override
    protected String getServiceType() {
        return "register_apply";
    }

    @Override
    protected boolean isServiceOpen() {
        // A price of 0 still counts as open. Only a missing service or a negative price closes it.
        // mDoctorDetail must be non-null when this runs.
        return mDoctorDetail.mAddRegService != null && mDoctorDetail.mAddRegService.mPrice >= 0;
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        // Sets the title only when none came from the extras, so a name passed in is never
        // replaced by the loaded one.
        if (TextUtils.isEmpty(mDoctorName) && mDoctorDetail != null
                && !TextUtils.isEmpty(mDoctorDetail.mDoctorName)) {
            setTitle(getString(StringRes2.add_reg_title, mDoctorDetail.mDoctorName));
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
