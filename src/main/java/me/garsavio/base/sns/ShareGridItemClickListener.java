/*
 * Handles a tap on a grid cell by fetching the item from the dialog's grid and passing it to
 * dialog.share. Items that are null or not a ShareEntry are ignored.
 */
package me.garsavio.base.sns;

import android.view.View;
import android.widget.AdapterView;

final class ShareGridItemClickListener implements AdapterView.OnItemClickListener {

    /*package*/ ShareGridItemClickListener(GarsavioShareDialog dialog) {
        this.dialog = dialog;
    }

    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Object adapterItem = dialog.mGridView.getItemAtPosition(position);
        if (adapterItem != null && adapterItem instanceof ShareEntry) {
            dialog.share((ShareEntry) adapterItem);
        }
    }

    final GarsavioShareDialog dialog;
}
