package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MenstruateMoreClickListener implements View.OnClickListener {
    final MenstruateHelperFragment$$Processor processor;
    final MenstruateHelperFragment val$target;

    MenstruateMoreClickListener(MenstruateHelperFragment$$Processor menstruateHelperFragment$$Processor, MenstruateHelperFragment fragment) {
        processor = menstruateHelperFragment$$Processor;
        val$target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Bound to the content layout by the processor; opens the calendar through more.
        val$target.more(view);
    }
}
