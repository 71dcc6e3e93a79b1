/*
 * Handles a choice in the delete-problem dialog for one history item: choice 0 asks the fragment
 * to delete that item, and any other choice only dismisses the dialog.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class DeleteProblemDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final HistoryServiceFragment fragment;
    final ServiceHistoryRequest.ServiceHistoryItem historyItem;
    final ChoiceDialogFragment choiceDialog;

    DeleteProblemDialogListener(HistoryServiceFragment historyServiceFragment, ServiceHistoryRequest.ServiceHistoryItem serviceHistoryItem, ChoiceDialogFragment choiceDialog)
    {
        super();
        fragment = historyServiceFragment;
        historyItem = serviceHistoryItem;
        this.choiceDialog = choiceDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // On choice 0 this listener does not dismiss the dialog itself; only the other branch
        // calls dismiss.
        if(which == 0) {
            fragment.deleteProblem(historyItem);
        } else{
            choiceDialog.dismiss();
        }
    }
}
