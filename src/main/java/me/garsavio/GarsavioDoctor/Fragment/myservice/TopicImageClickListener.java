/*
 * Click handler for a topic image. It wraps the topic's single image url in a list and passes it
 * to NV.o with ImageViewPagerActivity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.imageviewer.ImageViewPagerActivity;

final class TopicImageClickListener implements View.OnClickListener {

	TopicImageClickListener(DocTopicViewHolder holder, TopicDetail topic, Context context) {
		super();
		this.holder = holder;
		this.topic = topic;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		// The list always holds exactly one url, taken from topic.mImageUrl when clicked, not when
		// the listener was built.
		List<String> imageUrls = new ArrayList<String>();
		imageUrls.add(topic.mImageUrl);
		// The tab index 0 selects that single image, and the boolean true is passed under the
		// ARG_CLICK_TO_DISAPPARED key.
		NV.o(context, ImageViewPagerActivity.class, 
				"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageUrls, 
				"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(0), 
				"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", Boolean.valueOf(true));
	}

	final DocTopicViewHolder holder;
	final TopicDetail topic;
	final Context context;
}
