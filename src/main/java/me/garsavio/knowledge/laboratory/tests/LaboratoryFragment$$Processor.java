/*
 * Binds the shared age EditText and sex RadioGroup fields of any LaboratoryFragment from the
 * inflated view.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LaboratoryFragment$$Processor<T extends LaboratoryFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        // Casts must match the layout's widget types.
        target.mETAge = (EditText) getView(source, "laboratory_et_age", target.mETAge);
        target.mRGSex = (RadioGroup) getView(source, "laboratory_rg_sex", target.mRGSex);
    }
}
