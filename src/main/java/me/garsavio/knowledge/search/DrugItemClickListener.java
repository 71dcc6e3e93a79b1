package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class DrugItemClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    final SearchResultDepartmentInfo val$resultItem;

    DrugItemClickListener(SearchResultFragment searchResultFragment, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragment;
        this.val$resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        // The click is logged under the item's result type before opening the drug detail page.
        this.fragment.logClick(this.val$resultItem.getResultType());
        SearchRouter.gotoDrugDetail(this.fragment.getActivity(), this.val$resultItem.getItemId());
    }
}
