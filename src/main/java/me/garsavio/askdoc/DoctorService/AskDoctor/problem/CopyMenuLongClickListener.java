/*
 * On a long press of a list row, offers a copy dialog for text and welcome posts. The dialog gets
 * a single copy button and a CopyChoiceClickListener holding this listener, the dialog and the
 * post, and that listener reaches the activity back through this object when a button is tapped.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class CopyMenuLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProblemDetailActivity361 activity;

    CopyMenuLongClickListener(ProblemDetailActivity361 problemDetailActivity) {
        this.activity = problemDetailActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;
        Object object = parent.getItemAtPosition(position);
        if (object instanceof ProblemPost) {
            ProblemPost problemPost = (ProblemPost) object;
            // Only text and welcome posts get the dialog; other posts and rows that are not posts
            // fall through and return false.
            if ("text".equals(problemPost.getContentTypeText()) || "welcome".equals(problemPost.getContentTypeText())) {
                ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
                choiceDialog.addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_copy, this.activity.getString(AppResourceIds.StringRes2.myproblem_copy));
                choiceDialog.setOnButtonClickListener(new CopyChoiceClickListener(this, choiceDialog, problemPost));
                choiceDialog.setTitle(this.activity.getString(AppResourceIds.StringRes2.myproblem_msg_operation));
                this.activity.showDialog(choiceDialog, "");
                // True reports the long press as consumed, so the list does not also handle it as
                // a plain click.
                result = true;
            }
        }
        return result;
    }
}
