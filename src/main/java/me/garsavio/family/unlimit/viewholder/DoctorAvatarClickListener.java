/*
 * Avatar click handler that calls NV.o with the context, an action string and the pairs "f4" with
 * the doctor id and "f5" with the doctor name.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class DoctorAvatarClickListener implements View.OnClickListener {
    final Context context;
    final String doctorId;
    final UnlimitViewHolder holder;

    DoctorAvatarClickListener(UnlimitViewHolder holder, Context context, String doctorId) {
        this.holder = holder;
        this.context = context;
        this.doctorId = doctorId;
    }

    @Override
    public final void onClick(View v) {
        // The name is read from the holder at click time, and setData attaches this listener only
        // when doctorInfo exists.
        NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4", this.doctorId, "f5", this.holder.mConversationInfo.doctorInfo.name);
    }
}
