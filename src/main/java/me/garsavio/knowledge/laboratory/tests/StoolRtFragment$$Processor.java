/*
 * Fills StoolRtFragment's four RadioGroup fields by looking up each string id in the inflated
 * view. It also finds the fragment_stool_rt layout by name in the app's package.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class StoolRtFragment$$Processor<T extends StoolRtFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T o, View v) {
        o.mRGLeu = (RadioGroup) getView(v, "laboratory_rg_leu", o.mRGLeu);
        o.mRGRbc = (RadioGroup) getView(v, "laboratory_rg_rbc", o.mRGRbc);
        o.mRGBld = (RadioGroup) getView(v, "laboratory_rg_bld", o.mRGBld);
        o.mRGBil = (RadioGroup) getView(v, "laboratory_rg_bil", o.mRGBil);
    }

    @Override
    protected int layoutResource(T o, Context ctx) {
        // The lookup is by name, so renaming the layout without changing this string makes
        // getIdentifier return 0.
        return o.getResources().getIdentifier("fragment_stool_rt", "layout", ctx.getPackageName());
    }
}
