/*
 * Click listener the processor attaches to the empty view; each click calls retryLoading on the
 * activity it was built with and passes it the clicked view.
 */
package me.garsavio.knowledge.base;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final KnowledgeDetailBaseActivity$$Processor processor;

    final KnowledgeDetailBaseActivity activity;


    RetryClickListener(KnowledgeDetailBaseActivity$$Processor processor,
                       KnowledgeDetailBaseActivity activity) {

        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        this.activity.retryLoading(view);
    }
}
