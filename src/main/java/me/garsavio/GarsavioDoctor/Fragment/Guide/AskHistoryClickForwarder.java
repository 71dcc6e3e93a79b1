/*
 * Click listener that hands every click straight to AskHistoryGuideFragment.onClick; the processor
 * creates one in bindViewsInternal and stores itself here too, while onClick reads only the
 * fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.Guide;

import android.view.View;

final class AskHistoryClickForwarder implements View.OnClickListener {
    final me.garsavio.GarsavioDoctor.Fragment.Guide.AskHistoryGuideFragment$$Processor processor;
    final me.garsavio.GarsavioDoctor.Fragment.Guide.AskHistoryGuideFragment fragment;

    AskHistoryClickForwarder(AskHistoryGuideFragment$$Processor processor, AskHistoryGuideFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
