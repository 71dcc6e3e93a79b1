/*
 * Refills the tools adapter of an EHRToolsFragment from its loadData, then calls
 * notifyDataSetChanged so the list redraws from the new data.
 */
package me.garsavio.ehr.tool;

final class EHRToolReloadTask
    implements Runnable
{

    final EHRToolsFragment fragment;

    EHRToolReloadTask(EHRToolsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.mToolsAdapter.setHealthTools(fragment.loadData());
        fragment.mToolsAdapter.notifyDataSetChanged();
    }
}
