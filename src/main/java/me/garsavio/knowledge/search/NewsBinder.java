/*
 * Binds a news search card from a SearchResultNews: image, title and type text. On tap it converts
 * the tagged item's infoId to an int, logs a click event, then passes that id to NV.o with a
 * news-detail action string.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.image.WebImageView;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultNews;

final class NewsBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object data) {
        SearchResultNews item = (SearchResultNews) data;
        ((WebImageView) view.findViewById(Id.image)).setImageURL(item.imgUrl, this.activity.getApplicationContext());
        ((TextView) view.findViewById(Id.title)).setText(item.title);
        ((TextView) view.findViewById(Id.type)).setText(item.typeText);
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_news;
    }

    @Override
    public final void onClick(View view) {
        // The conversion runs before the event is logged. A tag that is null or not a
        // SearchResultNews therefore fails here, and nothing is recorded.
        int infoId = Integer.valueOf(((SearchResultNews) view.getTag()).infoId).intValue();
        EventLogger.getInstance(view.getContext()).addEvent("SearchResultScienceInfoClick");
        NV.o(this.activity, "me.garsavio.action.NewsDetail", "z0", Integer.valueOf(infoId));
    }

    NewsBinder(Activity activity) {
        this.activity = activity;
    }
}
