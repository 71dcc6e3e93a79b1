/*
 * Click handler that wraps the bound message in a ClinicAppointArgs and posts it on the
 * appointment holder's event bus, leaving the reaction to whatever subscribes to that bus.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.model.UnlimitMsg;

final class ClinicAppointClickListener implements View.OnClickListener {
    final UnlimitClinicAppointViewHolder appointHolder;
    final UnlimitMsg msg;

    ClinicAppointClickListener(UnlimitClinicAppointViewHolder holder, UnlimitMsg msg) {
        this.appointHolder = holder;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        this.appointHolder.mEventBus.post(new UnlimitClinicAppointViewHolder.ClinicAppointArgs(this.msg));
    }
}
