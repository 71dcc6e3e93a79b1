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
        SearchResultDiseasePredict disease = (SearchResultDiseasePredict) view.getTag();
        String keyword = disease.getDiseaseName();
        // An empty disease name falls back to the current search key, so the new search is never
        // run with an empty key.
        if (TextUtils.isEmpty(keyword)) {
            keyword = this.fragment.mSearchKey;
        }
        this.fragment.toSearch(keyword);
    }
}
