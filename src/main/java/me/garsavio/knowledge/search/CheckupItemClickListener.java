/*
 * Handles a tap on a checkup result row by logging the row's result type through the fragment and
 * then passing the fragment, the CheckupDetailActivity class and the row's item id and title to
 * NV.o.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.checkup2.CheckupDetailActivity;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class CheckupItemClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    final SearchResultDepartmentInfo resultItem;

    CheckupItemClickListener(SearchResultFragment searchResultFragment, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragment;
        this.resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        // This runs before NV.o, so the click is logged even when that call throws.
        this.fragment.logClick(this.resultItem.getResultType());
        NV.o(this.fragment, CheckupDetailActivity.class, "z0", this.resultItem.getItemId(), "z1", this.resultItem.getTitle());
    }
}
