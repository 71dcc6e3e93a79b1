/*
 * Binds BloodRtFragment to its layout: resolves the layout id by resource name and assigns each
 * annotated widget field from the inflated view.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BloodRtFragment$$Processor<T extends BloodRtFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the package has no layout of this name.
        return target.getResources().getIdentifier("fragment_blood_rt", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        // Each cast must match the widget type declared in the layout, or a ClassCastException is
        // thrown.
        target.mETWbc = (EditText) getView(source, "laboratory_et_wbc", target.mETWbc);
        target.mETRbc = (EditText) getView(source, "laboratory_et_rbc", target.mETRbc);
        target.mETPlt = (EditText) getView(source, "laboratory_et_plt", target.mETPlt);
        target.mETPct = (EditText) getView(source, "laboratory_et_pct", target.mETPct);
        target.mETLy = (EditText) getView(source, "laboratory_et_ly", target.mETLy);
        target.mSLy = (Spinner) getView(source, "laboratory_s_ly", target.mSLy);
    }
}
