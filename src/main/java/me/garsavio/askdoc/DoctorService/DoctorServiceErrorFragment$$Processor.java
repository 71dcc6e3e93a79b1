/*
 * Binds DoctorServiceErrorFragment by resource name rather than generated id. It finds the layout
 * with getIdentifier in the app's own package, then looks up the error icon and error text views
 * by their id names and stores them in the fragment's fields.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DoctorServiceErrorFragment$$Processor<T extends DoctorServiceErrorFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_doctor_service_error", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target,View sourceView) {
        target.mErrorIcon = (ImageView) getView(sourceView, "doctor_service_imageview_error_icon", target.mErrorIcon);

        target.mErrorInfo = (TextView) getView(sourceView, "doctor_service_textview_error_info", target.mErrorInfo);
    }
}
