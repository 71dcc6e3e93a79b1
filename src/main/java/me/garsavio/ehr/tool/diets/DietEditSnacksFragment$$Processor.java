/*
 * Supplies the snack fragment's layout id and binds its list view field, both looked up by
 * resource name at runtime.
 */
package me.garsavio.ehr.tool.diets;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DietEditSnacksFragment$$Processor<T extends DietEditSnacksFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Returns 0 when no layout with that name exists in the app package.
        return target.getResources().getIdentifier("fragment_ehr_snacks", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mListView = (ListView) getView(view, "fragment_ehr_snacks_listview", target.mListView);
    }
}
