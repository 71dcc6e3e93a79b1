/*
 * Binds the eight views of MediaListFragment's normal header holder by resource name under
 * rootView, passing each field's current value along with the name. MediaListFragment gets this
 * processor from ProcessorRegistry and runs it once, on the holder's first use. The typed fields
 * are cast to their widget classes, while communityContainer and banner stay plain View.
 */
package me.garsavio.media.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MediaListFragment$NormalHeaderViewHolder$$Processor<T extends MediaListFragment.NormalHeaderViewHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View rootView) {
        target.title = (TextView)getView(rootView, "cell_media_textview_title", target.title);
        target.image = (WebImageView)getView(rootView, "cell_media_webimageview_image", target.image);
        target.communityContainer = getView(rootView, "media_list_layout_community", target.communityContainer);
        target.communityIcon = (WebImageView)getView(rootView, "media_list_imageview_community_icon", target.communityIcon);
        target.communityName = (TextView)getView(rootView, "media_list_textview_community_name", target.communityName);
        target.postNum = (TextView)getView(rootView, "media_list_textview_post_num", target.postNum);
        target.postContainer = (LinearLayout)getView(rootView, "media_list_textview_post_container", target.postContainer);
        target.banner = getView(rootView, "cell_media_banner", target.banner);
    }
}
