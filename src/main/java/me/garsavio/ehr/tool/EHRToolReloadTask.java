package me.garsavio.ehr.tool;

/**
 * Reloads the tool list and refreshes the adapter.
 */
final class EHRToolReloadTask
    implements Runnable
{

    final EHRToolsFragment this$0;

    EHRToolReloadTask(EHRToolsFragment fragment)
    {
        this$0 = fragment;
    }

    @Override
    public final void run()
    {
        // The adapter data is replaced before the change is announced.
        this$0.mToolsAdapter.setHealthTools(this$0.loadData());
        this$0.mToolsAdapter.notifyDataSetChanged();
    }
}
