/*
 * Handles a tap on a drug row. It takes the drug name from the fragment's drug list by position,
 * logs a search-drug event with that name and opens search results for it.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.knowledge.search.SearchRouter;

final class DrugSearchClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final int position;

    DrugSearchClickListener(CardListFragment cardListFragment, int position) {
        this.fragment = cardListFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The name is looked up when the tap happens, not when the listener is built. Position
        // must still be inside card_detail at that time.
        String name = this.fragment.mDrugInfo.card_detail.get(this.position).name;
        CardEventTracker.searchDrugEvent(this.fragment.getAppContext(), this.fragment.mProblemId, this.fragment.mType, name);
        SearchRouter.gotoSearchResult(this.fragment.getActivity(), name);
    }
}
