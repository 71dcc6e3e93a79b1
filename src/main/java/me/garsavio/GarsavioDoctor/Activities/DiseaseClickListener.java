/*
 * Logs the "SelfCheckDiseaseStorage" event with the tapped view's context, then opens
 * DiseaseListActivity from SelfCheckHomeActivity. The Drugs, HealthTest, Lab and Symptom listeners
 * follow the same pattern of logging an event and then navigating.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.diseases.DiseaseListActivity;
import me.garsavio.model.utils.EventLogger;

final class DiseaseClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity activity;

    DiseaseClickListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EventLogger.getInstance(v.getContext()).addEvent("SelfCheckDiseaseStorage");
        NV.o(this.activity, DiseaseListActivity.class);
    }
}
