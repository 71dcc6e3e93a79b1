/*
 * Binds the appointment confirm dialog's views by resource name: the two buttons get cancel and
 * confirm listeners, and three text views are assigned to the fragment's fields.
 */
package me.garsavio.family.appoint;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AppointConfirmDialogFragment$$Processor<T extends AppointConfirmDialogFragment>
        extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View root) {
        // The null check skips the listener when getView yields null.
        View negativeButton = getView(root, "appoint_confirm_button_negative", null);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new AppointCancelClickListener(this, target));
        }
        View positiveButton = getView(root, "appoint_confirm_button_positive", null);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new AppointConfirmClickListener(this, target));
        }
        // Each text view passes its current field as the third argument, where the buttons pass
        // null.
        target.mDocText = (TextView) getView(root,
                "appoint_confirm_textview_doc", target.mDocText);
        target.mTimeText = (TextView) getView(root,
                "appoint_confirm_textview_time", target.mTimeText);
        target.mAddressText = (TextView) getView(root,
                "appoint_confirm_textview_address", target.mAddressText);
    }
}
