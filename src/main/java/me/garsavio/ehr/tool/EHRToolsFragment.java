/*
 * Shows cards for the health tools the default profile has selected, with a footer that opens the
 * selection screen. The root view is built once and cached. Reloads run through mRefreshTask,
 * which is posted on a handler at each resume and on each "ehrrecords" broadcast, and removed on
 * detach. loadData turns the profile's stored flags into the tool list.
 */
package me.garsavio.ehr.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.g7anno.annotation.BroadcastResponder;

/**
 * 我的数据一览
 * Fragment
 * 
 */
public class EHRToolsFragment extends G7Fragment {

    ToolsAdapter mToolsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// The list, adapter, handler and task are created only on the first inflation. This is why
    	// mHandler already exists when onResume posts to it.
    	View rootView = getCachedContentView();
    	if (rootView == null) {

    		rootView = inflater.inflate(AppResources.EHRLayouts.fragment_ehr_datacards, container, false);

            ListView listView = (ListView)getView(rootView, AppResources.EHRProfileIds.ehr_tools_lv_container);
            listView.setVerticalScrollBarEnabled(false);
            // Adds an empty header view that cannot be selected. ListView counts it as position 0
            // in the item-click positions it reports.
            listView.addHeaderView(new View(inflater.getContext()), null, false);

            View viewSelection = inflater.inflate(AppResources.EHRLayouts.view_ehr_selection, null);
            viewSelection.setOnClickListener(new EHRToolSelectionClickListener(this));
            listView.addFooterView(viewSelection);

            mToolsAdapter = new ToolsAdapter(getActivity());
            listView.setAdapter(mToolsAdapter);
            listView.setOnItemClickListener(new EHRToolItemClickListener(this));

            mHandler = new Handler();
            mRefreshTask = new EHRToolReloadTask(this);
            
            cacheContentView(rootView);
    	}

        return rootView;
    }

    // 刷新健康工具列表
    private Handler mHandler;
    private Runnable mRefreshTask;

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the reload until onResume has returned, instead of running it inline.
        mHandler.post(mRefreshTask);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHandler.removeCallbacks(mRefreshTask);
    }

    @BroadcastResponder(action = {"ehrrecords", "ehrprofiles"})
    public void onLoginReceived(Context context, Intent intent) {
        // "ehrprofiles" broadcasts arrive here too but trigger no reload.
        if (intent.getAction().equals("ehrrecords")) {
            mHandler.post(mRefreshTask);
        }
    }
    
    /**
     * 读取已选择的健康工具
     */
    final ArrayList<EHRTool> loadData() {

        ArrayList<EHRTool> tools = new ArrayList<EHRTool>();

        int defaultProfileID = ProfileManager.getInstance().getDefaultId();
        HealthTool healthTool = EhrDatabase.queryHealthTool(defaultProfileID);
        // Each flag's index is the tool type ID passed to getEhrTool. For example, flags {true,
        // false, true} give tools 0 and 2, each updated with the profile's data.
        for (int i = 0; i < healthTool.tools.length; i++) {
            if (healthTool.tools[i]) {

                EHRTool tool = EHRTool.getEhrTool(i);
                tool.updateWithDefaultData(defaultProfileID);

                tools.add(tool);
            }
        }

        return tools;
    }
    
    final void onSelectionClicked(View v) {
        NV.o(getActivity(), EHRToolsSelectActivity.class);
    }

    /**
     * Casts the result of findViewById to the type the caller expects.
     */
    public final <T extends View> T getView(View view, int id) {
        try {
            return (T) view.findViewById(id);
        }
        catch (ClassCastException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
