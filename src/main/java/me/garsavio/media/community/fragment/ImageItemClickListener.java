/*
 * Handles taps in the upload grid. The last cell is the add-photo cell unless the grid is full or
 * in show-only mode, and tapping it calls uploadImage. Any other cell opens the viewer, unless its
 * image is still uploading, has failed or is downloading; those states show a toast instead.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.media.R;
import me.garsavio.model.data.ImageObject;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final CommunityImageUploadFragment fragment;

	ImageItemClickListener(CommunityImageUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// For example, with 3 images, not at max and not show-only, getCount is 4: position 3 is
		// the add cell, and positions 0 to 2 take this branch. When the grid is full or show-only,
		// every position is an image.
		if ((fragment.mImageGridViewAdapter.isMaxCount()) || (position != fragment.mImageGridViewAdapter.getCount() - 1) || (fragment.mOnlyShow)) {
			ImageObject.ImageState state = fragment.mImageGridViewAdapter.getItem(position).mState;
			if (ImageObject.ImageState.UPLOADING.equals(state))
				fragment.showToast(R.string.upload_photo_can_not_check);
			else if (ImageObject.ImageState.ERROR.equals(state))
				fragment.showToast(R.string.photo_load_error);
			else if (ImageObject.ImageState.DOWNLOADING.equals(state))
				fragment.showToast(R.string.download_photo_can_not_check);
			else {
				Object[] args = new Object[6];
				args[0] = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS";
				// The position indexes into this local path list, so its order must match the
				// grid's.
				args[1] = fragment.mImageGridViewAdapter.getImageLocalPathList();
				args[2] = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX";
				args[3] = Integer.valueOf(position);
				args[4] = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE";
				// Deletion in the viewer is allowed only outside show-only mode.
				args[5] = Boolean.valueOf(!fragment.mOnlyShow);
				// 296 is the request code for the image viewer result
				NV.or(fragment, 296, ImageViewPagerActivity.class, args);
			}
		}
		else
		{
			fragment.uploadImage();
		}
	}
}
