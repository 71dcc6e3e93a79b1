/*
 * Handles the buttons of the delete-confirm dialog for one favorite. The confirm button asks the
 * news or Q&A favorite manager to change that item, and the result goes to the fragment's shared
 * FavorResultListener. Any other button dismisses the dialog.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.data.UserFavor;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemFavorManager;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.FavorManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class FavorDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final UserFavorsListFragment fragment;
  final UserFavor favor;
  final ChoiceDialogFragment dialogFragment;

  FavorDeleteConfirmListener(UserFavorsListFragment fragment, UserFavor favor, ChoiceDialogFragment dialogFragment)
  {
    this.fragment = fragment;
    this.favor = favor;
    this.dialogFragment = dialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // 0 is the only button id deleteItem adds to the dialog, so which == 0 means the user
    // confirmed.
    if (which == 0)
    {
      // Both branches call favor with false for this id and report the outcome to
      // fragment.mListener, which reloads the list or shows a toast.
      if (TextUtils.equals(this.fragment.mType, "news"))
        FavorManager.getInstance(this.fragment.getAppContext()).favor(this.favor.mId, false, this.fragment.mListener, this.fragment.getAppContext());
      else
        ProblemFavorManager.getInstance(this.fragment.getAppContext()).favor(this.favor.mId, false, this.fragment.mListener, this.fragment.getAppContext());
      EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("FavoriteList", "click_position", "点击删除");
    }
    else
    {
      this.dialogFragment.dismiss();
    }
  }
}
