/*
 * Click handler for content shown by AmateurViewHolder. It passes the same action string and flag
 * as AmateurListClickListener to NV.o, with a path that embeds the content's id.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.MediaContent;

final class UserHomeClickListener implements View.OnClickListener {
    final Context context;
    final MediaContent contentItem;
    final AmateurViewHolder holder;
    
    UserHomeClickListener(AmateurViewHolder holder, Context context, MediaContent mediaContent) {
        super();
        this.holder = holder;
        this.context = context;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        // %s formats through String.valueOf, so a null id becomes the text "null" inside the path.
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", true,
            "z5", String.format("/community/wap/home/page/other/%s/", contentItem.id));
    }
}
