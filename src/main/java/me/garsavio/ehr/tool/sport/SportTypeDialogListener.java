/*
 * Applies a choice from the sport type dialog: the button index becomes the record's type, and the
 * label shows that sport's name.
 */
package me.garsavio.ehr.tool.sport;

import android.content.DialogInterface;

final class SportTypeDialogListener implements DialogInterface.OnClickListener {
    final SportEditFragment fragment;

    SportTypeDialogListener(SportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        SportRecord r = (SportRecord) this.fragment.mRecordMain;
        // The index equals the type only because the buttons were added in name-array order.
        r.type = item;
        this.fragment.mTvType.setText(SportRecord.SPORT_NAME_CH[r.type]);
    }
}
