/*
 * Shows a list of doctors under a filter bar, with the title, filter options and optional banner
 * chosen by the mType extra. onContinueCreate sets the title and finds the filter fragment
 * declared in the layout. It then enables the good-at option when no type is given, or the
 * province option for registration, and builds the first list. refreshListFragment swaps any list
 * fragment under its class-name tag for a new one from getDoctorListFragment, set up with clinic,
 * province, good-at and sort. The lifecycle overrides report each transition to the tracing agent
 * before calling through.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.ad.fragmentAd.BannerAdFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
@ContentView(idStr = "activity_doctor_list")
public class DoctorListActivity extends CYSupportActivity implements TraceFieldInterface {

    /**
     * Values of mType, read from the "z4" extra, that select the title, the filter options and the
     * banner.
     */
    public static final String TYPE_ADD_REG = "register";
    public static final String TYPE_FAMILY_DOC = "family_doc";

    public static final String TYPE_VOLUNTEER = "volunteer_user";

    @IntentArgs(key = "z4")
    protected String mType;

    @IntentArgs(key = "f2")
    protected int mEnterdClinicId = -1;

    protected DoctorFilterFragment mFilterFragment;
    protected DoctorListFragment mListFragment;

    BannerAdFragment adFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(type2Title(mType));

        if (TYPE_VOLUNTEER.equals(mType)) {
            initBannerAd();
        }

        mFilterFragment = (DoctorFilterFragment) getSupportFragmentManager().findFragmentById(
                R.id.doctorlist_fragment_filter);

        // An empty type turns on good-at filtering. "register" turns on province filtering and
        // shows the province saved in preferences, which defaults to an empty string. Any other
        // type enables neither option.
        if (TextUtils.isEmpty(mType)) {
            mFilterFragment.enableGoodAtOption(true);
        } else if (TYPE_ADD_REG.equals(mType)) {
            mFilterFragment.enableProvinceOption(true);
            mFilterFragment.setProvinceView(PreferenceUtils.get(DoctorListActivity.this,
                    "me.garsavio.model.app.PK.KEY_PROVINCE", ""));
        }

        mFilterFragment.setListener(new FilterResultListener(this));

        // init list fragment
        refreshListFragment(mEnterdClinicId, mFilterFragment.getProvince(), null, null);

    }

    /**
     * 志愿者从医入口
     */
    private void initBannerAd() {
        // commitAllowingStateLoss lets the banner be attached even after state has been saved, but
        // the transaction may then be lost if the activity is restored.
        adFragment = BannerAdFragment.newInstance("volunteer_user", null, false,
                false, false, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.volunteer_ad_layout, adFragment).commitAllowingStateLoss();
    }

    final void refreshListFragment(int clinicId, String province, String goodAt, String sort) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        String tag = DoctorListFragment.class.getName();

        // The old fragment is removed in the same transaction that adds the new one, so a single
        // list stays under this tag and each refresh starts paging again with the new filters.
        mListFragment = (DoctorListFragment) fm.findFragmentByTag(tag);
        if (mListFragment != null) {
            transaction.remove(mListFragment);
        }

        mListFragment = getDoctorListFragment();
        mListFragment.setClinicId(clinicId);
        mListFragment.setProvince(province);
        mListFragment.setGoodAt(goodAt);
        mListFragment.setSort(sort);
        // The intent extras become the fragment's arguments, so it reads the same "z4" type and
        // any "view_holder_class" extra.
        mListFragment.setArguments(getIntent().getExtras());

        transaction.add(R.id.fragment_container, mListFragment, tag);

        transaction.commit();
    }

    private String type2Title(String type) {
        // Maps the type to a title: empty gives the find-doctor title, "register", "family_doc"
        // and "volunteer_user" each get their own title, and anything else gets the app name.
        return TextUtils.isEmpty(mType) ? getString(R.string.doc_service_home_find_doctor)
                : TYPE_ADD_REG.equals(type) ? getString(R.string.add_reg_doc_list_title)
                        : TYPE_FAMILY_DOC.equals(type) ? getString(R.string.family_doc_title)
                                : TextUtils.isEmpty(type) ? getString(R.string.doctor_format,
                                        mFilterFragment.getClinicName() + "")
                                        : TYPE_VOLUNTEER.equals(type) ? getString(R.string.doc_service_home_volunteer) :
                                        getString(R.string.app_name);
    }

    /**
     * 若要自定义列表，请重写此方法
     */
    protected DoctorListFragment getDoctorListFragment() {
        // Returns a new fragment on each call, which refreshListFragment relies on to swap in a
        // fresh list.
        return new ProvinceAwareDoctorListFragment(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event under the runtime class's simple name before
        // the superclass runs, so subclasses are reported under their own names.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
