/*
 * Fills LiverFragment's four EditText fields by looking up each string id in the inflated view. It
 * also finds the fragment's layout by name at run time instead of through a compiled resource
 * constant.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiverFragment$$Processor<T extends LiverFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T o, View v) {
        o.mETAlt = (EditText) getView(v, "laboratory_et_alt", o.mETAlt);
        o.mETTbili = (EditText) getView(v, "hemodiagnosis_et_tbili", o.mETTbili);
        o.mETAlb = (EditText) getView(v, "laboratory_et_alb", o.mETAlb);
        o.mETLdhl = (EditText) getView(v, "laboratory_et_ldhl", o.mETLdhl);
    }

    @Override
    protected int layoutResource(T o, Context ctx) {
        // getIdentifier returns 0 when the app package has no layout named fragment_liver, so this
        // id is only usable while that resource exists under that exact name.
        return o.getResources().getIdentifier("fragment_liver", "layout", ctx.getPackageName());
    }
}
