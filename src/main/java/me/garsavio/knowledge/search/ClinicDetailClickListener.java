/*
 * Forwards a tap on a clinic result to the V8 fragment's gotoClinicDetail with the result item
 * captured at construction and a fixed second argument of 0. The clicked view itself is never
 * read.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class ClinicDetailClickListener implements View.OnClickListener {
    final SearchResultFragmentV8 fragment;
    final SearchResultDepartmentInfo resultItem;

    ClinicDetailClickListener(SearchResultFragmentV8 searchResultFragmentV8, SearchResultDepartmentInfo searchResultDepartmentInfo) {
        this.fragment = searchResultFragmentV8;
        this.resultItem = searchResultDepartmentInfo;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoClinicDetail(this.resultItem, 0);
    }
}
