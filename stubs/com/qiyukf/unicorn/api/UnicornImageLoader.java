// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// the app's image loader the service window uses.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
