/*
 * Click listener that tells the edit activity's current fragment to save. mFragment must be set
 * before the first click.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
  final EHRToolEditActivity activity;

  SaveClickListener(EHRToolEditActivity activityParam)
  {
    activity = activityParam;
  }

  @Override
  public final void onClick(View view) {
      activity.mFragment.save();
  }
}
