/*
 * Fills the view fields of FamilyDocMsgViewHolder by looking up each view by its id name in the
 * inflated row, using the same names as the @ViewBinding annotations on those fields. All five
 * lookups run for either row layout, and setData then uses only the views its branch needs.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor.ViewHolder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FamilyDocMsgViewHolder$$Processor<T extends FamilyDocMsgViewHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        // These id strings must stay equal to the idStr values on the holder's fields, or the
        // views will not be assigned.
        target.mAvatarView = (WebImageView) getView(view, "family_doc_msg_wiv_avatar", target.mAvatarView);
        target.mMsgView = (TextView) getView(view, "family_doc_msg_tv_msg", target.mMsgView);
        target.mTimeView = (TextView) getView(view, "family_doc_msg_tv_time", target.mTimeView);
        target.timeView = (TextView) getView(view, "topic_textview_time", target.timeView);
        target.contentView = (TextView) getView(view, "topic_textview_content", target.contentView);
    }
}
