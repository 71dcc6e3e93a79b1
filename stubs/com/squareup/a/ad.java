// Stand-in for the minified name of Picasso (com.squareup.picasso.Picasso 2.5.2) that the app's
// code calls; each member hands on to the served Picasso library.
package com.squareup.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class ad {

    final Picasso picasso;

    ad(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context). */
    public static ad as(Context context) {
        return new ad(Picasso.with(context));
    }

    /** Picasso.setSingletonInstance(picasso). */
    public static void a(ad instance) {
        Picasso.setSingletonInstance(instance.picasso);
    }

    /** load(String). */
    public ak bd(String path) {
        return new ak(picasso.load(path));
    }

    /** load(Uri). */
    public ak a(Uri uri) {
        return new ak(picasso.load(uri));
    }

    /** load(int resourceId). */
    public ak T(int resourceId) {
        return new ak(picasso.load(resourceId));
    }

    /** pauseTag(tag). */
    public void j(Object tag) {
        picasso.pauseTag(tag);
    }

    /** resumeTag(tag). */
    public void k(Object tag) {
        picasso.resumeTag(tag);
    }

    /** Picasso.RequestTransformer. */
    public interface f {
        aj d(aj request);
    }

    /** Picasso.Listener, told of the failure only. */
    public interface c_2 {
        void e(Exception e);
    }

    /** Picasso.Builder. */
    public static class a_2 {
        private final Picasso.Builder builder;

        public a_2(Context context) {
            builder = new Picasso.Builder(context);
        }

        /** defaultBitmapConfig(config). */
        public a_2 a(Bitmap.Config config) {
            builder.defaultBitmapConfig(config);
            return this;
        }

        /** downloader(downloader). */
        public a_2 a(ac downloader) {
            builder.downloader(downloader);
            return this;
        }

        /** requestTransformer(transformer). */
        public a_2 a(final f transformer) {
            builder.requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    return transformer.d(new aj(request)).request;
                }
            });
            return this;
        }

        /** listener(listener). */
        public a_2 a(final c_2 listener) {
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    listener.e(exception);
                }
            });
            return this;
        }

        /** indicatorsEnabled(false): no debug colour flags on the images. */
        public a_2 ec() {
            builder.indicatorsEnabled(false);
            return this;
        }

        /** build(). */
        public ad ed() {
            return new ad(builder.build());
        }
    }
}
