/*
 * Processor for ProcessorRegistryTest.Holder. It binds the title and subtitle text views from a
 * given root view by id name, and keeps each field's current value when the name is not found.
 */
package me.garsavio.g7anno;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProcessorRegistryTest$Holder$$Processor<T extends ProcessorRegistryTest.Holder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mTitle = (TextView) getView(view, "action_bar_title", t.mTitle);
        t.mSubtitle = (TextView) getView(view, "action_bar_subtitle", t.mSubtitle);
    }
}
