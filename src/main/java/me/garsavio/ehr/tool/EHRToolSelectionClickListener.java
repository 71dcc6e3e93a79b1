/*
 * Forwards a view click to the fragment's onSelectionClicked, passing the clicked view along
 * unchanged.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class EHRToolSelectionClickListener
    implements View.OnClickListener
{

    final EHRToolsFragment fragment;

    EHRToolSelectionClickListener(EHRToolsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.onSelectionClicked(view);
    }
}
