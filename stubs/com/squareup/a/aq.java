// Stand-in for the minified name of Picasso's Target (com.squareup.picasso 2.5.2) as the app's
// code implements it; ak.b(aq) adapts it to the served Target.
package com.squareup.a;

import android.graphics.Bitmap;

public interface aq {

    /** onBitmapLoaded. */
    void e(Bitmap bitmap);

    /** onBitmapFailed. */
    void eB();
}
