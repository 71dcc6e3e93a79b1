/*
 * Applies a pick from a two-item dialog: it hides mSexAdd, shows mSexText and sets that text to
 * the male or female string chosen by the clicked index.
 */
package me.garsavio.knowledge.selftest;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import me.garsavio.knowledge.KnowledgeResources.StringRes2;

final class BmiSexDialogClickListener implements DialogInterface.OnClickListener
{
    final BMIBMRTestActivity activity;
    
    BmiSexDialogClickListener(BMIBMRTestActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int index)
    {
        BMIBMRTestActivity activity = this.activity;
        // INVISIBLE rather than GONE keeps mSexAdd's layout space, so the views around it do not
        // shift.
        activity.mSexAdd.setVisibility(View.INVISIBLE);
        activity.mSexText.setVisibility(View.VISIBLE);
        TextView textView = activity.mSexText;
        int res;
        // Index 0 gives male; every other index, including 1 or any unexpected value, falls
        // through to female.
        if (index == 0)
            res = StringRes2.male;
        else
            res = StringRes2.female;
        textView.setText(res);
    }
}
