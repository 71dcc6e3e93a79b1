/*
 * Click handler for one overflow menu entry: it runs the entry's own listener, then dismisses the
 * action bar's overflow popup.
 */
package me.garsavio.base.view;

import android.view.View;

final class OverflowItemClickListener implements View.OnClickListener {

    final GarsavioActionBar actionBar;
    final GarsavioActionBar.OverflowMenuItem item;

    OverflowItemClickListener(GarsavioActionBar bar, GarsavioActionBar.OverflowMenuItem item) {
        actionBar = bar;
        this.item = item;
    }

    public final void onClick(View v) {
        item.getOnClickListener().onClick(v);
        actionBar.mOverflowDlg.dismiss();
    }
}
