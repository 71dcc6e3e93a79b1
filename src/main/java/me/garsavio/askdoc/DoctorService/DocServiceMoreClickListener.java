/*
 * Forwards a click on the topic fragment's more control to DocServiceTopicFragment.onClickMore
 * with the clicked view; the stored processor is kept but not used by the click.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;

final class DocServiceMoreClickListener implements View.OnClickListener {

    DocServiceMoreClickListener(DocServiceTopicFragment$$Processor processor,
                                DocServiceTopicFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickMore(view);
    }

    final DocServiceTopicFragment$$Processor processor;
    final DocServiceTopicFragment fragment;
}
