/*
 * Handles a tap on a drug result by logging the item's result type through the fragment, then
 * passing the fragment's activity and the item id to SearchRouter.gotoDrugDetail, which formats
 * the id into a drug detail path.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class DrugItemClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    final SearchResultDepartmentInfo resultItem;

    DrugItemClickListener(SearchResultFragment searchResultFragment, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragment;
        this.resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.logClick(this.resultItem.getResultType());
        SearchRouter.gotoDrugDetail(this.fragment.getActivity(), this.resultItem.getItemId());
    }
}
