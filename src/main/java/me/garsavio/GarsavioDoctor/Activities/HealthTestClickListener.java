/*
 * Logs the "SelfCheckHealthEvaluationTool" event with the tapped view's context, then opens
 * HealthTestListActivity from SelfCheckHomeActivity. Because the event is logged first, it is
 * recorded before navigation begins.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListActivity;
import me.garsavio.model.utils.EventLogger;

final class HealthTestClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity activity;

    HealthTestClickListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EventLogger.getInstance(v.getContext()).addEvent("SelfCheckHealthEvaluationTool");
        NV.o(this.activity, HealthTestListActivity.class);
    }
}
