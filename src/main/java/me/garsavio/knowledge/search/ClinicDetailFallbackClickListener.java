/*
 * Forwards a click to gotoClinicDetail on the V8 fragment with the result item stored when the
 * listener was built and a fixed second argument of 0. The clicked view is not consulted.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class ClinicDetailFallbackClickListener implements View.OnClickListener {
    final SearchResultFragmentV8 fragment;

    final SearchResultDepartmentInfo resultItem;

    ClinicDetailFallbackClickListener(SearchResultFragmentV8 searchResultFragmentV8, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragmentV8;
        this.resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoClinicDetail(this.resultItem, 0);
    }
}
