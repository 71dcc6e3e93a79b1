/*
 * Picasso load callback for one page of the photo viewer. Once the image has loaded, it attaches a
 * PhotoViewAttacher to the view, with centre-inside scaling and a tap listener that reports taps
 * to the viewer activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import me.garsavio.base.image.WebImageView;
import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoLoadCallback extends Callback.EmptyCallback {
    final PhotoViewerActivity.PhotoPagerAdapter holder;
    final WebImageView view;


    PhotoLoadCallback(PhotoViewerActivity.PhotoPagerAdapter photoPagerAdapter, WebImageView
            webImageView) {
        this.holder = photoPagerAdapter;
        this.view = webImageView;
    }

    @Override
    public final void onSuccess() {
        // The attacher is created only in onSuccess; a failed load keeps the empty onError from
        // Callback.EmptyCallback and gets no zoom handling.
        PhotoViewAttacher attacher = new PhotoViewAttacher(this.view);
        attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        attacher.setOnViewTapListener(new PhotoTapListener(this));
    }
}
