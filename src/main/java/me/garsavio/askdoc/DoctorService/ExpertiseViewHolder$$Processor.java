/*
 * Binds ExpertiseViewHolder's single text view by looking up the id name tv_expertise in the given
 * view and storing it in expertiseTextView.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ExpertiseViewHolder$$Processor<T extends ExpertiseViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View sourceView) {
        target.expertiseTextView = (TextView) getView(sourceView, "tv_expertise", target.expertiseTextView);
    }
}
