/*
 * Wires GlucoseEditFragment to its layout and its input field by resource name rather than by
 * compiled id, and resolves both at runtime.
 */
package me.garsavio.ehr.tool.glucoses;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GlucoseEditFragment$$Processor<T extends GlucoseEditFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier searches the app's package for a layout named "fragment_glucose_edit" and
        // yields 0 if no such layout exists.
        return fragment.getResources().getIdentifier("fragment_glucose_edit","layout",context.getPackageName());
    }
    @Override
    protected void bindViewsInternal(T fragment, View view) {

        fragment.mEdtGlucose = ((EditText)this.getView(view, "fragment_glucose_edit_edt_glucose", fragment.mEdtGlucose));
    }
}
