/*
 * Closes the image preview when an image is tapped, by finishing the activity the adapter belongs
 * to.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ImagePreviewCloseListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImagePreviewCloseListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.activity.finish();
    }
}
