/*
 * Fills UrineRtFragment's five RadioGroup fields by string id and finds the fragment_urine_rt
 * layout by name. The ids laboratory_rg_bld, _leu and _bil also appear in the stool screen, but
 * each lookup searches only the view passed in for that fragment.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class UrineRtFragment$$Processor<T extends UrineRtFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T o, View v) {
        o.mRGBld = (RadioGroup) getView(v, "laboratory_rg_bld", o.mRGBld);
        o.mRGLeu = (RadioGroup) getView(v, "laboratory_rg_leu", o.mRGLeu);
        o.mRGPro = (RadioGroup) getView(v, "laboratory_rg_pro", o.mRGPro);
        o.mRGGlu = (RadioGroup) getView(v, "laboratory_rg_glu", o.mRGGlu);
        o.mRGBil = (RadioGroup) getView(v, "laboratory_rg_bil", o.mRGBil);
    }

    @Override
    protected int layoutResource(T o, Context ctx) {
        // getIdentifier returns 0 if the package has no layout with this name.
        return o.getResources().getIdentifier("fragment_urine_rt", "layout", ctx.getPackageName());
    }
}
