/*
 * Writes a radio-button change into the doctor at the captured position, then posts an
 * AskMoreRefreshEvent on the adapter's bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.widget.CompoundButton;

final class DocCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AskMoreDocAdapter adapter;
    final int position;

    DocCheckChangeListener(AskMoreDocAdapter askMoreDocAdapter, int position) {
        this.adapter = askMoreDocAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The position is fixed when the row is bound, so the adapter must still hold that doctor
        // at that index.
        this.adapter.getItem(this.position).mSelected = isChecked;
        this.adapter.mEventBus.post(new AskMoreDialog.AskMoreRefreshEvent());
    }
}
