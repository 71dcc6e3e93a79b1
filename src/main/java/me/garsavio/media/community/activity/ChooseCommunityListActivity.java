/*
 * Shows a list of communities and returns the chosen one to the caller. onContinueCreate wires a
 * CommunityListModel to a ChooseCommunityCallback and starts loading. Tapping an item puts the
 * community id and name in the result intent, sets RESULT_OK and finishes. The remaining overrides
 * report lifecycle events to the tracing library before calling super.
 */
package me.garsavio.media.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.R;
import me.garsavio.media.model.community.CommunityListModel;
import me.garsavio.media.model.data.CommunityBrief;

@NBSInstrumented
@ContentView(idStr = "activity_choose_community_list")
public class ChooseCommunityListActivity extends CYSupportNetworkActivity
        implements AdapterView.OnItemClickListener, TraceFieldInterface {

    @ViewBinding(idStr = "community_item")
    ListView mListView;

    @IntentArgs(key = "community_name")
    protected String mCommunityName;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.choose_post_community);

        CommunityListModel model = new CommunityListModel(this);
        ChooseCommunityCallback chooseCommunityCallback = new ChooseCommunityCallback(this);
        // The listener must be set before loadData so that status changes from the load reach the
        // callback.
        model.setOnModelStatusChangedListener(chooseCommunityCallback);
        model.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object communityObj = mListView.getItemAtPosition(position);
        // Null entries or items that are not CommunityBrief are ignored, and the activity stays
        // open.
        if (communityObj != null && communityObj instanceof CommunityBrief) {
            CommunityBrief community = (CommunityBrief) communityObj;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The id is passed as a string built by concatenation, so the caller must read
            // community_id with getString.
            bundle.putString("community_id", "" + community.communityId);
            bundle.putString("community_name", community.communityName);
            intent.putExtras(bundle);
            ChooseCommunityListActivity.this.setResult(RESULT_OK, intent);
            ChooseCommunityListActivity.this.finish();
        }
        // Reached on every path, so each enter call made above is matched by an exit.
        NBSEventTraceEngine.onItemClickExit();
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports to the tracing library before the base class runs.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
    public void onPostResume(){
    	NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
    	super.onPostResume();
    }
	@Override
    public void onStart(){
    	NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    	super.onStart();
    }
    @Override
    public void onStop(){
    	NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    	super.onStop();
    }
}
