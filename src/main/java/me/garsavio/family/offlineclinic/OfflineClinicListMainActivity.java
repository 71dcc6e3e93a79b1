/*
 * Hosts three tabs (expert, clinic, special list), each made of a body fragment and a header
 * fragment, switched by a radio group. On creation it shows the stored city or sends the user to
 * pick one. It then adds the fragments, or reuses those restored by tag, and selects the starting
 * tab. It also shows a guide dialog once. mTabType is the shared state: it is the index of the
 * visible tab, and the back click, the tab listener and onNewIntent all read it. The reset methods
 * pass filter choices from elsewhere down to the expert or clinic list fragment.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.DoctorService.DocSpecialListFragment;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_offline_clinic_list")
@NBSInstrumented
public class OfflineClinicListMainActivity extends CYDoctorNetworkActivity40 implements RadioGroup.OnCheckedChangeListener, TraceFieldInterface {

    @ViewBinding(idStr = "offline_clinic_rg")
    protected RadioGroup mRadioGroup;

    @ViewBinding(idStr = "offline_clinic_find_clinic_rb")
    protected RadioButton mFindClinicRb;

    @ViewBinding(idStr = "offline_clinic_find_expert_rb")
    protected RadioButton mFindExpertRb;

    @ViewBinding(idStr = "offline_clinic_list")
    protected RadioButton mSpecialListRb;
    @ViewBinding(idStr = "offline_clinic_location")
    protected TextView mLocationTextView;

    @IntentArgs(key = "tab_type")
    protected int mTabType;

    private FragmentManager mFragmentManager;

    /**
     * Preference key that records whether the guide dialog has been shown.
     */
    public static final String INTRODUCE = "clinic_introduce_";
    public SelectInfoDetail mSelectInfoDetail;

    /**
     * Container for the tab body fragments; the header fragments go into mHeaderContainerId.
     */
    private int mContainerId = AppResourceIds.IdRes2.activity_offline_clinic_list_layout;
    private int mHeaderContainerId = AppResourceIds.IdRes2.activity_offline_clinic_header_layout;

    /**
     * Tab constants are also the indexes into the four parallel arrays below, and TOTAL_SIZE sizes
     * them.
     */
    private static final int TAB_EXPERT = 0;
    private static final int TAB_CLINIC = 1;
    private static final int TAB_SPECIAL_LIST = 2;
    private static final int TOTAL_SIZE = 3;
    private Fragment[] mFragment = new Fragment[TOTAL_SIZE];
    private Fragment[] mHeaderFragment = new Fragment[TOTAL_SIZE];
    private String[] mFragmentHeaderTag = new String[TOTAL_SIZE];
    private String[] mFragmentTag = new String[TOTAL_SIZE];

    private FindExpertFragment mFindExpertFragment;
    private FindClinicFragment mFindClinicFragment;
    private DocSpecialListFragment mDocSpecialListFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // Order matters: the listener must be set before initContent, whose mRadioGroup.check call
        // relies on it to switch tabs.
        super.onContinueCreate(savedInstanceState);
        initCity();
        mFragmentManager = getSupportFragmentManager();
        mRadioGroup.setOnCheckedChangeListener(this);
        initContent();
        showIntroduce();
    }

    private void showIntroduce() {
        // The flag defaults to false, so the dialog shows on first launch; it is set to true right
        // after show, so later launches skip it.
        boolean isShow = PreferenceUtils.get(getApplicationContext(), INTRODUCE, false);
        if (!isShow) {
            ClinicGuideDialogFragment fragment = new ClinicGuideDialogFragment();
            fragment.show(getSupportFragmentManager(), "find_guide_dialog");
            PreferenceUtils.set(getApplicationContext(), INTRODUCE, true);
        }
    }

    private void initCity() {
        String cityClinic = AppPreferences.getLocationCity(getApplicationContext());
        String cityOrange = AppPreferences.getUserSelectCity(getApplicationContext());
        // With neither a located nor a chosen city, the location picker opens and this activity
        // finishes; finish() returns, so the lines below still run and set an empty label.
        if (TextUtils.isEmpty(cityClinic) && TextUtils.isEmpty(cityOrange)) {
            NV.o(this, ClinicLocationActivity.class);
            finish();
        }
        // A city the user chose wins over the located one; for example, an empty choice and a
        // located "A" show "A".
        String location = TextUtils.isEmpty(cityOrange) ? cityClinic : cityOrange;
        mLocationTextView.setText(location);

    }

    private void initContent() {
        // 判断参数合法性
        if (mTabType >= TOTAL_SIZE) {
            mTabType = 0;
        }
        mFindExpertFragment = new FindExpertFragment();
        mFindClinicFragment = new FindClinicFragment();
        mDocSpecialListFragment = new DocSpecialListFragment();
        mHeaderFragment[TAB_EXPERT] = new FindExpertHeaderFragment();
        mHeaderFragment[TAB_CLINIC] = new FindClinicHeaderFragment();
        // The special-list tab has no header of its own, so a plain empty Fragment fills its slot
        // to keep the arrays complete.
        mHeaderFragment[TAB_SPECIAL_LIST] = new Fragment();
        mFragment[TAB_EXPERT] = mFindExpertFragment;
        mFragment[TAB_CLINIC] = mFindClinicFragment;
        mFragment[TAB_SPECIAL_LIST] = mDocSpecialListFragment;

        mFragmentHeaderTag[TAB_EXPERT] = "ExpertHeader";
        mFragmentHeaderTag[TAB_CLINIC] = "ClinicHeader";
        mFragmentHeaderTag[TAB_SPECIAL_LIST] = "SpecialListHeader";

        mFragmentTag[TAB_EXPERT] = "Expert";
        mFragmentTag[TAB_CLINIC] = "Clinic";
        mFragmentTag[TAB_SPECIAL_LIST] = "SpecialList";

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // After recreation the fragment manager already holds fragments under these tags; reusing
        // them avoids adding duplicates, and only the missing ones are added.
        for (int i = 0; i < TOTAL_SIZE; i++) {
            Fragment restored = mFragmentManager.findFragmentByTag(mFragmentTag[i]);
            if (restored != null) {
                mFragment[i] = restored;
            } else {
                fragmentTransaction.add(mContainerId, mFragment[i], mFragmentTag[i]);
            }
            Fragment restoredHeader = mFragmentManager.findFragmentByTag(mFragmentHeaderTag[i]);
            if (restoredHeader != null) {
                mHeaderFragment[i] = restoredHeader;
            } else {
                fragmentTransaction.add(mHeaderContainerId, mHeaderFragment[i], mFragmentHeaderTag[i]);
            }
        }
        // The typed references are read back from the arrays so that they point at restored
        // instances when those exist; the reset methods and the back click use them.
        mFindExpertFragment = (FindExpertFragment) mFragment[TAB_EXPERT];
        mFindClinicFragment = (FindClinicFragment) mFragment[TAB_CLINIC];
        mDocSpecialListFragment = (DocSpecialListFragment) mFragment[TAB_SPECIAL_LIST];
        // commitAllowingStateLoss commits without throwing even if the state has already been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();

        // For other tabs, check() fires onCheckedChanged, which also stores mTabType. For the
        // expert tab, the private overload is called directly to apply colors and show/hide.
        if (mTabType != TAB_EXPERT) {
            mRadioGroup.check(getCheckedIdByIndex(mTabType));
        } else {
            onCheckedChanged(mTabType);
        }
    }

    /**
     * These methods forward a filter value to the expert list; the null check covers calls that
     * arrive before initContent has run.
     */
    public void resetCounty(String county) {
        if (mFindExpertFragment != null) {
            mFindExpertFragment.resetConty(county);
        }
    }
    public void resetTime(String time) {
        if (mFindExpertFragment != null) {
            mFindExpertFragment.resetTime(time);
        }
    }
    public void resetDepartment(String depar) {
        if (mFindExpertFragment != null) {
            mFindExpertFragment.resetDepartment(depar);
        }
    }

    /**
     * Same as above, but for the clinic list fragment.
     */
    public void resetCountyForClinic(String county) {
        if (mFindClinicFragment != null) {
            mFindClinicFragment.resetConty(county);
        }
    }
    public void resetTimeForClinic(String time) {
        if (mFindClinicFragment != null) {
            mFindClinicFragment.resetTime(time);
        }
    }
    public void resetDepartmentForClinic(String depar) {
        if (mFindClinicFragment != null) {
            mFindClinicFragment.resetDepartment(depar);
        }
    }

    @ClickResponder(idStr = "find_doctor_imageview_back")
    protected void onBackClick(View v) {
        // On the special-list tab, back first steps through that fragment's own history; the
        // activity finishes only when the fragment cannot go back.
        if (mTabType == TAB_SPECIAL_LIST && mDocSpecialListFragment != null && mDocSpecialListFragment.canGoBack()) {
            mDocSpecialListFragment.goBack();
        } else {
            finish();
        }
    }

    @ClickResponder(idStr = "offline_clinic_location")
    protected void onLocationClick(View v) {
        // Opens the location picker with request code 1027 and the "clinic_location_flag" set; its
        // result is handled in onActivityResult.
        NV.or(this, 1027, ClinicLocationActivity.class, "clinic_location_flag", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from request 1027 finishes this screen; every other result goes to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 1027) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps a tab index to its radio button id; any index other than 1 or 2 gives the expert
     * button.
     */
    private int getCheckedIdByIndex(int index) {
        int checkedId = AppResourceIds.IdRes2.offline_clinic_find_expert_rb;
        if (index == TAB_SPECIAL_LIST) {
            checkedId = AppResourceIds.IdRes2.offline_clinic_list;
        } else if (index == TAB_CLINIC) {
            checkedId = AppResourceIds.IdRes2.offline_clinic_find_clinic_rb;
        }
        return checkedId;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int checkPos = TAB_EXPERT;
        // Any id that is neither the expert nor the clinic button counts as the special list.
        if (checkedId == AppResourceIds.IdRes2.offline_clinic_find_expert_rb) {
            checkPos = TAB_EXPERT;
        } else if (checkedId == AppResourceIds.IdRes2.offline_clinic_find_clinic_rb) {
            checkPos = TAB_CLINIC;
        } else {
            checkPos = TAB_SPECIAL_LIST;
        }
        //refresh home page for DocSpecialListFragment
        if ((mTabType == TAB_SPECIAL_LIST) && (checkPos != mTabType)) {
            mDocSpecialListFragment.loadHomePage();
        }

        mTabType = checkPos;
        onCheckedChanged(checkPos);
    }

    /**
     * Makes the selected tab's text white and the others gray, then shows the selected body and
     * header and hides the rest in one transaction.
     */
    private void onCheckedChanged(int checkPos) {
        if (checkPos == TAB_CLINIC) {
            mFindClinicRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_white));
            mFindExpertRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
            mSpecialListRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
        } else if (checkPos == TAB_SPECIAL_LIST) {
            mFindClinicRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
            mFindExpertRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
            mSpecialListRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_white));
        } else {
            mFindExpertRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_white));
            mFindClinicRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
            mSpecialListRb.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.family_gray));
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Every index is either shown or hidden, so exactly one tab's pair stays visible.
        for (int i = 0; i < TOTAL_SIZE; i++) {
            if (i == checkPos) {
                fragmentTransaction.show(mFragment[i]).show(mHeaderFragment[i]);
            } else {
                fragmentTransaction.hide(mFragment[i]).hide(mHeaderFragment[i]);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-applies the current mTabType to both the radio group and the fragments; the private
        // overload runs explicitly, because check() does not fire the listener when the selection
        // does not change.
        mRadioGroup.check(getCheckedIdByIndex(mTabType));
        onCheckedChanged(mTabType);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides report the activity name to the networkbench agent and then
        // call the superclass.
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
