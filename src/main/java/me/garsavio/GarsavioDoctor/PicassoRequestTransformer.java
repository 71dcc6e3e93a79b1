/*
 * Rewrites the URI of each Picasso request through LoginSubmitClickListener.processUri before
 * loading.
 */
package me.garsavio.GarsavioDoctor;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

final class PicassoRequestTransformer implements Picasso.RequestTransformer {
    final GarsavioDoctorApp app;

    PicassoRequestTransformer(GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public final Request transformRequest(Request pRequest) {
        // Requests without a URI, such as those for a resource id, are returned unchanged.
        if (pRequest.uri != null) {
            pRequest = pRequest.buildUpon().setUri(LoginSubmitClickListener.processUri(this.app,
                    pRequest.uri)
            ).build();
        }
        return pRequest;
    }
}
