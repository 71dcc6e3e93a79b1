/*
 * Opens ImagePreviewActivity with the main page's bigImageArray passed under the key "z13".
 * Nothing happens when that array is null or empty.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ImagePreviewClickListener2 implements View.OnClickListener {
    final ClinicMainPageActivity activity;

    ImagePreviewClickListener2(ClinicMainPageActivity clinicMainPageActivity) {
        this.activity = clinicMainPageActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.bigImageArray != null && this.activity.bigImageArray.length > 0) {
            // The array is read at click time, so it reflects whatever the activity holds when
            // tapped.
            NV.o(this.activity, ImagePreviewActivity.class, "z13", this.activity.bigImageArray);
        }
    }
}
