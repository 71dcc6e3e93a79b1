/*
 * Row holder for a favourited news item. It picks the news cell layout and fills the title,
 * thumbnail and formatted favourite time from a UserFavor. The views it writes to are bound by the
 * matching $$Processor through the id strings on its fields.
 */
package me.garsavio.GarsavioDoctor.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.data.UserFavor;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class NewsViewHolder extends G7ViewHolder<UserFavor> {
    @ViewBinding(idStr = "media_item_news_textview_date")
    TextView mDate;
    @ViewBinding(idStr = "media_item_news_imageview")
    WebImageView mImageView;
    @ViewBinding(idStr = "media_item_news_textview_title")
    TextView mTitle;

    @Override
    public int getViewLayout(UserFavor userFavor) {
        return R.layout.cell_favor_news_item;
    }

    @Override
    protected void setData(Context context, UserFavor userFavor) {
        this.mTitle.setText(userFavor.mTitle);
        // The default resource is set before the URL so the image view has a placeholder colour to
        // show until the image loads.
        this.mImageView.setDefaultResourceId(R.color.A7);
        this.mImageView.setImageURL(userFavor.mImageUrl, context.getApplicationContext());
        // The favourite time is inserted into the favor_time string resource as its only format
        // argument.
        this.mDate.setText(context.getString(R.string.favor_time, new Object[]{userFavor.mFavorTime}));
    }
}
