/*
 * Forwards a click on the height cell to the fragment's onHeightCellClicked, passing the clicked
 * view along.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class HeightCellClickListener implements View.OnClickListener {

  final EHRProfileFragment fragment;

  HeightCellClickListener(EHRProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    fragment.onHeightCellClicked(v);
  }
}
