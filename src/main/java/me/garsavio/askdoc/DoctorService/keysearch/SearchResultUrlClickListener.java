package me.garsavio.askdoc.DoctorService.keysearch;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.knowledge.search.SearchResultActivity;

final class SearchResultUrlClickListener implements UrlSpan.UrlClickListener {
    final KeySearchDoctorListFragment fragment;

    SearchResultUrlClickListener(KeySearchDoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.cyutil.garsavio.UrlSpan.UrlClickListener
    public final void onClickUrl(String str, String str2) {
        // Only the second callback argument is used. It goes under key "z7" when
        // SearchResultActivity opens with 131072.
        NV.of(this.fragment.getActivity(), 131072, SearchResultActivity.class, "z7", str2);
    }
}
