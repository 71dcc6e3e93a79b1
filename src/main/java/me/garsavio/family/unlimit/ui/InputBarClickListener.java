/*
 * Any click on the attached view switches off every input mode of the bottom bar through the
 * fragment.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class InputBarClickListener implements View.OnClickListener {
    final FDInputBottomBarFragment fragment;

    InputBarClickListener(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.turnOffAllInput();
    }
}
