/*
 * Lists problems loaded by a SimilarProblemListModel and draws them through a G7BaseAdapter.
 * initView chooses the model's query from the intent fields, then wires the adapter and item
 * clicks, registers this fragment as the model's status listener and only after that starts
 * loading. Tapping a row opens that problem by sending its id under key f1 with the view-problem
 * action.
 */
package me.garsavio.knowledge.similar;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.search.SimilarProblemViewHolder;
import me.garsavio.model.DataModel;
import me.garsavio.search.model.SimilarProblemListModel;
import me.garsavio.search.model.data.SearchResultProblem;

public class SimilarProblemsFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, DataModel.ModelStatusListener {
    /**
     * SimilarProblemsFragment$$Processor fills each of these four fields from the extra under its
     * annotation key; a key absent from the extras leaves the field null.
     */
    @IntentArgs(key = "z4")
    protected String mDiseaseType;
    @IntentArgs(key = "z7")
    protected String mSearchKey;
    @IntentArgs(key = "f1")
    protected String mProblemId;
    @IntentArgs(key = "z1")
    protected String mDiseaseName;

    @Override
    protected void initView(View view) {
        super.initView(view);
        SimilarProblemListModel model;
        // A non-empty problem id wins, and the model is built from the id alone; a null or empty
        // id makes the search key, disease type and disease name the query instead.
        if(!TextUtils.isEmpty(this.mProblemId)) {
            model = new SimilarProblemListModel(this.getActivity(), this.mProblemId);
        } else {
            model = new SimilarProblemListModel(this.getActivity(), this.mSearchKey, this.mDiseaseType, this.mDiseaseName);
        }

        this.setModel(model);
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        // Rows whose item is a SearchResultProblem are drawn by SimilarProblemViewHolder;
        // onItemClick expects every row to be that type.
        adapter.setHolderForObject(SearchResultProblem.class, SimilarProblemViewHolder.class);
        this.setListAdapter(adapter);
        this.getListView().setOnItemClickListener(this);
        // The listener is attached before loadData, so status changes from the very first load
        // reach this fragment.
        model.setOnModelStatusChangedListener(this);
        model.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // onItemClickEnter and onItemClickExit bracket the handler so NBSEventTraceEngine can time
        // the click.
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Position i is read back from the adapter view, and the problem's id becomes the f1 extra
        // of the view-problem intent.
        SearchResultProblem problem = (SearchResultProblem)adapterView.getItemAtPosition(i);
        NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM", "f1", problem.getProblemId());
        NBSEventTraceEngine.onItemClickExit();
    }
}
