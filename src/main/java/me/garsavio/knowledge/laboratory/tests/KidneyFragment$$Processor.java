/*
 * Binds KidneyFragment to its layout by resource name and fills three EditText fields and one
 * RadioGroup from the inflated view.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class KidneyFragment$$Processor<T extends KidneyFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Resolves to 0 when the package has no such layout.
        return target.getResources().getIdentifier("fragment_kidney", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        // Casts must agree with the widget types in the layout, or binding throws
        // ClassCastException.
        target.mETBun = (EditText) getView(source, "laboratory_et_bun", target.mETBun);
        target.mETSrc = (EditText) getView(source, "laboratory_et_src", target.mETSrc);
        target.mETAlb = (EditText) getView(source, "laboratory_et_alb", target.mETAlb);
        target.mRGLdhl = (RadioGroup) getView(source, "laboratory_rg_ldhl", target.mRGLdhl);
    }
}
