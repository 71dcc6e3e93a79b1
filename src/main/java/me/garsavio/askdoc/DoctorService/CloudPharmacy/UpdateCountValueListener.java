/*
 * Watches the count button of UpdateGoodsCountDialogFragment and reacts only when the value goes
 * over the maximum, by showing the over-max toast. Ordinary changes and values under the minimum
 * are ignored.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.widget.ValueChangeListener;

final class UpdateCountValueListener implements ValueChangeListener {
    final UpdateGoodsCountDialogFragment fragment;

    UpdateCountValueListener(UpdateGoodsCountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.widget.widget.ValueChangeListener
    public final void onValueChange(View view, int value, boolean isIncrease) {
    }

    @Override // me.garsavio.widget.widget.ValueChangeListener
    public final void onValueOverMax(View view, int value) {
        // The toast uses the application context, but the message text comes from the fragment, so
        // the fragment must still be attached when this runs.
        ToastHelper.getInstance(GarsavioApp.getInstance().getApplicationContext()).showToast(this.fragment.getString(AppResourceIds.StringIds.shoppint_cart_over_max_count));
    }

    @Override // me.garsavio.widget.widget.ValueChangeListener
    public final void onValueOverMin(View view, int value) {
    }
}
