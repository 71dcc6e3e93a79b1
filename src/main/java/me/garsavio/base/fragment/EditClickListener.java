/*
 * Click handler that calls the input bar fragment's turnOffAllInput on every click, whatever view
 * was clicked.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final BaseInputBarFragment inputBarFragment;

    EditClickListener(BaseInputBarFragment fragment) {
        this.inputBarFragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.inputBarFragment.turnOffAllInput();
    }
}
