/*
 * Forwards taps on a zoomable photo to the viewer activity's onPhotoTap, reaching it through the
 * load callback and its pager adapter. The tap coordinates are ignored.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Photo Tap Listener */
final class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final PhotoLoadCallback outer;


    PhotoTapListener(PhotoLoadCallback callback) {
        this.outer = callback;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        this.outer.holder.activity.onPhotoTap();
    }
}
