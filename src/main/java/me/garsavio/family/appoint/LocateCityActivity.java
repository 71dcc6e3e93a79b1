/*
 * Lets the user pick a city for appointments. A grid of supported cities from
 * FamilyLaunchManager's local data is built three per row, while the device is located under a
 * cancelable progress dialog with a two-minute timeout. When a location arrives, its city name is
 * shown, and the current-city view is enabled only if that name is in the supported list. An empty
 * name falls back to cancelLocate. The position view and every city cell share one click listener,
 * and location updates are deactivated on failure and in onDestroy.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.family.startup.location.AmapLocationManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_locate_city")
@NBSInstrumented
public class LocateCityActivity extends CYSupportActivity implements AmapLocationManager.OnLocationChangedListener, TraceFieldInterface {
    @ViewBinding(idStr = "locate_city_tv_now")
    TextView mPosition;

    @ViewBinding(idStr = "locate_city_ll_city_group")
    LinearLayout mCityGroup;

    @ViewBinding(idStr = "locate_city_tv_no_doc_hint")
    TextView mHintView;

    /**
     * Read when the activity object is constructed, before onContinueCreate builds the grid from
     * it.
     */
    private ArrayList<String> mCityList = new FamilyLaunchManager().getLocalData().cityList;
    private String mCity = "北京市";
    /**
     * Checked in onLocationChanged; while it is true, an arriving location only dismisses the
     * dialog and stores the city.
     */
    boolean mLocateCancel = false;

    /**
     * One instance serves the current-position view and every city cell.
     */
    private View.OnClickListener mCityClickListener = new LocateCityItemClickListener(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // The grid is filled before locating starts, so the supported cities are visible while the
        // dialog runs.
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.locate_your_city);
        fillCityViews();
        locateCityByGaode();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog is dismissed before mLocateCancel is checked, so it closes even when the
        // result is then ignored.
        dismissProgressDialog();
        // The city comes from AmapLocationManager.getCityName, not from the passed location
        // object.
        mCity = AmapLocationManager.getCityName();
        if (!mLocateCancel) {
            if (!TextUtils.isEmpty(mCity)) {
                mPosition.setText(mCity);
                // Exact string match against the list: a located name found in the list hides the
                // hint, enables the view and returns, while no match falls through to the
                // no-doctor hint with the view disabled.
                for (int i = 0; i < mCityList.size(); i++) {
                    if (mCityList.get(i).equals(mCity)) {
                        mHintView.setVisibility(View.GONE);
                        mPosition.setEnabled(true);
                        return;
                    }
                }
                // the located city is not one of the supported cities
                mHintView.setText(AppResourceIds.StringRes2.your_city_has_no_doc);
                mHintView.setVisibility(View.VISIBLE);
                mPosition.setEnabled(false);
            } else {
                cancelLocate();
            }
        }
    }

    private void locateCityByGaode() {
        // Reset on each attempt so that an earlier cancel does not suppress this result.
        mLocateCancel = false;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setTitle(getString(AppResourceIds.StringRes2.locating));
        fragment.setCancelable(true);
        fragment.setOnCancelListener(new LocateCityCancelListener(this));
        showDialog(fragment, "progress_dialog");
        // 2 * 60 * 1000 = 120000 ms; the timeout runnable receives this activity and the dialog it
        // was posted for.
        getSafeHandler().postDelayed(new LocateCityTimeoutRunnable(this, fragment), 2 * 60 * 1000);

        AmapLocationManager.getInstance(getApplicationContext()).activate(this);
    }

    final void cancelLocate() {
        // Hides the position view, shows the failure hint, then deactivates location updates.
        showToast(AppResourceIds.StringRes2.locate_failed);
        mPosition.setVisibility(View.GONE);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(AppResourceIds.StringRes2.locate_failed_hint);
        AmapLocationManager.getInstance(getApplicationContext()).deactivate();
    }

    private void fillCityViews() {
        LinearLayout currentGroup = null;
        // cities are laid out three per row
        for (int i = 0; i < mCityList.size(); i++) {
            // A new row starts at every index divisible by 3, e.g. seven cities start rows at 0, 3
            // and 6, holding 3, 3 and 1 cells.
            if (i % 3 == 0) {
                currentGroup = (LinearLayout) getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_city_line, null);
                currentGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mCityGroup.addView(currentGroup);
            }
            // currentGroup is set at i == 0, so this check only guards the initial null.
            if (currentGroup != null) {
                currentGroup.addView(getCityCell(mCityList.get(i)));
            }
        }
        // Shows mCity (the default literal 北京市 at this point) and makes the current-city view
        // clickable.
        mPosition.setText(mCity);
        mPosition.setOnClickListener(mCityClickListener);
    }

    private View getCityCell(String cityName) {
        View view = getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_selector_location, null);
        TextView titleView = (TextView) view.findViewById(AppResourceIds.IdRes2.cell_city_tv_city_name);
        titleView.setText(cityName);
        titleView.setOnClickListener(mCityClickListener);
        titleView.setBackgroundResource(AppResourceIds.DrawableRes2.trans_stroke_clickable_bkg);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are deactivated here as well as in cancelLocate.
        AmapLocationManager.getInstance(getApplicationContext()).deactivate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These overrides report lifecycle events to the monitoring classes under the class's
        // simple name before calling super.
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
