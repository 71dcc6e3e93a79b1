/*
 * Opens the scrolling date dialog for the last delivery date and picks the time it starts on. The
 * result comes back through a ParturitionDateSetListener tied to this listener.
 */
package me.garsavio.ehr.profile;

import android.view.View;

import java.util.Calendar;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class ParturitionDateClickListener implements View.OnClickListener {

  final EHRProfileFragment fragment;

  ParturitionDateClickListener(EHRProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    Calendar calendar = TimeUtils.getCalendarFromYMD(fragment.mProfileRecord.parturitionDate);
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    // A positive mLastParturitionTime from an earlier pick wins; otherwise the stored YMD date is
    // used, or the current time when parsing gives null.
    long time = fragment.mLastParturitionTime > 0 ? fragment.mLastParturitionTime : calendar.getTime().getTime();
    DateScrollerDialog.showDateDialog(fragment.getFragmentManager(), time, new ParturitionDateSetListener(this));
  }
}
