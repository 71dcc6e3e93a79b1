/*
 * Binds TemperatureEditFragment's layout and temperature field by resource name at runtime. It
 * resolves the layout id in the app's package and stores the found view in the fragment's field.
 */
package me.garsavio.ehr.tool.temperature;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TemperatureEditFragment$$Processor<T extends TemperatureEditFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_bodytemperature_edit", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mEdtBodyTemperature = (EditText)getView(view, "fragment_bodytemperature_edit_edt_bodytemperature", t.mEdtBodyTemperature);
    }
}
