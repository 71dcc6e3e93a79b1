/*
 * Opens MenstruateNewsActivity for the fragment's news channel, passing newsChannelId under the
 * "h3" key. The id is read at click time, so a later change to that field is picked up.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.menstruate.MenstruateNewsActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class NewsChannelClickListener implements View.OnClickListener {

    final HomeAssistantNewsFragment fragment;

    NewsChannelClickListener(HomeAssistantNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.fragment.getAct(), MenstruateNewsActivity.class, "h3", this.fragment.newsChannelId);
    }
}
