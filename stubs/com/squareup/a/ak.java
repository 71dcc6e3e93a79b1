// Stand-in for the minified name of Picasso's RequestCreator (com.squareup.picasso 2.5.2) that
// the app's code calls; each member hands on to the served RequestCreator.
package com.squareup.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ak {

    /**
     * Picasso keeps targets only weakly; the adapters stay here until their load ends.
     */
    private static final Set<Target> sPendingTargets =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Target, Boolean>()));

    final RequestCreator creator;

    ak(RequestCreator creator) {
        this.creator = creator;
    }

    /** placeholder(resId). */
    public ak V(int resId) {
        creator.placeholder(resId);
        return this;
    }

    /** error(resId). */
    public ak W(int resId) {
        creator.error(resId);
        return this;
    }

    /** resize(width, height). */
    public ak g(int width, int height) {
        creator.resize(width, height);
        return this;
    }

    /** config(config). */
    public ak c(Bitmap.Config config) {
        creator.config(config);
        return this;
    }

    /** tag(tag). */
    public ak m(Object tag) {
        creator.tag(tag);
        return this;
    }

    /** noPlaceholder(). */
    public ak eo() {
        creator.noPlaceholder();
        return this;
    }

    /** fit(). */
    public ak ep() {
        creator.fit();
        return this;
    }

    /** centerCrop(). */
    public ak es() {
        creator.centerCrop();
        return this;
    }

    /** centerInside(). */
    public ak et() {
        creator.centerInside();
        return this;
    }

    /** into(imageView). */
    public void b(ImageView imageView) {
        creator.into(imageView);
    }

    /** into(target). */
    public void b(final aq target) {
        Target adapter = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                sPendingTargets.remove(this);
                target.e(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                sPendingTargets.remove(this);
                target.eB();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        sPendingTargets.add(adapter);
        creator.into(adapter);
    }
}
