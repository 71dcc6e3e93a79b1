package me.garsavio.knowledge.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsHolder$$Processor<T extends NewsHolder> extends GeneralProcessor<T> {
  /**
   * Each lookup passes the current field value as the default, so a view missing from the layout
   * keeps the old binding.
   */
  protected void bindViewsInternal(T paramT, View paramView) {
    paramT.imageView = ((WebImageView)getView(paramView, "image", paramT.imageView));
    paramT.titleView = ((TextView)getView(paramView, "title", paramT.titleView));
    paramT.typeView = ((TextView)getView(paramView, "type", paramT.typeView));
    paramT.videoIcon = ((ImageView)getView(paramView, "video_icon", paramT.videoIcon));
    paramT.videoDuration = ((TextView)getView(paramView, "video_duration", paramT.videoDuration));
  }
}
