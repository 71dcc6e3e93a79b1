/*
 * Backs a grid of images chosen for upload, with an extra "add picture" cell while fewer than
 * MAX_IMAGE_COUNT images are held and the adapter is not display-only. Local images get an 80x80
 * thumbnail and an upload overlay whose progress comes from the UploadItem set through
 * setProcessBean; remote ones are loaded by Picasso, and on success ThumbLoadCallback saves them
 * locally and refreshes the adapter. During an upload, onlyRefreshUploadFloating finds the item
 * being uploaded and updates just its visible cell instead of rebinding the whole grid.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.media.AppResources;
import me.garsavio.media.community.fragment.CommunityImageUploadFragment;
import me.garsavio.media.community.widget.UploadImageFloatingLayer;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.data.ImageObject;

public final class UploadImageAdapter extends BaseAdapter {

	/**
	 * Static, so the limit is shared by every instance and the constructor's value replaces it for
	 * all of them; a non-positive maxImageCount keeps the current value.
	 */
	public static int MAX_IMAGE_COUNT = 9;

	private Context mContext;
	private ArrayList<ImageObject> mImageList = new ArrayList<ImageObject>();
	private boolean mShowTips = false;
	private boolean mOnlyShow = false;

	private CommunityImageUploadFragment.UploadItem mProcessBean;

	public UploadImageAdapter(Context context, int maxImageCount) {
		this.mContext = context;

		if (maxImageCount > 0)
			MAX_IMAGE_COUNT = maxImageCount;
	}

	public final void setShowTips(boolean showTips) {
		this.mShowTips = showTips;
	}

	public final void setOnlyShow(boolean onlyShow) {
		this.mOnlyShow = onlyShow;
	}

	public final void setProcessBean(CommunityImageUploadFragment.UploadItem processBean) {
		this.mProcessBean = processBean;
	}

	/**
	 * Removes and returns only the first image whose local path matches; null for an empty path or
	 * no match. Every item's mLocalPath must be non-null, since equals is called on it.
	 */
	public final ImageObject removeLocalPath(String localPath) {
		if (TextUtils.isEmpty(localPath))
			return null;

		if (null != mImageList && mImageList.size() > 0) {
			Iterator<ImageObject> iterator = this.mImageList.iterator();
			while (iterator.hasNext()) {
				ImageObject current = iterator.next();
				if (current.mLocalPath.equals(localPath)) {
					iterator.remove();
					return current;
				}
			}
		}
		return null;
	}

	public final boolean containsLocalPath(String localPath) {
		if (TextUtils.isEmpty(localPath))
			return false;

		if (null != mImageList && mImageList.size() > 0) {
			for (ImageObject current : mImageList) {
				if (current.mLocalPath.equals(localPath)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A null list is ignored and the current images kept; otherwise items are copied into the
	 * adapter's own list.
	 */
	public final void setImageList(List<ImageObject> imageList) {
		if (imageList == null)
			return;
		mImageList.clear();
		mImageList.addAll(imageList);
		this.notifyDataSetChanged();
	}

	public final void addImagePath(ImageObject imageObject) {
		this.mImageList.add(imageObject);
		this.notifyDataSetChanged();
	}

	public final void addImagePath(String path) {
		addImagePath(new ImageObject(path, true));
	}

	/**
	 * Items with an empty local path are skipped, so the result can be shorter than the image
	 * list.
	 */
	public final ArrayList<String> getImageLocalPathList() {
		ArrayList<String> locaPathList = new ArrayList<String>();
		if (mImageList != null && mImageList.size() > 0) {
			for (ImageObject imageObject : mImageList) {
				if (!TextUtils.isEmpty(imageObject.mLocalPath)) {
					locaPathList.add(imageObject.mLocalPath);
				}
			}
		}

		return locaPathList;
	}

	public final ArrayList<String> getImageUrlList() {
		ArrayList<String> locaPathList = new ArrayList<String>();
		if (mImageList != null && mImageList.size() > 0) {
			for (ImageObject imageObject : mImageList) {
				if (!TextUtils.isEmpty(imageObject.mUrl)) {
					locaPathList.add(imageObject.mUrl);
				}
			}
		}

		return locaPathList;
	}

	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it show in the
	 * grid after notifyDataSetChanged.
	 */
	public final ArrayList<ImageObject> getImageList() {
		return this.mImageList;
	}

	@Override
	public final int getCount() {
		// e.g. with a limit of 9: three images give 4 (the add cell), nine give 9, and an empty
		// list gives 1; in display-only mode no add cell is counted, so an empty list gives 0.
		if (mImageList != null && (!mImageList.isEmpty() || mShowTips)) {
			return (mImageList.size() < MAX_IMAGE_COUNT && !mOnlyShow) ? mImageList.size() + 1 : mImageList.size();
		} else {
			return mOnlyShow ? 0 : 1;
		}
	}

	public final boolean isMaxCount() {
		return mImageList.size() >= MAX_IMAGE_COUNT;
	}

	public final int getMaxCount() {
		return MAX_IMAGE_COUNT;
	}

	@Override
	public final ImageObject getItem(int index) {
		return (mImageList != null && index < mImageList.size()) ? mImageList.get(index) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(AppResources.ResLayout.layout_community_upload_image_item,
					null);
			holder.uploadImage = (ImageView) convertView.findViewById(AppResources.ResId.upload_image_view);
			holder.floatingLayout = (UploadImageFloatingLayer) convertView.findViewById(AppResources.ResId.upload_image_floating_layer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.uploadImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// The last cell shows the "add picture" button while more images may be added
		if (mImageList == null || (MAX_IMAGE_COUNT <= mImageList.size() || position != getCount() - 1) || mOnlyShow) {
			// This branch is taken when the list is full, the position is not the last, or the
			// adapter is display-only; e.g. three images and a count of 4 put images at positions
			// 0 to 2 and the add icon at 3.
			ImageObject imageObject = getItem(position);

			if (imageObject != null) {
				if (imageObject.mIsLocalPath) {
					// The overlay is shown only for an item still in the UPLOADING state, starting
					// at zero progress.
					if (!ImageObject.ImageState.UPLOADING.equals(imageObject.mState)) {
						holder.floatingLayout.setVisibility(View.GONE);
					} else {
						holder.floatingLayout.setVisibility(View.VISIBLE);
						holder.floatingLayout.setProgress(0);
					}

					Bitmap bitmap = ImageUtils.getThumb(mContext, Uri.parse(imageObject.mLocalPath), 80, 80);
					if (bitmap != null) {
						holder.uploadImage.setImageBitmap(bitmap);
					} else {
						holder.uploadImage.setImageDrawable(new ColorDrawable(0));
					}
					// Only the item whose local path matches the UploadItem's image URL takes the
					// live progress.
					if (null != mProcessBean) {
						boolean currentUrl = false;
						if (null != mImageList && mImageList.size() > 0) {
							if (position < mImageList.size()) {
								currentUrl = mImageList.get(position).mLocalPath.equals(mProcessBean.getmImageUrl());
							}
						}
						if (currentUrl) {
							// Progress is cast to int, so 100 marks the end of the upload; the
							// overlay is hidden and the item, unless its upload failed, set to OK.
							if ((int) mProcessBean.getmUploadProcess() == 100) {
								holder.floatingLayout.setVisibility(View.GONE);
								if (!ImageObject.ImageState.ERROR.equals(imageObject.mState))
									imageObject.mState = ImageObject.ImageState.OK;
							} else {
								holder.floatingLayout.setProgress((int) mProcessBean.getmUploadProcess());
							}
						}
					}

				} else {
					// The DOWNLOADING guard stops repeated getView calls from starting a new
					// Picasso load for the same item.
					if (!ImageObject.ImageState.DOWNLOADING.equals(imageObject.mState)) {
						holder.floatingLayout.setVisibility(View.GONE);
						imageObject.mState = ImageObject.ImageState.DOWNLOADING;
						ImageView imageView = holder.uploadImage;
						Picasso.with(mContext).load(imageObject.mUrl)
								.placeholder(AppResources.ResDrawable.default_thumb).error(new ColorDrawable(0))
								.into(imageView, new ThumbLoadCallback(this, imageView, imageObject, position));
					}
				}

			}
		} else {
			holder.uploadImage.setImageResource(AppResources.ResDrawable.image_gridview_add_pic_icon);
			holder.floatingLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Cached on each cell with setTag, so recycled cells skip the findViewById lookups.
	 */
	public static final class ViewHolder {
		ImageView uploadImage;
		UploadImageFloatingLayer floatingLayout;
	}

	public final void onlyRefreshUploadFloating(AbsListView listView) {
		if (mProcessBean == null || mImageList == null || mImageList.isEmpty())
			return;
		// Searches by local path for the item being uploaded; nothing happens when none matches.
		int index = -1;
		for (int i = 0; i < mImageList.size(); i++) {
			if (TextUtils.equals(mProcessBean.getmImageUrl(), mImageList.get(i).mLocalPath)) {
				index = i;
				break;
			}
		}
		if (index < 0)
			return;
		refreshItem(listView, index);
	}

	public final void refreshItem(AbsListView absListView, int position) {
		if (mImageList == null || mImageList.isEmpty() || absListView == null)
			return;

		// Child indices count from the first visible row, so e.g. position 5 with first visible 3
		// is child 2; an off-screen item gives null and is skipped.
		View view = absListView.getChildAt(position - absListView.getFirstVisiblePosition());
		if (view == null)
			return;
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null)
			return;

		// mProcessBean must be set before a direct call, since it is read here without a check;
		// onlyRefreshUploadFloating checks it before calling.
		if ((int) mProcessBean.getmUploadProcess() == 100) {
			holder.floatingLayout.setVisibility(View.GONE);
			if (!ImageObject.ImageState.ERROR.equals(mImageList.get(position).mState))
				mImageList.get(position).mState = ImageObject.ImageState.OK;
		} else {
			holder.floatingLayout.setProgress((int) mProcessBean.getmUploadProcess());
		}
	}

}
