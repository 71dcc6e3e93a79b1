/*
 * Click listener that opens the cover's detail through the fragment and then dismisses it;
 * gotoDetail always runs before the fragment is closed.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import android.view.View;

final class HomeCoverDetailListener implements View.OnClickListener {
    final HomeCoverFragment fragment;

    HomeCoverDetailListener(HomeCoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoDetail();
        this.fragment.dismiss();
    }
}
