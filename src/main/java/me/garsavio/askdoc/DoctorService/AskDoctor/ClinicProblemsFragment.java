/*
 * Lists a clinic's questions page by page through SearchClinicProblemsOperation, filtered by
 * clinic id and keyword. It gives RemoteDataList2Fragment the load operation, an adapter that
 * draws each ClinicProblem with ClinicProblemsViewHolder, the item click listener and the list
 * title.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.model.data.ClinicProblem;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.SearchClinicProblemsOperation;

public class ClinicProblemsFragment extends RemoteDataList2Fragment {
    @IntentArgs(key = "f3")
    protected String mClinicName;
    @IntentArgs(key = "f2")
    protected int mClinicId;
    @IntentArgs(key = "z7")
    protected String mKeywords;

    public void setClinicId(int clinicId) {
        mClinicId = clinicId;
    }

    /**
     * Only stores the keyword and logs a "clinicView" event with the keyword and clinic name. It
     * does not reload the list by itself; forceReload is the method that refreshes the list.
     */
    public void setKeywords(String keywords) {
        mKeywords = keywords;
        FlurryLogger.logFlurry("clinicView", "tagName", keywords, "clinicName", mClinicName);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        this.getListView().setDividerHeight(0);
    }

    @Override
    public void forceReload() {
        super.forceReload();

        // After a reload, the list scrolls back to the first row so the new results start at the
        // top.
        this.getListView().smoothScrollToPosition(0);
    }

    @Override
    protected String getListTitle(boolean hotList) {
        // The hot list gets an empty title; any other list uses the related-problems string
        // resource.
        String result = hotList ? "" : this
                .getString(AppResourceIds.StringRes2.clinicproblem_relative_problem);

        return result;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int pageSize) {
        // start and pageSize come from the base class's paging, the fourth argument is fixed at 1,
        // and the callback is built for this start offset.
        NetworkOperation op = new SearchClinicProblemsOperation(this.mClinicId,
                start, pageSize, 1, this.mKeywords, getWebOperationCallback(start));
        return op;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ClinicProblem.class, ClinicProblemsViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemItemClickListener(this);
    }
}
