/*
 * Forwards a click on the find-doctor window's reset control to
 * FindDoctorServiceWindow.onClickReset with the clicked view; the stored processor is not used by
 * the click.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;

final class FindDoctorResetClickListener implements View.OnClickListener {

    FindDoctorResetClickListener(FindDoctorServiceWindow$$Processor processor,
                                 FindDoctorServiceWindow window) {
        this.processor = processor;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        this.window.onClickReset(view);
    }

    final FindDoctorServiceWindow$$Processor processor;
    final FindDoctorServiceWindow window;
}
