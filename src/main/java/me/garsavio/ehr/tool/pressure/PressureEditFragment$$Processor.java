/*
 * Resolves the blood pressure edit layout by name and fills the fragment's systolic, diastolic and
 * heart-rate input fields by resource name. Each field's current value is passed to getView. No
 * click handlers are attached for this screen.
 */
package me.garsavio.ehr.tool.pressure;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PressureEditFragment$$Processor<T extends PressureEditFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_bloodpressure_edit", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T fragment, View container) {
        fragment.mHighEdit = (EditText) getView(container, "fragment_bloodpressure_edit_high", fragment.mHighEdit);
        fragment.mLowEdit = (EditText) getView(container, "fragment_bloodpressure_edit_low", fragment.mLowEdit);
        fragment.mRateEdit = (EditText) getView(container, "fragment_bloodpressure_edit_heart_rate", fragment.mRateEdit);
    }
}
