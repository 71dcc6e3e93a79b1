/*
 * Shows the first MediaContent of a MediaItem as a special row with an image and title, and
 * attaches a SpecialClickListener carrying that content to the layout. With a null or empty
 * content list nothing is bound.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class SpecialViewHolder extends G7ViewHolder<MediaItem> {

    @ViewBinding(idStr = "media_item_special_layout")
    LinearLayout mLayout;
    @ViewBinding(idStr = "media_item_special_imageview")
    WebImageView mImageView;
    @ViewBinding(idStr = "media_item_special_textview_title")
    TextView mTitle;

    @Override
    public int getViewLayout(MediaItem data) {
        return AppResources.ResLayout.cell_media_item_special;
    }

    @Override
    protected void setData(Context context, MediaItem data) {
        ArrayList<MediaContent> contentList = data.contentList;
        if (contentList != null && !contentList.isEmpty()) {
            MediaContent item = contentList.get(0);
            // The URL is handed to WebImageView as is; no default background is set first.
            mImageView.setImageURL(item.image, context);
            mTitle.setText(item.title);
            // The new listener replaces the one set by any earlier bind of this recycled layout.
            mLayout.setOnClickListener(new SpecialClickListener(this, context, item));
        }
    }
}
