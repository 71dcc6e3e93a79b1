/*
 * Failure listener registered with the app's Picasso instance; on a failed load it only calls
 * toString on the exception.
 */
package me.garsavio.GarsavioDoctor;

import android.net.Uri;

import com.squareup.picasso.Picasso;

final class PicassoErrorListener implements Picasso.Listener {
    final GarsavioDoctorApp app;

    PicassoErrorListener(GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
        e.toString();
    }
}
