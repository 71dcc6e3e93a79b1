/*
 * Reacts to the profile dialog: a tap makes the chosen profile the fragment's current one, and a
 * long press opens a confirmation dialog shown under "delete". That dialog's DeleteConfirmListener
 * keeps the long-pressed profile so it can remove it later.
 */
package me.garsavio.knowledge.symptoms;

import me.garsavio.knowledge.ProfileDialog;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class ProfileSelectionListener
  implements ProfileDialog.OnProfileSelectListener
{
  final AvatarFragment fragment;
  
  ProfileSelectionListener(AvatarFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void onProfileSelected(PatientProfileInfo info) {
    this.fragment.setPatientProfile(info);
  }
  
  public final void onProfileLongClick(PatientProfileInfo info) {
    this.fragment.showDialog(new ChoiceDialogFragment().setTitle("是否删除该人员信息?").addButton(-1, "继续删除").setOnButtonClickListener(new DeleteConfirmListener(this, info)), "delete");
  }
}
