/*
 * Maps a tapped row of EHRToolsFragment's list to its EHRTool, then passes EHRToolDetailActivity
 * together with the pair "ehrtype" and that tool's type id to NV.o.
 */
package me.garsavio.ehr.tool;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class EHRToolItemClickListener
    implements AdapterView.OnItemClickListener
{

    final EHRToolsFragment fragment;

    EHRToolItemClickListener(EHRToolsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The adapter index is one below the list position: position 1 reads item 0.
        EHRTool ehrtool = (EHRTool)fragment.mToolsAdapter.getItem(position - 1);
        int typeId = ehrtool.getTypeID();
        NV.o(fragment, EHRToolDetailActivity.class, new Object[] {
            "ehrtype", Integer.valueOf(typeId)
        });
    }
}
