/*
 * Click handler that passes a tap straight to the confirm dialog fragment's confirmAppoint, along
 * with the tapped view; it is built with both the fragment's processor and the fragment, and it
 * calls only the fragment.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointConfirmClickListener implements View.OnClickListener {
    final AppointConfirmDialogFragment$$Processor processor;
    final AppointConfirmDialogFragment fragment;

    AppointConfirmClickListener(AppointConfirmDialogFragment$$Processor appointConfirmDialogFragment$$Processor, AppointConfirmDialogFragment appointConfirmDialogFragment) {
        this.processor = appointConfirmDialogFragment$$Processor;
        this.fragment = appointConfirmDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.confirmAppoint(view);
    }
}
