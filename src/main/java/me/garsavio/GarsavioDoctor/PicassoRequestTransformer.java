package me.garsavio.GarsavioDoctor;

import com.squareup.a.ad;
import com.squareup.a.aj;

/**
 * Rewrites image request URIs through LoginSubmitClickListener.processUri before loading.
 */
final class PicassoRequestTransformer implements ad.f {
    final GarsavioDoctorApp app;

    PicassoRequestTransformer(GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public final aj d(aj pRequest) {
        // Requests without a URI are returned unchanged.
        if (pRequest.uri != null) {
            pRequest = pRequest.ej().b(LoginSubmitClickListener.processUri(this.app,
                    pRequest.uri)
            ).en();
        }
        return pRequest;
    }
}
