/*
 * Forwards a tap on a card row to the fragment's chooseItem, using the row position fixed when the
 * listener was created.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final int position;

    ItemClickListener(CardListFragment cardListFragment, int position) {
        this.fragment = cardListFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.chooseItem(this.position);
    }
}
