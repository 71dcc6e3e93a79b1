/*
 * Binds the eight views of a famous-doctor news row into FamousDocNewsViewHolder by their id
 * names: the doctor's avatar, name, clinic and title, then the news title, creation time, favour
 * count and share count. These names must match the idStr values on the holder's fields so that
 * setData finds each view assigned.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FamousDocNewsViewHolder$$Processor<T extends FamousDocNewsViewHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mRIVAvatar = (RoundedImageView) getView(view, "cell_famous_doc_news_riv_doc_avatar", target.mRIVAvatar);
        target.mTVDocName = (TextView) getView(view, "cell_famous_doc_news_tv_doc_name", target.mTVDocName);
        target.mTVClinic = (TextView) getView(view, "cell_famous_doc_news_tv_doc_clinic", target.mTVClinic);
        target.mTVDocTitle = (TextView) getView(view, "cell_famous_doc_news_tv_doc_title", target.mTVDocTitle);
        target.mTVTitle = (TextView) getView(view, "cell_famous_doc_news_tv_title", target.mTVTitle);
        target.mTVCreateTime = (TextView) getView(view, "cell_famous_doc_news_tv_create_time", target.mTVCreateTime);
        target.mTVFavor = (TextView) getView(view, "cell_famous_doc_news_tv_favor", target.mTVFavor);
        target.mTVShare = (TextView) getView(view, "cell_famous_doc_news_tv_share", target.mTVShare);
    }
}
