package me.garsavio.GarsavioDoctor;

import com.squareup.a.ad;

/**
 * Passed to the image loader as its error callback.
 */
final class PicassoErrorListener implements ad.c_2 {
    final GarsavioDoctorApp app;

    PicassoErrorListener(GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public final void e(Exception e) {
        // Calls toString only. Nothing is logged or rethrown.
        e.toString();
    }
}
