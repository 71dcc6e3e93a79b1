/*
 * Opens the topic's single image in ImageViewPagerActivity. The image URL is wrapped in a
 * one-element list and passed to NV.o under the image-URLs argument key.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.imageviewer.ImageViewPagerActivity;

final class ImagePreviewClickListener implements View.OnClickListener {
    final TopicDetail data;
    final TopicRepliesFragment fragment;

    ImagePreviewClickListener(TopicRepliesFragment fragment, TopicDetail topicDetail) {
        this.fragment = fragment;
        this.data = topicDetail;
    }

    @Override
    public final void onClick(View v) {
        // A list is built even for one image. The URL comes from the TopicDetail captured at
        // construction, so a later reload does not change what this listener opens.
        ArrayList<String> imageArray = new ArrayList<>();
        imageArray.add(this.data.getImageUrl());
        NV.o(this.fragment.getActivity(), ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageArray);
    }
}
