/*
 * Click handler that passes a tap straight to the confirm dialog fragment's cancelAppoint, along
 * with the tapped view; it is built with both the fragment's processor and the fragment, and it
 * calls only the fragment.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointCancelClickListener implements View.OnClickListener {
    final AppointConfirmDialogFragment$$Processor processor;
    final AppointConfirmDialogFragment fragment;

    AppointCancelClickListener(AppointConfirmDialogFragment$$Processor appointConfirmDialogFragment$$Processor, AppointConfirmDialogFragment appointConfirmDialogFragment) {
        this.processor = appointConfirmDialogFragment$$Processor;
        this.fragment = appointConfirmDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.cancelAppoint(view);
    }
}
