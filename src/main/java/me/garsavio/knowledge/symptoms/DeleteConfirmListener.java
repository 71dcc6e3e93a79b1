/*
 * Handles a button press in the delete-confirmation dialog: when which is 0, it asks the fragment
 * reached through the selection listener to remove the chosen profile; any other value does
 * nothing.
 */
package me.garsavio.knowledge.symptoms;

import android.content.DialogInterface;

import me.garsavio.model.data.PatientProfileInfo;

final class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final PatientProfileInfo info;
  final ProfileSelectionListener listener;
  
  DeleteConfirmListener(ProfileSelectionListener listener, PatientProfileInfo info) {
    this.listener = listener;
    this.info = info;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    if (which == 0)
      this.listener.fragment.removePatientProfileInfo(this.info);
  }
}
