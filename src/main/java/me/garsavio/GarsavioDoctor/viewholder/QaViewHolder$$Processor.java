/*
 * Binds the Q&A favourite row's content, portrait, time and doctor detail views to the holder's
 * fields by id string.
 */
package me.garsavio.GarsavioDoctor.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class QaViewHolder$$Processor<T extends QaViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        // The field name mConent is used exactly as the holder declares it. Renaming it means
        // changing both files.
        holder.mConent = (TextView) getView(view, "favor_content", holder.mConent);
        holder.mHeadView = (RoundedImageView) getView(view, "user_drawer_portrait_wiv", holder.mHeadView);
        holder.mFavorTime = (TextView) getView(view, "favor_time", holder.mFavorTime);
        holder.mDoctorName = (TextView) getView(view, "doctor_name", holder.mDoctorName);
        holder.mClinic = (TextView) getView(view, "clinic", holder.mClinic);
        // The plain "title" id fills mDoctorTitle, not the question text.
        holder.mDoctorTitle = (TextView) getView(view, "title", holder.mDoctorTitle);
    }
}
