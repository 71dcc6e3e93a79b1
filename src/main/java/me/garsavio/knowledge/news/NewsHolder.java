/*
 * Fills one search-result news cell from a SearchResultNews: a web image or a default picture, the
 * title, the type label, and for video segments an icon and a duration. Its view fields are filled
 * by NewsHolder$$Processor from the ViewBinding id names.
 */
package me.garsavio.knowledge.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;
import me.garsavio.search.model.data.SearchResultNews;

public class NewsHolder extends G7ViewHolder<SearchResultNews> {
    @ViewBinding(idStr = "image")
    protected WebImageView imageView;
    @ViewBinding(idStr = "title")
    protected TextView titleView;
    @ViewBinding(idStr = "type")
    protected TextView typeView;
    @ViewBinding(idStr = "video_icon")
    protected ImageView videoIcon;
    @ViewBinding(idStr = "video_duration")
    protected TextView videoDuration;

    @Override
    public int getViewLayout(SearchResultNews object) {
        // Every item uses the same cell layout; the object argument does not affect the choice.
        return R.layout.cell_search_result_news;
    }

    @Override
    protected void setData(Context context, SearchResultNews data) {
        // An empty or null imgUrl falls back to the bundled default image, so the cell always gets
        // an image set, either from the URL or from the default.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            imageView.setImageURL(data.imgUrl, context.getApplicationContext());
        } else {
            imageView.setImageResource(R.drawable.img_news_default);
        }

        boolean isVideo = TextUtils.equals(data.type, "video_segment");

        // Visibility is set in both cases so a reused cell that showed a video is hidden again for
        // a plain news item; the duration text is written only for videos, since it is hidden
        // otherwise.
        videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            videoDuration.setText(data.duration);
        }

        titleView.setText(data.title);
        typeView.setText(data.typeText);
    }
}
