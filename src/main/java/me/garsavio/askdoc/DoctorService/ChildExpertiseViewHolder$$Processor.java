/*
 * Fills the view fields of a ChildExpertiseViewHolder. bindViewsInternal finds the view named
 * tv_expertise in the given row and stores it in expertiseTextView, which setData later writes to.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * 如非必要，请勿修改该文件。
 */
public class ChildExpertiseViewHolder$$Processor<T extends ChildExpertiseViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.expertiseTextView = (TextView) getView(view, "tv_expertise", holder.expertiseTextView);
    }

}
