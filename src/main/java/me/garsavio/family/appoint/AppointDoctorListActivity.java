/*
 * Hosts AppointDoctorListFragment and shows the current city on the action bar's right button. The
 * city comes from the intent, otherwise the last located city, otherwise a fixed default; in the
 * default case location updates are started. The city can later change through a manual pick from
 * LocateCityActivity or a location fix. Once a city is picked manually, location fixes are ignored
 * for the rest of the activity's life. Each change is pushed to the button text and to mFragment
 * through updateCity.
 */
package me.garsavio.family.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.startup.location.AmapLocationManager;
import me.garsavio.family.startup.profile.HealthProfileManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
@ContentView(idStr = "activity_appoint_doctor_list")
public class AppointDoctorListActivity extends CYSupportActivity implements AmapLocationManager.OnLocationChangedListener,TraceFieldInterface {
    @IntentArgs(key = "m6")
    String mCity;
    @IntentArgs(key = "z0")
    String mAppointId;
    @IntentArgs(key = "z5")
    String mUrl;

    private TextView mRightNaviView;
    /**
     * Set once a city is picked manually; never cleared, so it blocks later location-driven
     * changes.
     */
    private boolean mIsManualSeleceted = false;
    /**
     * Needed by updateCity. It is set either when the fragment is created or when an existing one
     * is found after recreation.
     */
    private AppointDoctorListFragment mFragment;
    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        setTitle(AppResourceIds.StringRes2.select_doctor);
        if (TextUtils.isEmpty(mCity)) {
            String cityName = AmapLocationManager.getCityName();
            if (TextUtils.isEmpty(cityName)) {
                mCity = "北京市";
                // Location updates start only in the fallback case, so onLocationChanged can
                // replace the default city. onDestroy deactivates them.
                AmapLocationManager.getInstance(getApplicationContext()).activate(this);
            }else{
                mCity = cityName;
            }
        }
        mRightNaviView = getCYSupportActionBar().getNaviButton();
        mRightNaviView.setVisibility(View.VISIBLE);
        mRightNaviView.setCompoundDrawablesWithIntrinsicBounds(AppResourceIds.DrawableRes2.select_doc_location_tip, 0, 0, 0);
        mRightNaviView.setCompoundDrawablePadding(10);
        mRightNaviView.setOnClickListener(new LocationClickListener(this));
        mRightNaviView.setText(mCity);

        FragmentManager fm = getSupportFragmentManager();
        String tag = getClass().getName();
        // Looking the fragment up by the class-name tag stops a second copy from being added when
        // the activity is recreated.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (null == fragment) {
            fragment = createFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(AppResourceIds.IdRes2.appoint_doc_list_rl_root, fragment, tag);
            ft.commit();
        } else {
            mFragment = (AppointDoctorListFragment) fragment;
        }

        // Requests profile data with no callback; nothing here waits for the result.
        HealthProfileManager.getInstance(this).getRemoteData(getApplicationContext(), null);
    }

    /**
     * Keeps the fragment reference for city updates; after recreation this is not called, so
     * the restored fragment is kept in mFragment instead.
     */
    protected AppointDoctorListFragment createFragment() {
        mFragment = new AppointDoctorListFragment();
        // The fragment receives the same extras the activity was started with.
        mFragment.setArguments(getIntent().getExtras());
        mFragment.setCity(mCity);
        return mFragment;
    }
    /**
     * Empty city values are ignored. If no fragment reference exists yet, only the button text
     * changes.
     */
    private void updateCity() {
        if (!TextUtils.isEmpty(mCity)) {
            mRightNaviView.setText(mCity);
            if (null != mFragment) {
                mFragment.setCity(mCity);
            }
        }
    }

    final void onLocationClick() {
        // Starts LocateCityActivity for a result under request code 1026 with extra "c4" set to
        // false. onActivityResult handles the returned city.
        NV.or(this, 1026, LocateCityActivity.class, "c4", Boolean.valueOf(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AmapLocationManager.getInstance(getApplicationContext()).deactivate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1026 is the request code used in onLocationClick.
        if (requestCode == 1026 && resultCode == RESULT_OK) {
            // Reads the city under "m6", the same key used for the intent argument. data is
            // assumed non-null whenever the result is RESULT_OK.
            this.mCity = data.getStringExtra("m6");
            this.mIsManualSeleceted = true;
            this.updateCity();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (!this.mIsManualSeleceted) {
            String cityName = AmapLocationManager.getCityName();
            // A fix for the city already shown changes nothing, so repeated fixes do not push the
            // same city again.
            if (!TextUtils.isEmpty(cityName) && !cityName.equals(this.mCity)) {
                this.mCity = cityName;
                this.updateCity();
            }
        }
    }
    /**
     * Each of these lifecycle overrides reports the activity's simple class name to the monitoring
     * agent before calling through to super.
     */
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
