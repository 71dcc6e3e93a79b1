package me.garsavio.GarsavioDoctor.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds QaViewHolder fields by id string; each id has to match the holder's ViewBinding annotation
 * and exist in the cell layout.
 */
public class QaViewHolder$$Processor<T extends QaViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        // The existing field is passed as the fallback for getView.
        obj.mConent = (TextView) getView(view, "favor_content", obj.mConent);
        obj.mHeadView = (RoundedImageView) getView(view, "user_drawer_portrait_wiv", obj.mHeadView);
        obj.mFavorTime = (TextView) getView(view, "favor_time", obj.mFavorTime);
        obj.mDoctorName = (TextView) getView(view, "doctor_name", obj.mDoctorName);
        obj.mClinic = (TextView) getView(view, "clinic", obj.mClinic);
        obj.mDoctorTitle = (TextView) getView(view, "title", obj.mDoctorTitle);
    }
}
