/*
 * Binds the blood pressure status dialog's close button and its four text views by resource name
 * at runtime. The close view's click calls the dialog's onCloseClick. The status, systolic,
 * diastolic and heart-rate labels are then assigned to the dialog's fields. Unlike the edit
 * fragments, this processor does not resolve a layout, because the dialog inflates its own.
 */
package me.garsavio.ehr.tool.pressure;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PressureStatusDialog$$Processor<T extends PressureStatusDialog> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(final T dialog, View container) {
        View view;
        view = getView(container, "ehr_iv_close", null);
        // The close listener is attached only if the layout contains that view.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    dialog.onCloseClick(v);
                }
            });
        }

        dialog.mStatusView = (TextView) getView(container, "ehr_tv_status", dialog.mStatusView);
        dialog.mSystolicView = (TextView) getView(container, "ehr_tv_systolic", dialog.mSystolicView);
        dialog.mDiastolicView = (TextView) getView(container, "ehr_tv_diastolic", dialog.mDiastolicView);
        dialog.mHeartrateView = (TextView) getView(container, "ehr_tv_heartrate", dialog.mHeartrateView);
    }
}
