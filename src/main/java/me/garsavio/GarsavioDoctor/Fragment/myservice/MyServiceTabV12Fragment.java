/*
 * Two-page service screen with a ViewPager (current services, my doctors), a child action-bar
 * fragment with the tab labels, and an ad. Tapping a label posts a ServiceTabEvent, which
 * onEventMainThread receives here to move the pager. Page changes are also passed to
 * MyServiceTabPageChangeListener. A target index set with setTargetIndex is applied at the next
 * onResume: it switches the action-bar tab, and the event that switch posts moves the pager.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.greenrobot.event.EventBus;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.ad.independentAd.IndependentAdFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_my_service_tab_v12")
public class MyServiceTabV12Fragment extends CYDoctorFragment {
    MyServiceActionBarFragment mActionBarFragment;
    private IndependentAdFragment mAdFragment;
    private EventBus mEventBus;
    private FragmentManager mFm;
    @ViewBinding(idStr = "ms_vp_content")
    ViewPager mVpContent;
    /**
     * -1 means no pending target. Only 0 and 1 are acted on.
     */
    protected int mTargetIndex = -1;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        this.mEventBus = EventBus.getDefault();
        // Registration works because the class has an onEventMainThread subscriber. It is undone
        // in onDestroy.
        this.mEventBus.register(this);
        // The action-bar fragment is found by container id in the child manager. If it is absent,
        // the field is null and a pending target in onResume cannot be applied.
        this.mActionBarFragment = (MyServiceActionBarFragment)this.getChildFragmentManager().findFragmentById(R.id.ms_f_ab);
        this.mVpContent.setAdapter(new MyServiceTabV12Fragment.ServiceTabV12PagerAdapter(this.getChildFragmentManager()));
        this.mVpContent.addOnPageChangeListener(new MyServiceTabPageChangeListener(this));
        this.initAd();
    }

    @Override
    public void onDestroy() {
        // initView runs once per instance (the content view is kept), so the registration lasts
        // until the fragment itself goes.
        if(this.mEventBus != null) {
            this.mEventBus.unregister(this);
        }
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Example: a target of 1 calls switchServiceTab(false), which posts DOCTOR, and the
        // handler below then shows page 1. A value like 2 is outside the range, is ignored, and
        // stays set.
        if(this.mTargetIndex >= 0 && this.mTargetIndex < 2) {
            if(this.mTargetIndex == 1) {
                this.mActionBarFragment.switchServiceTab(false);
            } else {
                this.mActionBarFragment.switchServiceTab(true);
            }

            // Cleared so the target is applied once only.
            this.mTargetIndex = -1;
        }

    }

    public void setTargetIndex(int targetIndex) {
        this.mTargetIndex = targetIndex;
    }

    private void initAd() {
        // The guard keeps a second ad fragment from being added if the method runs again on the
        // same instance.
        if(this.mAdFragment == null) {
            this.mAdFragment = IndependentAdFragment.newInstance("service", true, false, false);
            this.addFragment(R.id.ms_fl_ad, this.mAdFragment);
        }

    }

    public void onEventMainThread(MyServiceActionBarFragment.ServiceTabEvent event) {
        // Any type other than CURRENT selects page 1.
        if(event.type.equals(MyServiceActionBarFragment.ServiceTab.CURRENT)) {
            this.mVpContent.setCurrentItem(0);
        } else {
            this.mVpContent.setCurrentItem(1);
        }

    }

    private static final class ServiceTabV12PagerAdapter extends FragmentStatePagerAdapter {
        public ServiceTabV12PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        
        /**
         * Each call builds a new fragment. getCount is 2, so the null branch is never requested.
         */
        public final Fragment getItem(int position) {
            return position == 0?new CurrentServiceListFragment():(position == 1?new MyDoctorListFragment():null);
        }

        
        public final int getCount() {
            return 2;
        }
    }
}
