/*
 * Forwards a click on the find-doctor window's complete control to
 * FindDoctorServiceWindow.onClickComplete with the clicked view; the stored processor is not used
 * by the click.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;

final class FindDoctorCompleteClickListener implements View.OnClickListener {

    FindDoctorCompleteClickListener(FindDoctorServiceWindow$$Processor processor,
                                    FindDoctorServiceWindow window) {
        this.processor = processor;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        this.window.onClickComplete(view);
    }

    final FindDoctorServiceWindow$$Processor processor;
    final FindDoctorServiceWindow window;
}
