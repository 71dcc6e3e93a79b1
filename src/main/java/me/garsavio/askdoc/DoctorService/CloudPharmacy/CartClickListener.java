/*
 * Click handler that records a "cart" event for the activity's source. It then navigates to the
 * shopping cart action, passing the current problem id under the "problem_id" key.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class CartClickListener implements View.OnClickListener {
    final MedicineDetailActivity activity;

    CartClickListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.point(this.activity.mSource, "cart");
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_SHOPPING_CART", "problem_id", this.activity.mProblemId);
    }
}
