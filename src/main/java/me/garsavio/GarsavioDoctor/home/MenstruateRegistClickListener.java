package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MenstruateRegistClickListener implements View.OnClickListener {
    final MenstruateHelperFragment$$Processor processor;
    final MenstruateHelperFragment val$target;

    MenstruateRegistClickListener(MenstruateHelperFragment$$Processor menstruateHelperFragment$$Processor, MenstruateHelperFragment fragment) {
        processor = menstruateHelperFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Bound to regist_layout by the processor; opens the period chooser through regist.
        val$target.regist(view);
    }
}
