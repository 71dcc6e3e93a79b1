/*
 * Logs the "SelfCheckDrugsStorage" event with the tapped view's context, then opens
 * DrugsListActivity from SelfCheckHomeActivity. Because the event is logged first, it is recorded
 * before navigation begins.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.drugs.DrugsListActivity;
import me.garsavio.model.utils.EventLogger;

final class DrugsClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity activity;

    DrugsClickListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EventLogger.getInstance(v.getContext()).addEvent("SelfCheckDrugsStorage");
        NV.o(this.activity, DrugsListActivity.class);
    }
}
