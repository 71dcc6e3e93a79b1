package me.garsavio.askdoc.DoctorService.AskDoctor;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Photo Tap Listener */
final class PhotoTapListener implements PhotoViewAttacher.e {
    /**
     * Forwards photo taps to the viewer activity through the adapter.
     */
    final PhotoLoadCallback outer;


    PhotoTapListener(PhotoLoadCallback callback) {
        this.outer = callback;
    }

    @Override
    public final void fp() {
        this.outer.holder.activity.onPhotoTap();
    }
}
