/*
 * Hosts one of two fragments, chosen by the thank_doc_is_pay extra. When it is true, which is the
 * default, the activity shows ThankDoctorMessageListFragment with the reward form and past
 * messages; otherwise it shows ThankDoctorListFragment, which lists past rewards only. The title
 * follows the same flag, and activity results are passed on to the hosted fragment. The lifecycle
 * overrides report start, stop, post-create and post-resume events to the tracing engine before
 * calling the superclass.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.g7anno.annotation.IntentArgs;

/**
 * 给医生多酬谢行为首页
 */
@NBSInstrumented
public class ThankDoctorActivity extends FragmentWraperActivity2 implements TraceFieldInterface {
    @IntentArgs(key = "k1")
    protected String mFromType;

    @IntentArgs(key = "topic_id")
    protected String mTopicId;

    @IntentArgs(key = "thank_doc_is_pay")
    protected boolean mIsPay = true;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(mIsPay ? getString(AppResourceIds.StringRes2.thank_doctor_activity_title) : getString(AppResourceIds.StringRes2.thank_doctor_list_activity_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets ThankDoctorMessageListFragment act on the payment and custom-price
        // results it checks for.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        Fragment fmt = null;
        if (mIsPay) {
            fmt = super.createFragment(ThankDoctorMessageListFragment.class);
            // Only the payment fragment receives topic_id, which it later sends on to the payment
            // screen. This needs super.createFragment to have given the fragment an arguments
            // Bundle.
            fmt.getArguments().putString("topic_id", mTopicId);
        } else {
            fmt = super.createFragment(ThankDoctorListFragment.class);
        }
        return fmt;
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
