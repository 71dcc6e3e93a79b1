/*
 * Binds each annotated field of a ReplyListViewHolder to the view with the matching id string
 * inside a row's root view. The current field value is passed as the fallback, so a lookup that
 * finds no view leaves the field as it was. Image and text views are cast to their field types,
 * while the reply button and the quote layout stay plain views.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ReplyListViewHolder$$Processor<T extends ReplyListViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View rootView) {
        holder.mPortraitView = (WebImageView)this.getView(rootView, "replies_imageview_portrait", holder.mPortraitView);
        holder.mNameView = (TextView)this.getView(rootView, "replies_textview_name", holder.mNameView);
        holder.mReplyButton = this.getView(rootView, "replies_button_reply", holder.mReplyButton);
        holder.mTimeView = (TextView)this.getView(rootView, "replies_textview_time", holder.mTimeView);
        holder.mContentView = (TextView)this.getView(rootView, "replies_textview_content", holder.mContentView);
        holder.mPosterPotraitView = (WebImageView)this.getView(rootView, "replies_imageview_poster", holder.mPosterPotraitView);
        holder.mPosterNameView = (TextView)this.getView(rootView, "replies_textview_poster_name", holder.mPosterNameView);
        holder.mPosterContentView = (TextView)this.getView(rootView, "replies_textview_poster_content", holder.mPosterContentView);
        holder.mQuoteLayout = this.getView(rootView, "replies_layout_quote", holder.mQuoteLayout);
    }
}
