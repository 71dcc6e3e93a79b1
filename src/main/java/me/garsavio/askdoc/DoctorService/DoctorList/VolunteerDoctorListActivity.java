/*
 * Hosts the volunteer doctor list: a banner ad, a filter bar fragment and a graph fragment that
 * holds the list. Filter choices are copied into the graph fragment, and its list scrolls to the
 * top. The filter bar starts invisible and appears when a filter is clicked.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.base.ad.fragmentAd.BannerAdFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_volunteer_doctor_list")
@NBSInstrumented
public class VolunteerDoctorListActivity extends
        CYDoctorNetworkActivity40 implements TraceFieldInterface {
	/**
	 * Tag under which the graph fragment is placed in its container.
	 */
	public static final String TAG_GRAPH = "graph";
    DocListVolunteerGraphFragment mGraphFragment = new DocListVolunteerGraphFragment();

    @ViewBinding(idStr = "doctorlist_fragment_filter")
    protected DoctorFilterFragment mFilterFragment;
    @ViewBinding(idStr = "filter_line")
    protected View mLine;
    BannerAdFragment adFragment ;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initAd("volunteer_user");

        // Invisible rather than gone, so the bar keeps its space while hidden.
        hideOrShowFilter(View.INVISIBLE);

        mFilterFragment.setOnPopupListener(new FilterDismissListener(this));
        mFilterFragment.setListener(new FilterSelectListener(this));
        mFilterFragment.setIsSortSmall(true);
        FragmentManager fm = getSupportFragmentManager();
        // Replace drops whatever fragment the container already holds before adding the graph
        // fragment.
        fm.beginTransaction().replace(R.id.fragment_container, mGraphFragment, TAG_GRAPH).commit();
    }

    /**
     * Sends the chosen clinic and sort to the graph fragment, then scrolls its list back to the
     * top.
     */
    final void onFilterSelected() {
        synchronizeCopyFilterState();
        invokeListTop();
    }

    public void synchronizeCopyFilterState() {
        mGraphFragment.synchronizeCopyFilter(mFilterFragment.getClinicName(), mFilterFragment.getCurrentSortName());
    }

    public void invokeListTop() {
        mGraphFragment.scrollFilterTop();
    }

    /**
     * The bar and its line change together, and nothing happens before the fragment has a view.
     */
    public void hideOrShowFilter(int visible) {
        View view = mFilterFragment.getView();
        if (view != null) {
            view.setVisibility(visible);
            mLine.setVisibility(visible);
        }
    }

    private void initAd(String location) {
        // Committed allowing state loss, so this transaction does not throw if the activity's
        // state is already saved.
        adFragment = BannerAdFragment.newInstance(location, null, false, false, false, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.volunteer_ad_layout, adFragment)
                .commitAllowingStateLoss();
    }


    @ClickResponder(idStr = "ll_back")
    protected void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Shows the filter bar and replays a click on its child with viewId; an id not found there
     * does nothing.
     */
    public void onFilterClicked(int viewId) {
        hideOrShowFilter(View.VISIBLE);
        View view = mFilterFragment.getView();
        if (view != null) {
            View target = view.findViewById(viewId);
            if (target != null) target.performClick();
        }
    }
    
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Lifecycle events are reported to the monitoring agent by class name before the base
		// handling runs.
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
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getSimpleName());
		super.onStart();
	}
	

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getSimpleName());
		super.onStop();
	}
}
