package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.search.model.data.SearchResultDiseasePredict;

final class DiseasePredictClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    DiseasePredictClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.logClick("DISEASE_PREDICT");
        String keyword = this.fragment.mSearchKey;
        SearchResultDiseasePredict disease = (SearchResultDiseasePredict) view.getTag();
        // An empty search key falls back to the tapped disease's name, so the new search is never
        // run with an empty key.
        if (TextUtils.isEmpty(keyword)) {
            keyword = disease.getDiseaseName();
        }
        this.fragment.toSearch(keyword);
    }
}
