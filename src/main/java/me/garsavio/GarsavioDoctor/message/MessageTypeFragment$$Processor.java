/*
 * Supplies the layout for MessageTypeFragment through the V4FragmentProcessor hook, looking up the
 * resource named fragment_data_list_model at run time.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MessageTypeFragment$$Processor<T extends MessageTypeFragment> extends V4FragmentProcessor<T> {
    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }
}
