/*
 * Opens the image preview for the clinic's large images. The activity's bigImageArray is passed to
 * NV.o under the "z13" key.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ImagePreviewClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null or empty array means nothing happens on tap, so no preview opens with zero
        // images.
        if (this.activity.bigImageArray != null && this.activity.bigImageArray.length > 0) {
            NV.o(this.activity, ImagePreviewActivity.class, "z13", this.activity.bigImageArray);
        }
    }

    ImagePreviewClickListener(CommunityClinicMainActivity activity) {
        this.activity = activity;
    }
}
