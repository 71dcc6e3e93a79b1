/*
 * Click listener that closes the given home cover fragment by calling dismiss, whatever view was
 * clicked.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import android.view.View;

final class HomeCoverCloseListener implements View.OnClickListener {
    final HomeCoverFragment fragment;

    HomeCoverCloseListener(HomeCoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
