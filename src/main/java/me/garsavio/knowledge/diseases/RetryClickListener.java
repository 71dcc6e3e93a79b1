/*
 * Restarts the disease detail load by calling the fragment's loadData again when the retry view is
 * tapped.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final DiseaseDetailFragment detailFragment;

    RetryClickListener(DiseaseDetailFragment diseaseDetailFragment) {
        detailFragment = diseaseDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        detailFragment.loadData();
    }
}
