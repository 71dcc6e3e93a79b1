/*
 * Logs the "SelfCheckSymptomSelf" event with the tapped view's context, then opens AvatarActivity
 * from SelfCheckHomeActivity. Because the event is logged first, it is recorded before navigation
 * begins.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.model.utils.EventLogger;

final class SymptomClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity activity;

    SymptomClickListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        EventLogger.getInstance(v.getContext()).addEvent("SelfCheckSymptomSelf");
        NV.o(this.activity, AvatarActivity.class);
    }
}
