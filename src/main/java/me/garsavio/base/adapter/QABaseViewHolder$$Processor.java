/*
 * Fills the six shared row views of any QABaseViewHolder subclass by looking up each id string
 * under the parent view. These are the root, the time label, the avatar, the two send-status
 * markers and the content container. Fields declared as plain View are assigned without a cast.
 */
package me.garsavio.base.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;

public class QABaseViewHolder$$Processor<T extends QABaseViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mQARootView = getView(parent, "cell_qa_root_view", host.mQARootView);
        host.mCreateTimeView = (TextView) getView(parent, "qa_group_title", host.mCreateTimeView);
        host.mAvatarView = (RoundedImageView) getView(parent, "avatar", host.mAvatarView);
        host.mStatusRunningView = getView(parent, "qa_status_running", host.mStatusRunningView);
        host.mStatusFailedView = getView(parent, "qa_status_failed", host.mStatusFailedView);
        host.mContentLayout = (LinearLayout) getView(parent, "content_layout", host.mContentLayout);

    }
}
