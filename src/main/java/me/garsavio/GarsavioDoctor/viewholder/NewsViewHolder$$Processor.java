/*
 * Binds the news favourite row's image, title and date views to the holder's fields, looking each
 * view up by its id string.
 */
package me.garsavio.GarsavioDoctor.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsViewHolder$$Processor<T extends NewsViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mImageView = (WebImageView) getView(view, "media_item_news_imageview", holder.mImageView);
        holder.mTitle = (TextView) getView(view, "media_item_news_textview_title", holder.mTitle);
        holder.mDate = (TextView) getView(view, "media_item_news_textview_date", holder.mDate);
    }
}
