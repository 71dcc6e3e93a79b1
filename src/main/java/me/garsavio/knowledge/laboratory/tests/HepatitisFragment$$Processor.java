/*
 * Binds HepatitisFragment to its layout by resolving the layout id from its name and filling the
 * five RadioGroup fields from the inflated view.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HepatitisFragment$$Processor<T extends HepatitisFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Yields 0 if no layout of this name exists in the package.
        return target.getResources().getIdentifier("fragment_hepatitis", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        // A widget of another type under one of these ids would fail the RadioGroup cast.
        target.mRGHbsag = (RadioGroup) getView(source, "laboratory_rg_hbsag", target.mRGHbsag);
        target.mRGHbsab = (RadioGroup) getView(source, "laboratory_rg_hbsab", target.mRGHbsab);
        target.mRGHbeag = (RadioGroup) getView(source, "laboratory_rg_hbeag", target.mRGHbeag);
        target.mRGHbeab = (RadioGroup) getView(source, "laboratory_rg_hbeab", target.mRGHbeab);
        target.mRGHbcab = (RadioGroup) getView(source, "laboratory_rg_hbcab", target.mRGHbcab);
    }
}
