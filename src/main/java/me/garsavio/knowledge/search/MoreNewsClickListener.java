/*
 * On click, passes the V8 fragment's activity, the MoreNewsListActivity class and the fragment's
 * mSearchKey, tagged z7, to NV.o. The key is read at click time.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.news.MoreNewsListActivity;

final class MoreNewsClickListener implements View.OnClickListener {
    final SearchResultFragmentV8 fragment;

    MoreNewsClickListener(SearchResultFragmentV8 searchResultFragmentV8) {
        this.fragment = searchResultFragmentV8;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.fragment.getActivity(), MoreNewsListActivity.class, "z7", this.fragment.mSearchKey);
    }
}
