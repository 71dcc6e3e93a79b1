/*
 * Click listener that forwards the clicked view to CalendarActivity.submit, and keeps the given
 * processor and activity for the life of the listener.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class CalendarSubmitListener implements View.OnClickListener {
    final CalendarActivity$$Processor processor;
    final CalendarActivity activity;

    CalendarSubmitListener(CalendarActivity$$Processor processor, CalendarActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit(view);
    }
}
