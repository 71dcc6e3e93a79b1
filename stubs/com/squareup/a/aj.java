// Stand-in for the minified name of Picasso's Request (com.squareup.picasso 2.5.2) as the app's
// request transformer sees it; it wraps the served Request.
package com.squareup.a;

import android.net.Uri;

import com.squareup.picasso.Request;

public class aj {

    final Request request;

    /** Request.uri. */
    public final Uri uri;

    aj(Request request) {
        this.request = request;
        this.uri = request.uri;
    }

    /** buildUpon(). */
    public a ej() {
        return new a(request.buildUpon());
    }

    /** Request.Builder. */
    public static class a {
        private final Request.Builder builder;

        a(Request.Builder builder) {
            this.builder = builder;
        }

        /** setUri(uri). */
        public a b(Uri uri) {
            builder.setUri(uri);
            return this;
        }

        /** build(). */
        public aj en() {
            return new aj(builder.build());
        }
    }
}
