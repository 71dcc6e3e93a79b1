/*
 * Supplies DrugsListActivity's layout by resolving the name activity_drug_list at runtime; it must
 * match the activity's @ContentView idStr, and a missing layout resolves to 0.
 */
package me.garsavio.knowledge.drugs;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DrugsListActivity$$Processor<T extends DrugsListActivity> extends ActivityProcessor<T>
{

    public DrugsListActivity$$Processor()
    {
    }

    @Override
    protected int layoutResource(T drugslistactivity, Context context)
    {
        return drugslistactivity.getResources().getIdentifier("activity_drug_list", "layout", context.getPackageName());
    }
}
