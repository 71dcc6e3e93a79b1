/*
 * Shows the first MediaContent of a MediaItem as a video segment row with image, duration, title
 * and subject text. It attaches a VideoSegmentClickListener carrying that content to the layout. A
 * null or empty content list leaves the row as it was.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class VideoSegmentItemHolder extends G7ViewHolder<MediaItem> {
    /**
     * The fields are protected, so subclasses can reach the bound views.
     */
    @ViewBinding(idStr = "media_item_layout")
    protected View mLayout;
    @ViewBinding(idStr = "media_item_imageview")
    protected WebImageView mImageView;
    @ViewBinding(idStr = "video_duration")
    protected TextView mVideoDuration;
    @ViewBinding(idStr = "media_item_textview_title")
    protected TextView mTitle;
    @ViewBinding(idStr = "media_item_subject_textview")
    protected TextView mSubject;

    @Override
    public int getViewLayout(MediaItem item) {
        return AppResources.ResLayout.cell_media_item_video_segment;
    }

    @Override
    protected void setData(Context context, MediaItem item) {
        ArrayList<MediaContent> contentList = item.contentList;
        if (contentList != null && !contentList.isEmpty()) {
            MediaContent content = contentList.get(0);
            // Without an image only the default resource id is set, and no URL is requested.
            if (TextUtils.isEmpty(content.image)) {
                mImageView.setDefaultResourceId(AppResources.ResColor.default_image_bkg);
            } else {
                this.mImageView.setImageURL(content.image, context);
            }

            // The duration text is set as given, with no formatting here.
            mVideoDuration.setText(content.duration);
            mTitle.setText(content.title);
            mSubject.setText(content.subject);
            mLayout.setOnClickListener(new VideoSegmentClickListener(this, context, content));
        }
    }
}
