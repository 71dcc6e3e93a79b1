/*
 * One-shot layout listener. After the description container's first global layout, it unregisters
 * itself and, if showDesc is false, calls hideDesc(false).
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.ViewTreeObserver;

final class DescLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoViewerActivity activity;


    DescLayoutListener(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first means later layout passes never run this hide logic again.
        this.activity.mDescContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        if(!this.activity.showDesc) {
            this.activity.hideDesc(false);
        }

    }
}
