/*
 * Dismisses the CYActDialogFragment it was given when clicked; the dialog's close icon uses it.
 */
package me.garsavio.GarsavioDoctor.Modules.CYAct;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    final CYActDialogFragment fragment;

    DismissClickListener(CYActDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.dismiss();
    }
}
