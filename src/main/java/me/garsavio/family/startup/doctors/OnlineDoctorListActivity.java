/*
 * Screen that lists online doctors and lets the user filter them by province. The action bar's
 * navigation button opens LocateProvinceActivity with request code 1026. The chosen name comes
 * back in extra "m6" and is shown on the button, cut to three characters. It is also pushed into
 * the OnlineDoctorListFragment from the layout, which reloads its list. A result with request code
 * 1024 closes this screen and passes RESULT_OK up. The lifecycle overrides report start, stop,
 * post-create and post-resume events to the NetworkBench monitor.
 */
package me.garsavio.family.startup.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.startup.location.LocateProvinceActivity;
import me.garsavio.g7anno.annotation.ContentView;

@NBSInstrumented
@ContentView(idStr = "activity_pick_online_doctor")
public class OnlineDoctorListActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * Null or empty means no province filter; the button then shows the generic filter label.
     */
    private String mProvience = null;
    private TextView mRightNaviView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.select_private_doctor);
        // This first button is replaced straight away by updateProvince with the same label and
        // LocationButtonClickListener.
        getCYSupportActionBar().setNaviBtn(this.getString(AppResourceIds.StringRes2.select_doctor_location_filter), 
        		0, new LocationClickListener(this));
        getCYSupportActionBar().showNaviBtn(true);
        // This call also hands the initial null province to the fragment, whose forceReload starts
        // the first load; the fragment must already be attached from the layout here.
        updateProvince();
    }
    
    final void onLocationClick() {
    	// 1026 is the request code that onActivityResult matches to read the chosen province.
    	NV.or(this, 1026, LocateProvinceActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the province picker keeps the
        // current filter.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 1024 closes this list and reports success to whatever opened it.
        if (requestCode == 1024) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1026) {
            // A missing "m6" extra gives null, which clears the filter.
            mProvience = data.getStringExtra("m6");
            updateProvince();
        }
    }

    private void updateProvince() {
        getCYSupportActionBar().setNaviBtn(getProvinceShowStr(mProvience), 0, new LocationButtonClickListener(this));
        OnlineDoctorListFragment listFragment = (OnlineDoctorListFragment) getSupportFragmentManager().findFragmentById(AppResourceIds.IdRes2.online_doc_list_f_content);
        listFragment.setProvince(mProvience);
    }

    /**
     * Names over three characters are cut and marked, so "abcdef" shows as "abc..", while "abc" is
     * shown whole.
     */
    private String getProvinceShowStr(String province) {
        String out;
        if(TextUtils.isEmpty(province)) {
            out = getString(AppResourceIds.StringRes2.select_doctor_location_filter);
        }else {
            out = province;
            if(out.length() > 3) {
                out = out.substring(0, 3) + "..";
            }
        }
        return out;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each NetworkBench hook reports under the simple class name before the superclass method
        // runs.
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
