/*
 * Handles a tap on a term link by reading the SearchResultTermLink from the view's tag, logging
 * TERM_LINK, and starting a new search on the fragment with the term's name when its type is one
 * that is recognized.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.search.model.data.SearchResultTermLink;

final class TermLinkClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    TermLinkClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // Views without a SearchResultTermLink tag are skipped before any logging.
        if (view.getTag() != null && view.getTag() instanceof SearchResultTermLink) {
            this.fragment.logClick("TERM_LINK");
            SearchResultTermLink term = (SearchResultTermLink) view.getTag();
            // The types drug, disease and checkup each call toSearch with the term name. Any other
            // type is logged but otherwise does nothing.
            if (term.getTermType().equals("drug")) {
                this.fragment.toSearch(term.getTermName());
            } else if (term.getTermType().equals("disease")) {
                this.fragment.toSearch(term.getTermName());
            } else if (term.getTermType().equals("checkup")) {
                this.fragment.toSearch(term.getTermName());
            }
        }
    }
}
