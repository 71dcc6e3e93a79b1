/*
 * Resolves the pedometer edit layout and its views by resource name at runtime rather than through
 * generated ids. bindViewsInternal makes a click on the start-time row call the fragment's
 * onStartTimeClicked. It then fills the fragment's step field and start-time label, passing each
 * field's current value to getView.
 */
package me.garsavio.ehr.tool.pedometers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PedometerEditFragment$$Processor<T extends PedometerEditFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_pedometer_edit", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T fragment, View container) {
        View view;
        view = getView(container, "view_ehr_datetime_edit_rl_start", null);
        // When the layout has no start-time row, no listener is attached, so the start time simply
        // cannot be changed.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    fragment.onStartTimeClicked(v);
                }
            });
        }

        fragment.mEdtStep = (EditText) getView(container, "fragment_pedometer_edit_edt_step", fragment.mEdtStep);
        fragment.mTvStart = (TextView) getView(container, "view_ehr_datetime_edit_tv_start", fragment.mTvStart);
    }
}
