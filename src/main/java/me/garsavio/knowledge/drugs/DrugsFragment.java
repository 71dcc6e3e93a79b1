/*
 * Lists drugs grouped by capital letter and lets the user search or open one. initView sets up the
 * list and the query field, then asks a shared DrugGroupLoader for the groups; its LOADED callback
 * builds a G7BaseAdapter of group titles and drug names and puts it on the list. Tapping a drug
 * name opens a web search for it, and submitting the query field calls startQuery to open
 * Level2SearchResultActivity. onDestroy drops the loader and releases its shared instance.
 */
package me.garsavio.knowledge.drugs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;
import me.garsavio.knowledge.drug.DrugGroup;
import me.garsavio.knowledge.drug.DrugGroupLoader;
import me.garsavio.knowledge.search.Level2SearchResultActivity;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.ApiUrls;
import me.garsavio.widget.widget.IndexableListView;

@ContentView(idStr = "fragment_drugs_list")
public class DrugsFragment extends CYDoctorFragment
    implements android.widget.AdapterView.OnItemClickListener, DataModel.ModelStatusListener
{
    /**
     * Row holder for one drug name; the adapter picks it for String items through the mapping set
     * in displayDrugs.
     */
    public static class DrugsItemViewHolder extends G7ViewHolder<String>
    {

        @ViewBinding(idStr = "cell_symptoms_list")
        protected TextView mTextView;

        @Override
        public int getViewLayout(String drugName)
        {
            return R.layout.cell_symptoms_list;
        }

        @Override
        protected void setData(Context context, String drugName)
        {
            mTextView.setText(drugName);
        }

        public DrugsItemViewHolder()
        {
        }
    }

    /**
     * Row holder for a group header, picked for G7BaseAdapter.GroupTitle items; it shows the title
     * text.
     */
    public static class GroupTitleViewHolder extends G7ViewHolder<G7BaseAdapter.GroupTitle>
    {

        @ViewBinding(idStr = "group_title")
        protected TextView mTextView;

        @Override
        public int getViewLayout(G7BaseAdapter.GroupTitle grouptitle)
        {
            return R.layout.list_group_title;
        }

        @Override
        protected void setData(Context context, G7BaseAdapter.GroupTitle grouptitle)
        {
            mTextView.setText(grouptitle.getTitle());
        }

        public GroupTitleViewHolder()
        {
        }
    }


    /**
     * Shared loader obtained from DrugGroupLoader.getInstance; it is created lazily in loadData
     * and cleared in onDestroy.
     */
    private DrugGroupLoader mDrugsModel;
    @ViewBinding(idStr = "data_listview")
    protected IndexableListView mListView;
    @ViewBinding(idStr = "drugs_edittext_query")
    protected EditText mQueryEdit;

    public DrugsFragment()
    {
    }

    private void addAdItem(String title, boolean showDivider)
    {
        LinearLayout itemLayout = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.cell_drug_list_ad, null);
        ((TextView)itemLayout.findViewById(R.id.cell_symptoms_list)).setText(title);
        View view = itemLayout.findViewById(R.id.cell_drug_list_ad_divider);
        int visibility;
        if (showDivider)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        view.setVisibility(visibility);
        mListView.addHeaderView(itemLayout);
    }

    private void addAdTitle(String title)
    {
        TextView titleView = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.view_drug_list_ad_title, null);
        titleView.setText(title);
        mListView.addHeaderView(titleView, null, false);
    }

    private void displayDrugs(ArrayList<DrugGroup> groups)
    {
        // A null or empty result leaves the list's current adapter untouched.
        if (groups != null && groups.size() > 0)
        {
            // The class-to-holder mapping lets one adapter render GroupTitle entries and drug-name
            // String entries with different rows.
            G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(G7BaseAdapter.GroupTitle.class, GroupTitleViewHolder.class);
            adapter.setHolderForObject(String.class, DrugsItemViewHolder.class);
            int i = 0;
            // Groups are added in the loader's order, each with its capital as title, so the list
            // follows the order of the returned groups.
            while (i < groups.size()) 
            {
                String capital = groups.get(i).capital;
                ArrayList drugNames = groups.get(i).drugNames;
                adapter.addGroup(drugNames, capital);
                i++;
            }
            // A new adapter replaces any previous one on every successful load.
            mListView.setAdapter(adapter);
        }
    }

    private void getAd()
    {
    }

    private void setupEditorListener()
    {
        mQueryEdit.setOnEditorActionListener(new DrugsEditorActionListener(this));
    }

    private void setupListView()
    {
        // Item clicks are routed to this fragment's onItemClick, which ignores everything except
        // drug-name rows.
        mListView.setIndexableEnabled(true, 0);
        mListView.setFocusable(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initView(View view)
    {
        // The list and query field are configured before loadData, whose LOADED callback sets the
        // adapter on mListView.
        super.initView(view);
        setupListView();
        setupEditorListener();
        loadData();
        getAd();
    }

    /**
     * Reuses the loader across calls and re-registers this fragment as its listener before each
     * load.
     */
    private void loadData()
    {
        // The application context is passed to the shared instance, not the activity.
        if (mDrugsModel == null)
            mDrugsModel = DrugGroupLoader.getInstance(getAppContext());
        mDrugsModel.setOnModelStatusChangedListener(this);
        mDrugsModel.loadData();
    }

    @Override
    public void onDestroy()
    {
        // Releasing the shared instance here means a later fragment obtains it afresh through
        // getInstance.
        super.onDestroy();
        mDrugsModel = null;
        DrugGroupLoader.releaseInstance();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object item = parent.getItemAtPosition(position);
        // Group titles and any other non-String rows are skipped; every path calls onItemClickExit
        // to match the onItemClickEnter above.
        if (!(item instanceof String))
        {
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else
        {
            String name = (String)item;
            // The drug name is passed under "z7" and, turned into a URL by
            // ApiUrls.getHomeSearchUrl, under "z5".
            NV.orf(getActivity(), 1557, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW", "z7", name, "z5", ApiUrls.getHomeSearchUrl(name));
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
    }

    @Override
    public void onModelStatusChanged(DataModel model, int status, Exception exception)
    {
        // Only a completed load is handled; error and other statuses leave the list as it is.
        if (status == DataModel.STATUS_LOADED)
            displayDrugs((ArrayList)((DrugGroupLoader)model).getData());
    }

    protected void startQuery(String query)
    {
        // The query text goes both under "z7" and under "z1", alongside the fixed values
        // "self_drug" and 5.
        NV.o(this, Level2SearchResultActivity.class, "z4", "self_drug", "z7", query, "k1", Integer.valueOf(5), "z1", query);
    }


}
