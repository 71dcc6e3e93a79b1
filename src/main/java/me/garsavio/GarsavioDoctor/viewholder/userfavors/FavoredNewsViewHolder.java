/*
 * Shows one FavoredNews as a cell_media_item_news row. The views are bound into the annotated
 * fields when the row is inflated, and setData then writes the title, thumbnail, news type, date
 * and favor and reply counts into them each time the row is shown.
 */
package me.garsavio.GarsavioDoctor.viewholder.userfavors;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.usercenter.FavoredNews;

public class FavoredNewsViewHolder extends G7ViewHolder<FavoredNews> {
    @ViewBinding(idStr = "media_item_news_textview_date")
    TextView mDate;
    @ViewBinding(idStr = "media_item_news_textview_tag")
    TextView mTag;
    @ViewBinding(idStr = "media_item_news_textview_favor")
    TextView mFavor;
    @ViewBinding(idStr = "media_item_news_textview_channel")
    TextView mChannel;
    @ViewBinding(idStr = "media_item_news_textview_reply")
    TextView mReply;
    @ViewBinding(idStr = "media_item_news_imageview")
    WebImageView mImageView;
    @ViewBinding(idStr = "media_item_news_textview_title")
    TextView mTitle;
    @ViewBinding(idStr = "media_item_news_layout")
    View mLayout;

    /**
     * Holders registered without constructor arguments are created through newInstance, which
     * needs this no-argument constructor.
     */
    public FavoredNewsViewHolder() {
    }

    @Override
    public int getViewLayout(FavoredNews object) {
        return R.layout.cell_media_item_news;
    }

    @Override
    protected void setData(Context context, FavoredNews object) {
        // Every view is set on each call because G7BaseAdapter binds reused rows again while they
        // still show the previous item.
        this.mTitle.setText(object.getTitle());
        this.mImageView.setDefaultResourceId(R.color.A7);
        this.mImageView.setImageURL(object.getMiniImgUrl(), context.getApplicationContext());
        this.mChannel.setText(object.getNewsType());
        // The tag never shows for favored news and takes no space in the row.
        this.mTag.setVisibility(View.GONE);
        this.mDate.setText(object.getDate());
        // The count is the only format argument passed to the string resource.
        this.mFavor.setText(context.getString(R.string.media_favor_num, new Object[]{object.getFavorNum()}));
        this.mReply.setText(context.getString(R.string.media_reply_num, new Object[]{object.getCommentNum()}));
    }
}
