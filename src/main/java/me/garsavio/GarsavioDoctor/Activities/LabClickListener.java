/*
 * Logs the "SelfCheckAssayForm" event with the tapped view's context, then opens
 * LabSelectionActivity from SelfCheckHomeActivity. Because the event is logged first, it is
 * recorded before navigation begins.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.laboratory.LabSelectionActivity;
import me.garsavio.model.utils.EventLogger;

final class LabClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity activity;

    LabClickListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EventLogger.getInstance(v.getContext()).addEvent("SelfCheckAssayForm");
        NV.o(this.activity, LabSelectionActivity.class);
    }
}
