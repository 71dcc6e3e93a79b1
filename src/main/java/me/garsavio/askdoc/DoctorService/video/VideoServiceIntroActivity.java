/*
 * Adapts the shared service intro screen to video consultation. It reports the service type,
 * judges whether the service is open from the doctor's video price, reads the doctor detail from
 * the launching intent, and titles the screen with the doctor's name. The title is set at creation
 * from a name already held, and again after a view refresh from the loaded detail when no name was
 * held. Each lifecycle override reports its event to the NetworkBench monitoring agent before
 * passing on to the superclass.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ServiceIntroActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

@NBSInstrumented
public class VideoServiceIntroActivity extends ServiceIntroActivity implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        if(!TextUtils.isEmpty(this.mDoctorName))
            setTitle(getString(AppResourceIds.StringRes2.video_service_title, this.mDoctorName));
    }

    @Override
    protected String getServiceType() {
        return "video";
    }

    @Override
    protected boolean isServiceOpen(){
        // The service counts as open only when the doctor has a video service entry with a price
        // of zero or more, so a negative price counts as closed.
        return this.mDoctorDetail.mVideoService != null &&
                this.mDoctorDetail.mVideoService.mPrice >= 0;
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // The detail under key z13 replaces whatever the superclass parsed. A failed cast is
        // caught and logged, and the earlier value is left in place.
        if(getIntent().hasExtra("z13")) {
            try {
                mDoctorDetail = (ClinicDoctorDetail) getIntent().getExtras().getSerializable("z13");
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }
    }

    @Override
    public void refreshViews(){
        super.refreshViews();

        // This is the fallback title, used only when no name came with the intent, so a title
        // already set in onContinueCreate is never overwritten.
        if(TextUtils.isEmpty(this.mDoctorName) && this.mDoctorDetail != null && !TextUtils.isEmpty(this.mDoctorDetail.mDoctorName))
            setTitle(getString(AppResourceIds.StringRes2.video_service_title, this.mDoctorDetail.mDoctorName));
    }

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
