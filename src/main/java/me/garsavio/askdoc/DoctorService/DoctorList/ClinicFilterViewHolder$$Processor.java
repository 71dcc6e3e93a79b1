/*
 * Fills ClinicFilterViewHolder's icon and label from views found by the string ids "filter_iv" and
 * "filter_tv", which match its @ViewBinding annotations.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicFilterViewHolder$$Processor<T extends ClinicFilterViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mImageView = (ImageView) getView(view, "filter_iv", holder.mImageView);
        holder.mTextView = (TextView) getView(view, "filter_tv", holder.mTextView);
    }
}
