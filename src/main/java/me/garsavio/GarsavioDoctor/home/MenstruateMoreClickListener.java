/*
 * Forwards clicks on the menstruation card's content area, where the processor attaches this
 * listener, to MenstruateHelperFragment.more with the clicked view.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MenstruateMoreClickListener implements View.OnClickListener {
    final MenstruateHelperFragment$$Processor processor;
    final MenstruateHelperFragment target;

    MenstruateMoreClickListener(MenstruateHelperFragment$$Processor menstruateHelperFragment$$Processor, MenstruateHelperFragment fragment) {
        processor = menstruateHelperFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.more(view);
    }
}
