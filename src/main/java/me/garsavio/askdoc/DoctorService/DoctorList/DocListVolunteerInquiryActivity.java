/*
 * Hosts the volunteer-inquiry doctor list screen, made of a filter bar fragment above a list
 * fragment in two containers. A clinic or sort choice in the filter bar is written into mClinicId
 * and mSort, and refreshDocListFragment then swaps in a new list fragment built from those values.
 * The filter fragment is created once in onContinueCreate, and the list fragment is rebuilt on
 * every filter change. The remaining lifecycle overrides report start, stop, post-create and
 * post-resume events to the NBS tracing agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.DoctorService.DocListVolunteerInquriyFragment;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "activity_doc_list_volunteer_inquiry")
@NBSInstrumented
public class DocListVolunteerInquiryActivity extends CYSupportActivity implements TraceFieldInterface {

    protected DocListVolunteerInquriyFragment mListFragment;
    protected DoctorFilterFragment mFilterFragment;

    /**
     * -1 is also the value the filter's getClinicId reports when no clinic id tag has been set, so
     * the first list is built with the same clinic value the filter would report.
     */
    int mClinicId = -1;
    /**
     * Starts as the first full sort type, which is also entry 0 of the short sort list the filter
     * uses here, so the initial list and the filter label agree.
     */
    String mSort = DoctorFilterFragment.getSortType()[0];

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.doc_service_home_volunteer_inquriy);

        // The filter is added before the list is first built, and mClinicId and mSort still hold
        // their defaults at this point.
        setFilterFragment();
        refreshDocListFragment();
    }

    private void setFilterFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        String tag = DoctorFilterFragment.class.getName();
        // A fragment with this tag can already exist, for example one restored by the fragment
        // manager. It is removed in the same transaction that adds the new one, so the container
        // holds a single filter.
        mFilterFragment = (DoctorFilterFragment) fm.findFragmentByTag(tag);
        if (mFilterFragment != null) {
            transaction.remove(mFilterFragment);
        }

        mFilterFragment = new DoctorFilterFragment();

        mFilterFragment.setListener(new DoctorFilterFragment.OnFilterSelectedListener() {
            @Override
            public void onClicked(Integer clinicId, String provinceName, String goodAtDiseaseId, String sortType) {
                // Only the clinic and sort values are kept. Province and good-at choices passed to
                // this callback are ignored by this screen.
                mClinicId = clinicId;
                mSort = sortType;
                refreshDocListFragment();
            }
        });
        // Restricts the sort popup to the two short options, so the sort types passed to the list
        // are limited to those two.
        mFilterFragment.setIsSortSmall(true);
        transaction.add(R.id.volunteer_inquiry_fl_filter_container, mFilterFragment, tag);
        transaction.commit();
    }

    final void refreshDocListFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Any list fragment already registered under this tag is removed in the same transaction,
        // so each refresh leaves exactly one list that reflects the current clinic and sort.
        String tag = DoctorListFragment.class.getName();
        mListFragment = (DocListVolunteerInquriyFragment) fm.findFragmentByTag(tag);
        if (mListFragment != null) {
            transaction.remove(mListFragment);
        }

        mListFragment = new DocListVolunteerInquriyFragment();

        mListFragment.setClinicNo(mClinicId);
        mListFragment.setSort(mSort);

        // The new list also gets the activity's intent extras as its arguments, alongside the
        // clinic and sort set just above.
        mListFragment.setArguments(getIntent().getExtras());
        transaction.add(R.id.volunteer_inquiry_fl_container, mListFragment, tag);
        transaction.commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override notifies the tracing agent first, then calls super, keyed by the
        // activity's simple class name.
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
