package me.garsavio.ehr.tool;

import android.view.View;

/**
 * Passes selection clicks on to the fragment.
 */
final class EHRToolSelectionClickListener
    implements View.OnClickListener
{

    final EHRToolsFragment this$0;

    EHRToolSelectionClickListener(EHRToolsFragment fragment)
    {
        this$0 = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this$0.onSelectionClicked(view);
    }
}
