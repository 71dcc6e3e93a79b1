/*
 * Supplies the fragment's layout by looking up "fragment_data_list_model" by name in the app
 * package at runtime; getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MessageListFragment$$Processor<T extends me.garsavio.GarsavioDoctor.message.MessageListFragment> extends V4FragmentProcessor<T>
{

    @Override
    protected int layoutResource(T target, android.content.Context context)
    {
        return target.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

}
