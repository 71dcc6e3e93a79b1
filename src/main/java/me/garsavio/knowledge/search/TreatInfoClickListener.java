/*
 * Handles a tap on a treatment entry by reading the SearchResultTreat from the view's tag and
 * logging TREAT_INFO. A drug goes to Level2SearchResultActivity and a checkup to
 * CheckupDetailActivity through NV.o.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.checkup2.CheckupDetailActivity;
import me.garsavio.search.model.data.SearchResultTreat;

final class TreatInfoClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    TreatInfoClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // A view whose tag is missing or of another type is ignored, and nothing is logged.
        if (view.getTag() != null && view.getTag() instanceof SearchResultTreat) {
            this.fragment.logClick("TREAT_INFO");
            SearchResultTreat treat = (SearchResultTreat) view.getTag();
            // A drug passes its id, type and name plus the fragment's mSearchKey. A checkup passes
            // only its id and name. Any other type is logged but leads nowhere.
            if (treat.getType().equals("drug")) {
                NV.o(this.fragment, Level2SearchResultActivity.class, "z0", treat.getTreatId(), "z7", this.fragment.mSearchKey, "z4", treat.getType(), "z1", treat.getTreatName());
            } else if (treat.getType().equals("checkup")) {
                NV.o(this.fragment, CheckupDetailActivity.class, "z0", treat.getTreatId(), "z1", treat.getTreatName());
            }
        }
    }
}
