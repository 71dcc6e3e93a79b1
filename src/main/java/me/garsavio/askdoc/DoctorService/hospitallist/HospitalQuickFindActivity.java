/*
 * Screen for quick hospital search. It hosts the hospital list fragment, sends taps on the search
 * box to the search history screen, and can route Back to the home screen instead of the previous
 * one. Its processor fills mBackToHome from the launch extras. Lifecycle overrides report each
 * step to a tracing monitor before calling super.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DoctorList.QuickSearchHistoryActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
@ContentView(idStr = "activity_hospital_quick_find")
public class HospitalQuickFindActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set from the extra keyed "z13"; when true, Back opens the home screen rather than returning
     * to the previous screen.
     */
    @IntentArgs(key = "z13")
    protected boolean mBackToHome = false;
    private Context mContext = null;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(this.getString(AppResourceIds.StringRes2.quick_find_hospital));

        // Kept so onClickSearch can start the next screen from this context.
        this.mContext = this;

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Copies the launching extras so the list fragment sees the same arguments; an empty
        // Bundle is used when getExtras() is null.
        Bundle args = this.getIntent().getExtras() != null
                ? new Bundle(this.getIntent().getExtras()) : new Bundle();
        // The copied extras become the fragment's arguments, and the fragment is placed in
        // find_hospital_layout_list.
        FindHospitalListFragment.instantiate(this, fragmentManager,
                AppResourceIds.IdRes2.find_hospital_layout_list, args);
    }

    /**
     * Both the container and the text view route here, through QuickFindSearchClickListener and
     * QuickFindTextClickListener.
     */
    @ClickResponder(idStr = {"hospital_quick_find_container", "quick_find_text_content"})
    protected void onClickSearch(View view) {
        // Starts the search history screen with the extra pair "k1" = "TypeHospital".
        NV.o(mContext, QuickSearchHistoryActivity.class, "k1", "TypeHospital");
    }

    @Override
    public void onBackPressed() {

        if (mBackToHome) {
            // Sends the home action and then finishes, so this activity leaves the stack rather
            // than relying on the default Back handling.
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)  {
        // Each lifecycle hook reports the class's simple name before running the base behaviour.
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
