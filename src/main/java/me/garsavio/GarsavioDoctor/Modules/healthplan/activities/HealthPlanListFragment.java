/*
 * Shows the health plan list as a paged remote list. getLoadDataWebOperation builds the request
 * for each page, and the adapter maps every HealthPlanMainDetail to a HealthPlanListViewHolder
 * row. Item clicks go to PlanListItemClickListener. After the first resume, each return to the
 * fragment reloads the list.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanListViewHolder;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanMainDetail;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.HealthPlanMainOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class HealthPlanListFragment extends RemoteDataList2Fragment {
    /**
     * True until the first onResume, so that only later resumes trigger a refresh.
     */
    private boolean firstEnter = true;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ListView listView = getListView();
        // The transparent divider and selector remove row separators and the pressed highlight.
        // Pull-to-refresh is turned off, which leaves resume as this fragment's refresh trigger.
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        listView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        enablePullRefresh(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        if (!this.firstEnter) {
            onRequestRefresh();
        }
        this.firstEnter = false;
        super.onResume();
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(HealthPlanMainDetail.class, HealthPlanListViewHolder.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(
            int start, int limit) {
        // Converts the zero-based start offset into a one-based page number: with limit 20, start
        // 0 gives page 1 and start 40 gives page 3.
        return new HealthPlanMainOperation(getWebOperationCallback(0), (start / limit) + 1);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new PlanListItemClickListener(this);
    }
}
