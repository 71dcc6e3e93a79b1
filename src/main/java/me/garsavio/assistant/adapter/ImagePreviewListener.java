/*
 * Click handler for an image message. It turns the item's content into a media image URL with
 * HostConfig and passes a list holding that URL to NV.o, with ImageViewPagerActivity, under the
 * image-URLs key.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.app.HostConfig;

final class ImagePreviewListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkDetail detail;

    ImagePreviewListener(TalkListAdapter listAdapter, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.detail = talkDetail;
    }

    @Override
    public final void onClick(View view) {
        // The list always has a single entry, so the viewer receives just this message's image.
        ArrayList imageUrls = new ArrayList();
        imageUrls.add(HostConfig.getMediaImageUrl(this.detail.getmContentDetail().getmContent()));
        NV.o(this.adapter.mContext, ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageUrls);
    }
}
