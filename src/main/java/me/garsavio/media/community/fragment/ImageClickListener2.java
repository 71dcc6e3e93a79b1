/*
 * Opens the full-screen image viewer for a post's images. Only views with the id
 * image_content_imageview react, and any other view is ignored. The viewer gets post.imageList, a
 * start index, no delete option and a download option.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.media.R;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.model.data.PostInfo;

final class ImageClickListener2 implements View.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final PostInfo post;

	ImageClickListener2(CommunityPostDetailFragment fragment, PostInfo post) {
		this.fragment = fragment;
		this.post = post;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.image_content_imageview) {
			// The view's tag must be an ImageListTag set when the view was built. For example, an
			// index of 2 opens the viewer at the third entry of post.imageList.
			CommunityContentUtils.ImageListTag tag = (CommunityContentUtils.ImageListTag) view.getTag();
			NV.o(fragment, ImageViewPagerActivity.class,
					"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", post.imageList,
					"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(tag.index),
					"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE", Boolean.valueOf(false),
					"me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DOWNLOAD", Boolean.valueOf(true));
		}
	}
}
