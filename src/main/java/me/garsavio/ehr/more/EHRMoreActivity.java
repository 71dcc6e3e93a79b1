/*
 * Hosts the profile list fragment under a titled action bar whose navigation button opens the
 * add-profile screen. The "ARG_PROFILE_HAS_SELF" extra, filled in by the generated processor, is
 * forwarded to that screen. An OK result from that screen closes this activity. The lifecycle
 * overrides report start, stop, post-create and post-resume to a tracing library.
 */
package me.garsavio.ehr.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class EHRMoreActivity extends FragmentWraperActivity2 implements TraceFieldInterface {

    /**
     * AddProfileClickListener reads this when it launches the add screen.
     */
    @IntentArgs(key = "ARG_PROFILE_HAS_SELF")
    protected boolean hasProFileSelf;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(AppResources.EHRStrings.ehr));
        setRightNavigation();
    }

    private void setRightNavigation() {
        getCYSupportActionBar().getNaviButton().setText("添加");
        getCYSupportActionBar().getNaviButton().setVisibility(View.VISIBLE);
        getCYSupportActionBar().getNaviButton().setOnClickListener(new AddProfileClickListener(this));
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        // Ignores the requested class and always builds EHRMoreFragment.
        return super.createFragment(EHRMoreFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1826 matches the code AddProfileClickListener launches with, so only an OK return from
        // that screen finishes this one.
        if (requestCode == 1826
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // This hook and its three siblings report the simple class name before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
