/*
 * Lets the user pick a city from those that have offline clinics. On creation it sets the title,
 * starts location updates if permission allows, requests the city/clinic list, and attaches a grid
 * adapter that reads the shared mClinics list. Callbacks built around this activity can feed
 * results back through getNowCity, setLocationText and setCurrentHasClinic, which work on
 * mCurrentLocationCity and mClinics.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.clinic.CityClinicDistributionRequest;
import me.garsavio.askdoc.DoctorService.clinic.CityClinicInfo;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.cyutil.garsavio.Locator;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_clinic_location")
public class ClinicLocationActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "activity_clinic_location_current")
    protected TextView mLocationTv;
    @ViewBinding(idStr = "activity_clinic_location_tip")
    protected TextView mLocationTipTv;
    @ViewBinding(idStr = "activity_clinic_location_no_tip")
    protected TextView mNoClinicTv;

    @ViewBinding(idStr = "activity_clinic_location_gv")
    protected GridView mGridView;

    @IntentArgs(key = "clinic_location_flag")
    protected boolean mIsResetCity = false;

    /**
     * Starts empty; setCurrentHasClinic does nothing until it is non-empty.
     */
    protected String mCurrentLocationCity = "";
    /**
     * Initialised from a float literal that is widened to double.
     */
    protected double mLatitude = 0f;
    protected double mLongitude = 0f;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.setTitle(getResources().getString(AppResourceIds.StringRes2.selected_city));

        // Location setup runs before the clinic request is sent.
        this.initAmap();

        this.loaddata();

        // The adapter is created after the request is sent. It reads mClinics on every call, so it
        // reflects whatever list is assigned later, and it reports a count of 0 while the list is
        // null.
        mClinicAdapter = new ClinicAdapter();
        mGridView.setAdapter(mClinicAdapter);

        mGridView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * A non-empty user-selected city wins over the located city. For example, located "A" with
     * selected "" returns "A", and selected "B" returns "B".
     */
    final String getNowCity() {
        String city = AppPreferences.getLocationCity(getApplicationContext());
        String userSelecttedCity = AppPreferences.getUserSelectCity(getApplicationContext());
        if (TextUtils.isEmpty(userSelecttedCity)) {
            return city;
        } else {
            return userSelecttedCity;
        }
    }

    private void loaddata() {
        // The request is built with an empty string as its first argument, and a
        // CityClinicCallback is bound to this activity.
        getScheduler().sendBlockOperation(this, new CityClinicDistributionRequest("",
                new CityClinicCallback(this, this)));
    }

    private void initAmap() {
        // Without valid location permission, no locator is set up and no LOCATION_CHANGED receiver
        // is registered.
        if (LocationStore.isPermissionValid(this)) {
            //locator setup
            Locator.setup(getSupportFragmentManager());

            registerActivityBroadcastReceiver("me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED",
                    new LocationReceiver(this));
        }
    }

    final void setLocationText(String city) {
        // An empty or null city shows the not-located text and reveals the tip view. Otherwise the
        // city is formatted into the current_location string and the tip is hidden.
        if (TextUtils.isEmpty(city)) {
            mLocationTv.setText(getResources().getString(AppResourceIds.StringRes2.not_location_tip1));
            mLocationTipTv.setVisibility(View.VISIBLE);
        } else {
            mLocationTv.setText(getResources().getString(AppResourceIds.StringRes2.current_location, city));
            mLocationTipTv.setVisibility(View.GONE);
        }
    }

    final void setCurrentHasClinic() {
        // With no current city or no clinics, it returns early and leaves mNoClinicTv's visibility
        // as it was.
        if (TextUtils.isEmpty(mCurrentLocationCity) || mClinics == null || mClinics.size() <= 0) {
            return;
        }

        int i = 0;
        int count = mClinics.size();
        // i ends at the index of the first clinic whose cityName exactly equals the current city,
        // or at count if none matches. For [X, Y] with current Y, i = 1 and the tip is hidden.
        // With current Z, i = 2 = count and the tip is shown.
        for (CityClinicInfo.Clinic clinic : mClinics) {
            if (mCurrentLocationCity.equals(clinic.cityName)) {
                break;
            }
            i++;
        }
        if (i == count) {
            mNoClinicTv.setVisibility(View.VISIBLE);
        } else {
            mNoClinicTv.setVisibility(View.GONE);
        }
    }

    ClinicAdapter mClinicAdapter;

    final class ClinicAdapter extends BaseAdapter  {
        @Override
        public final int getCount() {
            // A null list counts as empty. The other adapter methods dereference mClinics without
            // a check, because the grid asks for items only when the count is above zero.
            return mClinics == null ? 0 : mClinics.size();
        }

        @Override
        public final Object getItem(int index) {
            return mClinics.get(index);
        }

        @Override
        public final long getItemId(int index) {
            // The item id is the clinic object's hashCode.
            return mClinics.get(index).hashCode();
        }

        @Override
        public final View getView(int index, View view, ViewGroup viewGroup) {
            ClinicViewHolder holder;

            // View-holder pattern: a new cell is inflated only when no recycled view is offered,
            // and its name TextView is cached in the tag for reuse.
            if (view == null) {
                view = LayoutInflater.from(ClinicLocationActivity.this)
                        .inflate(AppResourceIds.LayoutRes2.cell_all_clinics, null);

                holder = new ClinicViewHolder();
                holder.mTextView = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_all_clinics_name);

                view.setTag(holder);
            } else {
                holder = (ClinicViewHolder)view.getTag();
            }
            String cityName = mClinics.get(index).cityName;
            holder.mTextView.setText(cityName);
            return view;
        }
    }

    /**
     * Null until a list is assigned, after the initial request is sent.
     */
    ArrayList<CityClinicInfo.Clinic> mClinics = null;

    public static final class ClinicViewHolder {
        TextView mTextView;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the simple class name to the NetworkBench monitor before
        // calling super.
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
