/*
 * Binds a feed cell that shows up to two user entries from a MediaItem's contentList. setData
 * resets both entry views and the divider, then fills each one through initItemView. initItemView
 * wires a user-home listener and a follow listener, and styles the follow button through
 * updateFocusButton. The item's position string is passed to the follow listener with each entry.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResColor;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.AppResources.ResId;
import me.garsavio.media.AppResources.ResLayout;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class AmateurViewHolder extends G7ViewHolder<MediaItem> {
    @ViewBinding(idStr = "media_item_amateur_view_divider")
    View mDivider;
    @ViewBinding(idStr = "media_item_amateur_layout_1")
    View mItem1;
    @ViewBinding(idStr = "media_item_amateur_layout_2")
    View mItem2;
    @ViewBinding(idStr = "media_item_amateur_textview_title")
    TextView mTitle;

    @Override
    protected void setData(Context context, MediaItem item) {
        MediaItem mediaItem = item;
        ArrayList<MediaContent> list = mediaItem.contentList;
        // A null or empty list binds nothing, so every view keeps whatever an earlier bind left,
        // including the title listener.
        if (list != null && !list.isEmpty()) {
            this.mTitle.setOnClickListener(new AmateurListClickListener(this, mediaItem, context));
            // Both entries are hidden first, so a one-entry list does not leave a second row from
            // a recycled holder visible. For example, with one entry, item1 is shown and item2 and
            // the divider stay GONE. With three entries, the third is ignored.
            View[] items = {this.mItem1, this.mItem2};
            for (View v : items) {
                v.setVisibility(View.GONE);
            }
            this.mDivider.setVisibility(list.size() >= 2 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < list.size() && i < 2; i++) {
                initItemView(items[i], list.get(i), context, mediaItem.position);
            }
        }
    }

    @Override
    public int getViewLayout(MediaItem data) {
        return ResLayout.cell_feed_item_amateur;
    }

    private void initItemView(View itemView, MediaContent content, Context context, String replacedPos) {
        itemView.setVisibility(View.VISIBLE);
        TextView name = (TextView) itemView.findViewById(ResId.amateur_textview_name);
        TextView tag = (TextView) itemView.findViewById(ResId.amateur_textview_tag);
        TextView intro = (TextView) itemView.findViewById(ResId.amateur_textview_intro);
        ImageView iconTag = (ImageView) itemView.findViewById(ResId.amateur_imageview_tag);
        WebImageView avatar = (WebImageView) itemView.findViewById(ResId.amateur_imageview_portrait);
        Button btnFocus = (Button) itemView.findViewById(ResId.amateur_button_focus);
        name.setText(content.nickName);
        intro.setText(content.desc);
        // The default portrait is set before the URL load, so it covers the view while loading. An
        // empty avatar string uses the resource directly.
        if (!TextUtils.isEmpty(content.avatar)) {
            avatar.setDefaultResourceId(ResDrawable.community_default_portrait_new);
            avatar.setImageURL(content.avatar, context);
        } else {
            avatar.setImageResource(ResDrawable.community_default_portrait_new);
        }
        // Any userType other than "doctor", null included, gets the red amateur styling.
        if ("doctor".equals(content.userType)) {
            iconTag.setImageResource(ResDrawable.icon_amateur_doc_tag);
            tag.setBackgroundResource(ResDrawable.bkg_amateur_doc_tag);
            tag.setTextColor(context.getResources().getColor(ResColor.text_blue));
        } else {
            iconTag.setImageResource(ResDrawable.icon_amateur_tag);
            tag.setBackgroundResource(ResDrawable.bkg_amateur_tag);
            tag.setTextColor(context.getResources().getColor(ResColor.amateur_tag_red));
        }
        tag.setText(content.tag);
        // An empty tag uses INVISIBLE rather than GONE, so the view keeps its space in the layout.
        tag.setVisibility(TextUtils.isEmpty(content.tag) ? View.INVISIBLE : View.VISIBLE);
        itemView.setOnClickListener(new UserHomeClickListener(this, context, content));
        updateFocusButton(context, btnFocus, content.isFollowed);
        btnFocus.setOnClickListener(new FollowClickListener(this, replacedPos, context, content, btnFocus));
    }

    /**
     * Package-private rather than private, so other classes in this package can restyle the
     * button. isFocus selects the text, the color and the background together.
     */
    final void updateFocusButton(Context context, Button button, boolean isFocus) {
        button.setText(isFocus ? "已关注" : "关注");
        button.setTextColor(context.getResources().getColor(isFocus ? ResColor.A4 : ResColor.A1));
        button.setBackgroundResource(isFocus ? ResDrawable.bkg_button_media_gray_stroke : ResDrawable.btn_green_stroke);
    }
}
