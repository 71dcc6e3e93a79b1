/*
 * Handles a tap in the choice dialog's list by passing the tapped entry's text and value to the
 * dialog's listener, then closing the dialog.
 */
package me.garsavio.ehr.widget;

import android.view.View;
import android.widget.AdapterView;

final class EhrChoiceItemClickListener implements AdapterView.OnItemClickListener {

    private final EHRChoiceDialog dialog;

    EhrChoiceItemClickListener(EHRChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position must index both parallel arrays; if either array is shorter, the listener
        // is skipped but the dialog still closes.
        if (position < dialog.mTexts.length && position < dialog.mValues.length) {
            dialog.mListener.onItemClick(this.dialog.mTexts[position], dialog.mValues[position]);
        }
        dialog.dismiss();
    }
}
