/*
 * Passes a click on its view to the popup holder's onClickFamilyDoctor with the same view, so the
 * holder reacts to the family doctor option.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ClickFamilyDoctorListener implements View.OnClickListener {
    final HistoryServiceFragment$PopupContentViewHolder$$Processor processor;
    final HistoryServiceFragment.PopupContentViewHolder holder;

    /**
     * The holder must be non-null before any click arrives, since onClick uses it directly.
     */
    ClickFamilyDoctorListener(HistoryServiceFragment$PopupContentViewHolder$$Processor processor, HistoryServiceFragment.PopupContentViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClickFamilyDoctor(view);
    }
}
