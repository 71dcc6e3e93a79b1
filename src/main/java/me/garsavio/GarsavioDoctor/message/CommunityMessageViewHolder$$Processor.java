/*
 * Binds the views of a community message cell onto the holder's fields. Each field is looked up in
 * the source view by a string name, and the field's current value is also passed to getView. Six
 * of the results are cast to their widget types, and the container is assigned without a cast.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommunityMessageViewHolder$$Processor<T extends CommunityMessageViewHolder> extends GeneralProcessor<T> {

  @Override
  protected void bindViewsInternal(T target, View source) {
    // The casts require each named view to be of the listed widget class, otherwise a
    // ClassCastException is thrown during binding.
    target.mAvatar = (me.garsavio.base.image.WebImageView) this.getView(source, "cell_community_message_imageview_avatar", target.mAvatar);
    target.mBadge = (android.widget.ImageView) this.getView(source, "cell_community_message_imageview_badge", target.mBadge);
    target.mDetailText = (android.widget.TextView) this.getView(source, "cell_community_message_textview_detail", target.mDetailText);
    target.mName = (android.widget.TextView) this.getView(source, "cell_community_message_textview_name", target.mName);
    target.mTime = (android.widget.TextView) this.getView(source, "cell_community_message_textview_time", target.mTime);
    target.mContent = (android.widget.TextView) this.getView(source, "cell_community_message_textview_content", target.mContent);
    target.mContainer = this.getView(source, "cell_community_message_layout", target.mContainer);
  }
}
