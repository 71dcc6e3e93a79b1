/*
 * Fills MoreViewHolder's five view fields from the row view, looking each one up by the same id
 * name its @ViewBinding gives.
 */
package me.garsavio.ehr.more;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MoreViewHolder$$Processor<T extends MoreViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        // Must run before setData, which uses these fields without null checks.
        holder.mImageView = (RoundedImageView) getView(view, "ehr_more_icon", holder.mImageView);
        holder.mName = (TextView) getView(view, "ehr_more_name", holder.mName);
        holder.mRelation = (TextView) getView(view, "ehr_more_relation", holder.mRelation);
        holder.mSex = (TextView) getView(view, "ehr_more_sex", holder.mSex);
        holder.mAge = (TextView) getView(view, "ehr_more_age", holder.mAge);
    }
}
