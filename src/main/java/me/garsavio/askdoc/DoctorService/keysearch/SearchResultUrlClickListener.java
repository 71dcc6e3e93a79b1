package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Intent;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.knowledge.search.SearchResultActivity;

final class SearchResultUrlClickListener implements UrlSpan.UrlClickListener {
    final KeySearchDoctorListFragment fragment;

    SearchResultUrlClickListener(KeySearchDoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.cyutil.garsavio.UrlSpan.UrlClickListener
    public final void onClickUrl(String url, String text) {
        // Only the second callback argument is used. It goes under key "z7" when
        // SearchResultActivity opens with REORDER_TO_FRONT.
        NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, SearchResultActivity.class, "z7", text);
    }
}
