/*
 * Click handler that dismisses the CommonInstructionDialogFragment it was built with, closing that
 * dialog when the bound view is tapped.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    final CommonInstructionDialogFragment fragment;

    DismissClickListener(CommonInstructionDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.dismiss();
    }
}
