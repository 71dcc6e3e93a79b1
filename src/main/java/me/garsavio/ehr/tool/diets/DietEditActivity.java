/*
 * Opens today's diet record for the default profile, creating it when it is missing, and lets two
 * pages edit it. Each fragment is built around the same DietRecord object, so changes on either
 * page end up in the one record. The two tabs mirror the pager: a page change selects the matching
 * tab, and the first tab starts selected.
 */
package me.garsavio.ehr.tool.diets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;

/**
 * Records today's diet of the default profile on two pages, the three meals and the snacks. Both
 * pages edit the same DietRecord, which the save button stores.
 */
@NBSInstrumented
public class DietEditActivity extends CYSupportActivity implements TraceFieldInterface {

    ViewPager mViewPager;
    DietRecord mEditingRecord;
    DietEditDinnersFragment mDietEditDinnersFragment;
    DietEditSnacksFragment mDietEditSnacksFragment;

    private View[] mTabs;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layouts.activity_ehr_diet_edit);
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResources.EHRStrings.ehr_diet_edit_title);
        getCYSupportActionBar().setNaviBtn(getString(AppResources.EHRStrings.save), new DietEditSaveListener(this));

        int member = ProfileManager.getInstance().getDefaultId();
        // The record is queried again after adding, as the add call is used here only for its
        // effect.
        mEditingRecord = EhrDatabase.queryTodayDietRecord(member);
        if (mEditingRecord == null) {
            EhrDatabase.addTodayDietRecord();
            mEditingRecord = EhrDatabase.queryTodayDietRecord(member);
        }
        if (mEditingRecord == null) {
            // Without a survey there is no energy need yet; the day is still recorded.
            mEditingRecord = new DietRecord();
            mEditingRecord.member = member;
            mEditingRecord.time = startOfToday();
        }
        // Cleared whatever the stored record says, so a loaded record starts this session marked
        // as not uploaded.
        mEditingRecord.uploaded = false;

        mDietEditDinnersFragment = new DietEditDinnersFragment(mEditingRecord);
        mDietEditSnacksFragment = new DietEditSnacksFragment(mEditingRecord);

        mTabs = new View[]{
                findViewById(AppResources.EHRProfileIds.diet_edit_tab_dinners),
                findViewById(AppResources.EHRProfileIds.diet_edit_tab_snacks)};
        for (int i = 0; i < mTabs.length; i++) {
            // Each tab carries its index as its tag, the same index the pager uses for its page.
            mTabs[i].setTag(Integer.valueOf(i));
            mTabs[i].setOnClickListener(new TabClickListener(this));
        }

        mViewPager = (ViewPager) findViewById(AppResources.EHRProfileIds.diet_edit_view_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are fixed: 0 is the meals fragment and any other index is the snacks
                // fragment; the count of 2 must match the two tabs.
                return position == 0 ? mDietEditDinnersFragment : mDietEditSnacksFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Set by hand because onPageSelected fires only on a change, not for the first page shown.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }

    /**
     * Midnight of today in the default time zone, e.g. 15:42:10.123 becomes 00:00:00.000 of the
     * same day.
     */
    private static long startOfToday() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }
}
