/*
 * Adapts a FillInfoActivity to View.OnClickListener: a click on whatever view this is set on calls
 * the activity's menstruateDurationChoice with that same clicked view.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class DurationClickListener implements View.OnClickListener {
    final FillInfoActivity$$Processor processor;
    final FillInfoActivity activity;

    DurationClickListener(
            FillInfoActivity$$Processor processor,
            FillInfoActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.menstruateDurationChoice(view);
    }
}
