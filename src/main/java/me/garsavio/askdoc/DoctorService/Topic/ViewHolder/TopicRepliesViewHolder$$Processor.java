/*
 * Binds all eight view fields of TopicRepliesViewHolder by id string through
 * GeneralProcessor.getView, casting each result to the field's declared type. The id strings match
 * the @ViewBinding idStr values on those fields, so renaming an id in the layout or the annotation
 * needs the same change here.
 */
package me.garsavio.askdoc.DoctorService.Topic.ViewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class TopicRepliesViewHolder$$Processor<T extends TopicRepliesViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View $view) {
        target.mDocFlagIcon = (ImageView) getView($view, "topic_list_item_doc_icon", target.mDocFlagIcon);
        target.portraitView = (WebImageView) getView($view, "topic_replies_imageview_portrait", target.portraitView);
        target.nameView = (TextView) getView($view, "topic_replies_textview_name", target.nameView);
        target.timeView = (TextView) getView($view, "topic_replies_textview_time", target.timeView);
        target.contentView = (TextView) getView($view, "topic_replies_textview_content", target.contentView);
        target.quoteView = (TextView) getView($view, "topic_replies_textview_quote", target.quoteView);
        // No cast here because quoteLayoutView is declared as a plain View, so any view type in
        // the layout fits it.
        target.quoteLayoutView = getView($view, "topic_replies_quote_layout", target.quoteLayoutView);
        target.replyView = (ImageButton) getView($view, "topic_replies_button_reply", target.replyView);
    }
}
