/*
 * Copies the time picked in the dialog into the fragment that opened it: the raw millis, the
 * formatted text on screen and in the record, and the changed flag.
 */
package me.garsavio.ehr.profile;

import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class ParturitionDateSetListener implements DateDialogCallbacks.OnDateSetListener {

  final ParturitionDateClickListener parent;

  ParturitionDateSetListener(ParturitionDateClickListener parent) {
    this.parent = parent;
  }

  @Override public final void onDateSet(DateScrollerDialog dialog, long millseconds) {
    // Kept so the next dialog opens on this pick rather than on the stored date.
    parent.fragment.mLastParturitionTime = millseconds;
    String parturitionTime = DateScrollerDialog.getTimeStr(millseconds);
    parent.fragment.mParturitionView.setText(parturitionTime);
    parent.fragment.mProfileRecord.parturitionDate = parturitionTime;
    parent.fragment.mChanged = true;
  }
}
