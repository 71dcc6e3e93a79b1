/*
 * Binds the five views that every chat item shares (the time header, the avatar, the two
 * send-status markers and the content container) by looking each up by id name in the inflated
 * item.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
*/
public class UnlimitViewHolder$$Processor<T extends UnlimitViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        t.mSendTimeView = (TextView) getView(contentView, "group_title", t.mSendTimeView);
        t.mAvatarView = (RoundedImageView) getView(contentView, "avatar", t.mAvatarView);
        t.mStatusSendFailed = getView(contentView, "status_send_failed", t.mStatusSendFailed);
        t.mStatusSendStart = getView(contentView, "status_send_start", t.mStatusSendStart);
        // contentLayout is the container that UnlimitViewHolder.inflateView fills with the
        // subclass layout, and it is looked up there by the same id.
        t.mContentLayout = (LinearLayout) getView(contentView, "contentLayout", t.mContentLayout);
    }

}
