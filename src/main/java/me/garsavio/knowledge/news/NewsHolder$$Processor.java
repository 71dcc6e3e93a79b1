/*
 * Binds NewsHolder's five view fields by looking each one up under its id name (image, title,
 * type, video_icon, video_duration) inside the cell view and casting it to the field's type. Each
 * lookup is also passed the field's current value.
 */
package me.garsavio.knowledge.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsHolder$$Processor<T extends NewsHolder> extends GeneralProcessor<T> {
  protected void bindViewsInternal(T target, View view) {
    target.imageView = ((WebImageView)getView(view, "image", target.imageView));
    target.titleView = ((TextView)getView(view, "title", target.titleView));
    target.typeView = ((TextView)getView(view, "type", target.typeView));
    target.videoIcon = ((ImageView)getView(view, "video_icon", target.videoIcon));
    target.videoDuration = ((TextView)getView(view, "video_duration", target.videoDuration));
  }
}
