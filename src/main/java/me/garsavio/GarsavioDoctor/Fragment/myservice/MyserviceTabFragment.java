/*
 * Older three-page version of the service screen: a pager with current services, doctors and
 * history, tab labels, an ad, and a login check on every resume. On resume, init checks the login
 * state. A logged-out user is first sent to the login screen and, if still logged out on the next
 * resume, to the home screen. A logged-in user sees the default layout, is reset to page 0 on the
 * first show, and then goes to any pending target page. Selecting a page restyles the labels.
 * Activity results are passed on to every child fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.ad.independentAd.IndependentAdFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.fragment.MainPageActionBarFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;

@Deprecated
@ContentView(idStr = "fragment_myservice_tab")
public class MyserviceTabFragment extends CYDoctorFragment implements ViewPager.OnPageChangeListener {
    /**
     * Matches the adapter's count of 3 and the upper bound checked in init.
     */
    public static final int TAB_SIZE = 3;
    @ViewBinding(id = R.id.tab_myservice_actionbar_fragment)
    protected MainPageActionBarFragment mActionBarFragment;
    protected IndependentAdFragment mAdFragment;
    @ViewBinding(idStr = "current_service")
    TextView mCurrentService; // 当前服务
    @ViewBinding(idStr = "myservice_default_layout")
    View mDefaultLayout; // 默认登录界面
    @ViewBinding(idStr = "my_doctor")
    TextView mMyDoctor; // 我的医生
    @ViewBinding(idStr = "service_history")
    TextView mServiceHistory; //历史服务
    @ViewBinding(idStr = "myserviece_viewpager")
    protected ViewPager mViewPager;
    /**
     * True after the login screen was opened while logged out. The next logged-out resume then
     * goes home instead of reopening login.
     */
    private boolean isLoginShowFlag = false;
    /**
     * True once the default layout has been shown to a logged-in user. It is cleared only on the
     * logged-out path, so page 0 is reset once per login.
     */
    private boolean isDefaultShowFlag = false;
    @IntentArgs(key = "f0")
    protected int mTargetIndex = -1; // 跳转指标

    public MyserviceTabFragment() {
    }

    public void setTargetIndex(int targetIndex) {
        this.mTargetIndex = targetIndex;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.mActionBarFragment.setTitleBar(false, this.getResources().getString(R.string.tab_bar_doc_myservice));
        this.mViewPager.setAdapter(new MyserviceTabFragment.MyServiceTabsPagerAdapter(this.getChildFragmentManager()));
        this.mViewPager.setOnPageChangeListener(this);
        // With three pages and a limit of 2 on each side, every page stays created whatever page
        // is current.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.margin2));
        this.initAd();
    }

    private void initAd() {
        if(this.mAdFragment == null) {
            this.mAdFragment = IndependentAdFragment.newInstance("service", true, false, false);
            this.addFragment(R.id.tab_myservice_ad, this.mAdFragment);
        }

    }

    private void init() {
        // Example trace: a logged-out resume with both flags false hides the layout, opens login
        // and sets isLoginShowFlag. A second resume while still logged out clears the flag and
        // opens home. A resume while logged in clears it as well.
        if(!UserAccount.getUser(this.getAppContext()).isLoggedIn()) {
            if(this.isLoginShowFlag) {
                this.isLoginShowFlag = false;
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");
            } else {
                if(this.mDefaultLayout != null) {
                    this.mDefaultLayout.setVisibility(View.GONE);
                }

                this.isDefaultShowFlag = false;
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
                this.isLoginShowFlag = true;
            }
        } else {
            this.isLoginShowFlag = false;
            if(!this.isDefaultShowFlag) {
                if(this.mDefaultLayout != null) {
                    this.mDefaultLayout.setVisibility(View.VISIBLE);
                }

                this.isDefaultShowFlag = true;
                // The page is reset only on the first logged-in show, not on every resume.
                this.mViewPager.setCurrentItem(0);
            }

            // Target is applied after the first-show reset above, so it takes precedence over
            // page 0.
            if(this.mTargetIndex >= 0 && this.mTargetIndex < 3) {
                this.mViewPager.setCurrentItem(this.mTargetIndex);
                this.mTargetIndex = -1;
            }
        }

    }

    public void onResume() {
        super.onResume();
        this.init();
    }

    /**
     * Empty body: nothing is written to the bundle, so the flags and the target index are not
     * saved across recreation.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    protected boolean useDefaultActionBar() {
        return false;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The selected label is disabled and gets the selected color; the others are enabled with the
     * unselected color. Example: position 1 disables mMyDoctor and colors it as selected, while
     * mCurrentService and mServiceHistory become enabled and unselected.
     */
    public void onPageSelected(int position) {
        // Enter and exit calls bracket the body for the tracing agent.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        this.mCurrentService.setEnabled(position != 0);
        this.mCurrentService.setTextColor(this.getColor(position == 0));
        this.mMyDoctor.setEnabled(position != 1);
        this.mMyDoctor.setTextColor(this.getColor(position == 1));
        this.mServiceHistory.setEnabled(position != 2);
        this.mServiceHistory.setTextColor(this.getColor(position == 2));
        NBSEventTraceEngine.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Picks between the two color resources by the selection flag.
     */
    private int getColor(boolean isSelect) {
        return this.getResources().getColor(isSelect?R.color.myservice_selected_tv: R.color.myservice_unselected_tv);
    }

    @ClickResponder(idStr = {"current_service", "my_doctor", "service_history"})
    protected void onTabClick(View v) {
        // The clicked view's tag must be a String holding an integer from 0 to 2. A tag of another
        // type throws ClassCastException, and non-numeric text throws NumberFormatException.
        this.mViewPager.setCurrentItem(Integer.parseInt((String)v.getTag()));
        if("0".equals(v.getTag())) {
        } else if("1".equals(v.getTag())) {
        } else if("2".equals(v.getTag())) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments may return null or contain null entries, and both are skipped. Every
        // non-null child, including the ad fragment, receives the result.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if(fragments != null) {
            for (Fragment fragment : fragments) {
                if(fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }

    private static final class MyServiceTabsPagerAdapter extends FragmentPagerAdapter {
        public MyServiceTabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null observer is ignored instead of being passed to the superclass.
         */
        public final void unregisterDataSetObserver(DataSetObserver observer) {
            if(observer != null) {
                super.unregisterDataSetObserver(observer);
            }

        }

        
        public final Fragment getItem(int position) {
            // Any position other than 0 or 1 gives the history fragment. FragmentPagerAdapter
            // calls getItem only for pages it has not already added, so each page is normally
            // created once.
            return position == 0?new CurrentServiceListFragment():(position == 1?new MyDoctorListFragment():new HistoryServiceListFragment());
        }

        
        public final int getCount() {
            return 3;
        }
    }
}
