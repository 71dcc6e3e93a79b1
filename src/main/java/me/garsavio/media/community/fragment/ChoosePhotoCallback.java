/*
 * Turns photos picked in the chooser into upload entries in the fragment's image grid. Each new
 * picture becomes an ImageObject in the UPLOADING state. It is added to the fragment's list and
 * then handed to the shared CommunityUploadImageService, in that order.
 */
package me.garsavio.media.community.fragment;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.media.community.utils.CommunityUploadImageService;
import me.garsavio.model.data.ImageObject;

final class ChoosePhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {

	final CommunityImageUploadFragment fragment;

	ChoosePhotoCallback(CommunityImageUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final void onSuccess(Uri uri, Context context) {
		// The uri string is used as the local path, and the entry is marked UPLOADING before the
		// service sees it.
		ImageObject imageObject = new ImageObject(uri.toString(), true, ImageObject.ImageState.UPLOADING);
		fragment.addImagePath(imageObject);
		CommunityUploadImageService.getUploadImageService().uploadImage(imageObject);
	}

	@Override
	protected final void onSuccess(List<String> paths) {
		// Reconciles the grid with the full selection. For example, with paths [a, c] and grid [a,
		// b], a is removed from paths and kept in the grid, b is not found and is dropped from the
		// grid, and c is left over and added as a new upload. The caller's paths list is changed
		// in place.
		List imageList = fragment.mImageGridViewAdapter.getImageList();
		Iterator iterator = imageList.iterator();
		// keep only the images that are still selected; the paths left over are new
		while (iterator.hasNext())
			if (!paths.remove(((ImageObject) iterator.next()).mLocalPath))
				iterator.remove();
		// The adapter is notified once, after removals and before the new entries are added.
		fragment.mImageGridViewAdapter.notifyDataSetChanged();
		Iterator pathIterator = paths.iterator();
		while (pathIterator.hasNext()) {
			ImageObject newImageObject = new ImageObject((String) pathIterator.next(), true, ImageObject.ImageState.UPLOADING);
			fragment.addImagePath(newImageObject);
			CommunityUploadImageService.getUploadImageService().uploadImage(newImageObject);
		}
	}
}
