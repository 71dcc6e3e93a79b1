/*
 * Binds DrugsFragment's indexable list and query field from the inflated root view and resolves
 * the fragment layout by name at runtime. These names must match the idStr values annotated on
 * DrugsFragment.
 */
package me.garsavio.knowledge.drugs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.IndexableListView;

public class DrugsFragment$$Processor<T extends DrugsFragment> extends V4FragmentProcessor<T>
{

    public DrugsFragment$$Processor()
    {
    }

    @Override
    protected void bindViewsInternal(T drugsfragment, View view)
    {
        // Views are found under the fragment's root view passed in, not the activity, so binding
        // relies on that view having been inflated first.
        drugsfragment.mListView = (IndexableListView)getView(view, "data_listview", drugsfragment.mListView);
        drugsfragment.mQueryEdit = (EditText)getView(view, "drugs_edittext_query", drugsfragment.mQueryEdit);
    }

    @Override
    protected int layoutResource(T drugsfragment, Context context)
    {
        // getIdentifier yields 0 if fragment_drugs_list is missing from the package.
        return drugsfragment.getResources().getIdentifier("fragment_drugs_list", "layout", context.getPackageName());
    }
}
