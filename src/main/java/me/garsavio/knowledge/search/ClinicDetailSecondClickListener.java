/*
 * Forwards a click to gotoClinicDetail on the V8 fragment with the stored result item and a second
 * argument of 1, where the two other clinic listeners pass 0. The clicked view is not consulted.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class ClinicDetailSecondClickListener implements View.OnClickListener {
    final SearchResultFragmentV8 fragment;

    final SearchResultDepartmentInfo resultItem;

    ClinicDetailSecondClickListener(SearchResultFragmentV8 searchResultFragmentV8, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragmentV8;
        this.resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoClinicDetail(this.resultItem, 1);
    }
}
