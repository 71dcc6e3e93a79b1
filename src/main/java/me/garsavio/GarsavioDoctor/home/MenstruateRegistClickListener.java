/*
 * Forwards clicks on the menstruation card's register area, where the processor attaches this
 * listener, to MenstruateHelperFragment.regist with the clicked view.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MenstruateRegistClickListener implements View.OnClickListener {
    final MenstruateHelperFragment$$Processor processor;
    final MenstruateHelperFragment target;

    MenstruateRegistClickListener(MenstruateHelperFragment$$Processor menstruateHelperFragment$$Processor, MenstruateHelperFragment fragment) {
        processor = menstruateHelperFragment$$Processor;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        target.regist(view);
    }
}
