package me.garsavio.cyutil.garsavio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Headless fragment that looks up the position while its screen runs, and broadcasts the first
 * fix within the app as "me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED" (data: the
 * AMapLocation, read with BroadcastUtils.getBroadcastData).
 */
public class Locator extends Fragment {
    private static final String TAG = "me.garsavio.cyutil.garsavio.Locator";

    private AMapLocationClient mLocationClient;

    /**
     * Adds a Locator to the fragment manager unless one is there already.
     */
    public static void setup(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            // commitAllowingStateLoss lets setup run even after state is saved. In that case the
            // add may be lost.
            fragmentManager.beginTransaction().add(new Locator(), TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookup starts in onCreate and stops in onDestroy, so it spans the fragment's life, not
        // just while it is visible.
        startLocation();
    }

    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    private void startLocation() {
        // The client check keeps at most one client per fragment.
        if (getActivity() == null || mLocationClient != null) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                .setOnceLocation(true)
                .setNeedAddress(true);
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new LocationBroadcastListener(this));
        mLocationClient.startLocation();
    }

    final void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Clearing the field makes a repeated stop do nothing and lets startLocation run
            // again.
            mLocationClient = null;
        }
    }
}
