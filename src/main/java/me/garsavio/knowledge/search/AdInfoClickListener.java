/*
 * Handles a click on an ad entry by passing the search activity, the web-view action string and
 * the ad's url and title to NV.o, with block_image set to false.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ad.AdInfo;

final class AdInfoClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    final AdInfo info;

    AdInfoClickListener(SearchResultActivity activity2, AdInfo adInfo) {
        this.activity = activity2;
        this.info = adInfo;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.info.url, "z6", this.info.title, "block_image", Boolean.valueOf(false));
    }
}
