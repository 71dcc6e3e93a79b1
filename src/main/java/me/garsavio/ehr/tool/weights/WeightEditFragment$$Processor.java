/*
 * Binds WeightEditFragment's layout and weight EditText by resource name at run time, using the
 * same string ids as the fragment's annotations instead of compiled R constants.
 */
package me.garsavio.ehr.tool.weights;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * 自动生成的代码
 */

public class WeightEditFragment$$Processor<T extends WeightEditFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {

        // getIdentifier returns 0 when the package has no layout with this name.
        return target.getResources().getIdentifier("fragment_weight_edit", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View container) {

        target.mEdtWeight = (EditText) getView(container, "fragment_weight_edit_edt_weight", target.mEdtWeight);
    }
}
