/*
 * Lists problems loaded by a SimilarProblemListModel and draws them through a G7BaseAdapter with
 * the V8 row holder. initView chooses the model's query from the problem id or the search key,
 * then wires the adapter and item clicks, registers this fragment as the model's status listener
 * and only after that starts loading. Tapping a row opens that problem by its id under key f1.
 */
package me.garsavio.knowledge.similar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.search.SimilarProblemViewHolderV8;
import me.garsavio.model.DataModel;
import me.garsavio.search.model.SimilarProblemListModel;
import me.garsavio.search.model.data.SearchResultProblem;

public class SimilarProblemsFragmentV8 extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, DataModel.ModelStatusListener {
    /**
     * SimilarProblemsFragmentV8$$Processor fills these two fields from the extras under their
     * annotation keys; a key absent from the extras leaves the field null.
     */
    @IntentArgs(key = "z7")
    protected String mSearchKey;
    @IntentArgs(key = "f1")
    protected String mProblemId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        SimilarProblemListModel model;
        // A non-empty problem id wins and the model uses it alone; a null or empty id makes the
        // search key the query.
        if(!TextUtils.isEmpty(this.mProblemId)) {
            model = new SimilarProblemListModel(this.getActivity(), this.mProblemId);
        } else {
            // Disease type and disease name are always passed as null here, since this fragment
            // reads neither from its extras.
            model = new SimilarProblemListModel(this.getActivity(), this.mSearchKey, null, null);
        }

        this.setModel(model);
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        // Rows whose item is a SearchResultProblem are drawn by SimilarProblemViewHolderV8;
        // onItemClick expects every row to be that type.
        adapter.setHolderForObject(SearchResultProblem.class, SimilarProblemViewHolderV8.class);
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
        // of the intent.
        SearchResultProblem problem = (SearchResultProblem)adapterView.getItemAtPosition(i);
        // Same as the non-V8 fragment but with the reorder-to-front flag added when opening
        // the problem.
        NV.of(this.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM", "f1", problem.getProblemId());
        NBSEventTraceEngine.onItemClickExit();
    }
}
