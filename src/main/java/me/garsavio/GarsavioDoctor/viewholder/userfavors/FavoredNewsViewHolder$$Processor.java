/*
 * Fills each view field of a FavoredNewsViewHolder from an inflated row. It looks up each view
 * under the id name given in that field's ViewBinding annotation and casts it to the field's type,
 * passing the field's current value as the third argument.
 */
package me.garsavio.GarsavioDoctor.viewholder.userfavors;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FavoredNewsViewHolder$$Processor<T extends FavoredNewsViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View root) {
        object.mImageView = (WebImageView) this.getView(root, "media_item_news_imageview", object.mImageView);
        object.mTitle = (TextView) this.getView(root, "media_item_news_textview_title", object.mTitle);
        object.mTag = (TextView) this.getView(root, "media_item_news_textview_tag", object.mTag);
        object.mChannel = (TextView) this.getView(root, "media_item_news_textview_channel", object.mChannel);
        object.mDate = (TextView) this.getView(root, "media_item_news_textview_date", object.mDate);
        object.mFavor = (TextView) this.getView(root, "media_item_news_textview_favor", object.mFavor);
        object.mReply = (TextView) this.getView(root, "media_item_news_textview_reply", object.mReply);
        // mLayout is declared as a plain View, so this lookup needs no cast.
        object.mLayout = this.getView(root, "media_item_news_layout", object.mLayout);
    }
}
