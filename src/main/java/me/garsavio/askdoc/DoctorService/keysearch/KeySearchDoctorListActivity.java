/*
 * Result screen for a keyword doctor search. A filter fragment declared in the layout sits above a
 * list fragment added in code, and the activity holds the filter info, sort type and keyword they
 * share. Extras fill those fields, configFragment passes them to the list, and each filter tab
 * change stores the new values and refreshes the list. Taps on the search bar open the suggestion
 * screen, and the back icon acts like the Back key. Lifecycle overrides report to a tracing
 * monitor before calling super.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_key_search_doctor_list")
public class KeySearchDoctorListActivity extends CYDoctorActivity40 implements FindDoctorFilterFragment.FilterTabChangeListener, TraceFieldInterface {
	
	/**
	 * These defaults apply when the launch extras lack the matching keys.
	 */
	@IntentArgs(key = "z13")            FindDoctorFilterInfo mFilterInfo = new FindDoctorFilterInfo();
	@IntentArgs(key = "z12")            String mSortType = KeySearchDoctorFilterFragment.KEY_SEARCH_DEFAULT;
    @IntentArgs(key = "z7")          	String mSearchKey = "";
    
    @ViewBinding(idStr = "key_search_doc_tv_search")	TextView mSearchView;
    
	protected KeySearchDoctorListFragment mListFragment;
	protected KeySearchDoctorFilterFragment mFilterFragment;
	
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		configFragment();
		// The list is configured first, then the keyword is shown in the search bar that the
		// processor bound.
		mSearchView.setText(mSearchKey);
	}
	
	public void configFragment(){
		FragmentManager fragMgr = getSupportFragmentManager();
		Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
		// Copies the extras and then overwrites "z13" with mFilterInfo, so the list gets the
		// parsed object, or the default one when none was passed.
		bundle.putSerializable("z13", mFilterInfo);
		
		// The filter fragment must be declared in the layout; otherwise findFragmentById returns
		// null and the next line fails.
		mFilterFragment = (KeySearchDoctorFilterFragment) fragMgr.findFragmentById(AppResourceIds.IdRes2.key_search_doctorlist_fragment_filter);
		mFilterFragment.setFilterTabChangeListener(this);

		String tag = KeySearchDoctorListFragment.class.getSimpleName();
		// mListFragment is null on every new activity instance, so onContinueCreate always takes
		// this branch and replaces whatever is in the container. The refresh branch runs only when
		// configFragment is called again while the tagged fragment exists.
		if(fragMgr.findFragmentByTag(tag) == null || mListFragment == null){
			mListFragment = new KeySearchDoctorListFragment();
			mListFragment.setArguments(bundle);
			FragmentTransaction transaction = fragMgr.beginTransaction();
			transaction.replace(AppResourceIds.IdRes2.key_Search_doctorlist_container, mListFragment, tag);
			// commit() is asynchronous, so the fragment attaches later, not by the time this
			// returns.
			transaction.commit();
		}else{
			mListFragment.setArguments(bundle);
			// Reuses the existing list fragment and reloads it with the current filter, sort and
			// keyword.
			mListFragment.refresh(mFilterInfo, mSortType, mSearchKey);
		}
	}
	
    @ClickResponder(idStr = "key_search_doc_rl_search")
    void onClickSearch(View v) {
    	NV.o(this, SearchSuggestionActivity.class);
    }
	
	@Override
	public void onFilterTabChanged(FindDoctorFilterInfo findDoctorFilterInfor, String type) {
		// Called by the filter fragment; the new filter and sort replace the stored ones, while
		// the keyword stays the same.
		mFilterInfo = findDoctorFilterInfor;
		mSortType = type;
		refreshList();
	}

	private void refreshList() {
		// Relies on mListFragment, which configFragment always sets during creation.
		mListFragment.refresh(mFilterInfo, mSortType, mSearchKey);
	}
	
    @ClickResponder(idStr = "key_search_doc_iv_backpress")
    void onClick(View view) {
        // The enter and exit trace calls bracket the Back handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
    
    @Override
    public void onPostCreate(Bundle savedInstanceState)  {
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
