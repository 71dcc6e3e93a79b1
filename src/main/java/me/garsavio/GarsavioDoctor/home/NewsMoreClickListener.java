/*
 * Starts the media-center home by its intent action when the news "more" view is tapped. It logs
 * "HomePageNewsMore" only when the fragment is not in menstruate-helper mode, which keeps taps
 * from the helper out of that event.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Intent;
import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class NewsMoreClickListener implements View.OnClickListener {

    final HomeAssistantNewsFragment fragment;

    NewsMoreClickListener(HomeAssistantNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("me.garsavio.mediacenter.NewsIntent.ACTION_MEDIACENTER_HOME");
        this.fragment.startActivity(intent);
        if (!this.fragment.isFromMenstruateHelper) {
            EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageNewsMore");
        }
    }
}
