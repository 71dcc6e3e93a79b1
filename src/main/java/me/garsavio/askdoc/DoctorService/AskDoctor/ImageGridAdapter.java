/*
 * Adapter for a grid of up to nine images that mixes local images, shown as cached 80x80
 * thumbnails, and remote ones, loaded with Picasso and then saved locally by ImageLoadCallback.
 * The list of ImageObject entries is the shared state: callers replace, add or remove entries, and
 * getCount appends one trailing add-picture tile unless the list is full or mOnlyShow is set.
 * Upload progress comes in through one UploadProgressBean, matched to an entry by local path.
 * onlyRefreshUploadFloating updates just that visible cell rather than rebinding the whole grid.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.data.ImageObject;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * getCount, getView, isMaxCount and getMaxCount compare against the literal 9 rather than this
     * constant.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    private static final String tag = "ImageGridViewAdapter";
    /**
     * Thumbnail cache keyed by local path. It also stores null results from a failed decode, and
     * no entries are removed here, so each path is decoded at most once.
     */
    private Map<String, Bitmap> mBitmapMap = new HashMap<>();
    private Context mContext;
    private ArrayList<ImageObject> mImageList = new ArrayList<>();
    /**
     * When true the add tile is left out and every cell is an image.
     */
    private boolean mOnlyShow = false;
    private UploadImageGridViewFragment.UploadProgressBean mProcessBean;
    /**
     * When true an empty list still yields one cell, the add tile; when false an empty list yields
     * no cells at all.
     */
    private boolean mShowTips = false;

    public final void setShowTips(boolean showTips) {
        this.mShowTips = showTips;
    }

    public final void setOnlyShow(boolean onlyShow) {
        this.mOnlyShow = onlyShow;
    }

    public ImageGridAdapter(Context context) {
        this.mContext = context;
    }

    public final void setProcessBean(UploadImageGridViewFragment.UploadProgressBean processBean) {
        this.mProcessBean = processBean;
    }

    /**
     * Removes only the first item with this local path (or, for a remote image, this URL) and
     * returns it. Returns null if nothing matches or the path is empty.
     */
    public final ImageObject removeLocalPath(String localPath) {
        if (TextUtils.isEmpty(localPath) || this.mImageList == null || this.mImageList.size() <= 0) {
            return null;
        }
        Iterator<ImageObject> objectIterator = this.mImageList.iterator();
        while (objectIterator.hasNext()) {
            ImageObject imageObject = objectIterator.next();
            if (localPath.equals(imageObject.mLocalPath) || localPath.equals(imageObject.mUrl)) {
                // The grid is not notified here, so it changes only once the caller calls
                // notifyDataSetChanged.
                objectIterator.remove();
                return imageObject;
            }
        }
        return null;
    }

    /**
     * Unlike removeLocalPath, this matches only mLocalPath, so a remote entry whose mLocalPath is
     * still unset is never found by its URL.
     */
    public final boolean containsLocalPath(String localPath) {
        if (TextUtils.isEmpty(localPath) || this.mImageList == null || this.mImageList.size() <= 0) {
            return false;
        }
        Iterator<ImageObject> objectIterator = this.mImageList.iterator();
        while (objectIterator.hasNext()) {
            if (localPath.equals(objectIterator.next().mLocalPath)) {
                return true;
            }
        }
        return false;
    }

    public final void setImageList(List<ImageObject> list) {
        // A null list is ignored and keeps the current items; otherwise the entries are copied
        // into the adapter's own list, while the ImageObject instances themselves are shared.
        if (list != null) {
            this.mImageList.clear();
            this.mImageList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final void addImagePath(ImageObject imageObject) {
        // No cap is checked here: a tenth image is accepted, and the add tile then disappears
        // because getCount returns the list size.
        this.mImageList.add(imageObject);
        notifyDataSetChanged();
    }

    public final void addImagePath(String path) {
        addImagePath(new ImageObject(path, true));
    }

    /**
     * Entries with an empty mLocalPath are skipped, so this can be shorter than getImageList.
     */
    public final ArrayList<String> getImageLocalPathList() {
        ArrayList<String> localPaths = new ArrayList<>();
        if (this.mImageList != null && this.mImageList.size() > 0) {
            for (ImageObject imageObject : this.mImageList) {
                if (!TextUtils.isEmpty(imageObject.mLocalPath)) {
                    localPaths.add(imageObject.mLocalPath);
                }
            }
        }
        return localPaths;
    }

    /**
     * Entries with an empty mUrl are skipped; a remote image saved by ImageLoadCallback keeps its
     * URL, so it appears here and in getImageLocalPathList.
     */
    public final ArrayList<String> getImageUrlList() {
        ArrayList<String> urls = new ArrayList<>();
        if (this.mImageList != null && this.mImageList.size() > 0) {
            for (ImageObject imageObject : this.mImageList) {
                if (!TextUtils.isEmpty(imageObject.mUrl)) {
                    urls.add(imageObject.mUrl);
                }
            }
        }
        return urls;
    }

    public final ArrayList<ImageObject> getImageList() {
        // Returns the live list, not a copy, so changes made through it reach the grid only after
        // notifyDataSetChanged.
        return this.mImageList;
    }

    @Override
    public final int getCount() {
        // Example: three images with mOnlyShow false give 4 cells, the last being the add tile;
        // nine images give 9; an empty list gives 1 only when mShowTips is set and mOnlyShow is
        // not.
        if (this.mImageList == null || (this.mImageList.isEmpty() && !this.mShowTips)) {
            return 0;
        }
        return (this.mImageList.size() >= 9 || this.mOnlyShow) ? this.mImageList.size() : this.mImageList.size() + 1;
    }

    public final boolean isMaxCount() {
        return this.mImageList.size() >= 9;
    }

    public final int getMaxCount() {
        return 9;
    }

    @Override
    public final ImageObject getItem(int position) {
        // position must be below the list size; the trailing add-tile position has no entry.
        return this.mImageList != null ? this.mImageList.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Cells are recycled: a new cell is inflated and its holder stored as the view tag, and a
        // recycled cell reuses that holder, which refreshItem also reads back.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(AppResourceIds.LayoutRes.layout_upload_image_item, null);
            mViewHolder.uploadImage = (ImageView) convertView.findViewById(AppResourceIds.IdRes.upload_image_view);
            mViewHolder.floatingLayout = (UploadImageFloatingLayor) convertView.findViewById(AppResourceIds.IdRes.upload_image_floating_layor);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.uploadImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A cell shows an image unless it is the last cell while the add tile is present. Example:
        // with 3 images getCount is 4, so position 3 is the add tile and positions 0 to 2 show
        // images.
        if (this.mImageList == null || this.mImageList.size() >= 9 || position != getCount() - 1 || this.mOnlyShow) {
            Bitmap bitmap;
            final ImageObject item = getItem(position);
            if (item != null) {
                if (item.mIsLocalPath) {
                    // An uploading image starts its overlay at 0; the progress-bean check below
                    // can replace that value in the same pass.
                    if (ImageObject.ImageState.UPLOADING.equals(item.mState)) {
                        mViewHolder.floatingLayout.setVisibility(View.VISIBLE);
                        mViewHolder.floatingLayout.setProgress(0);
                    } else {
                        mViewHolder.floatingLayout.setVisibility(View.GONE);
                    }
                    if (!this.mBitmapMap.containsKey(item.mLocalPath)) {
                        bitmap = ImageUtils.getThumb(this.mContext, Uri.parse(item.mLocalPath), 80, 80);
                        this.mBitmapMap.put(item.mLocalPath, bitmap);
                    } else {
                        bitmap = this.mBitmapMap.get(item.mLocalPath);
                    }
                    if (bitmap != null) {
                        mViewHolder.uploadImage.setImageBitmap(bitmap);
                    } else {
                        // A failed decode shows a transparent drawable, which also clears an image
                        // left over from a recycled cell.
                        mViewHolder.uploadImage.setImageDrawable(new ColorDrawable(0));
                    }
                    // Only the entry whose local path equals the bean's image URL gets progress. A
                    // value of exactly 100 marks it OK and hides the overlay. Any other value is
                    // shown as it is, after the cast to int.
                    if (this.mProcessBean != null && this.mImageList != null && this.mImageList.size() > 0 && position < this.mImageList.size() && this.mImageList.get(position).mLocalPath.equals(this.mProcessBean.getmImageUrl())) {
                        int uploadProgress = (int) this.mProcessBean.getmUploadProcess();
                        if (uploadProgress == 100) {
                            mViewHolder.floatingLayout.setVisibility(View.GONE);
                            item.mState = ImageObject.ImageState.OK;
                        } else {
                            mViewHolder.floatingLayout.setProgress(uploadProgress);
                        }
                    }
                } else if (!ImageObject.ImageState.DOWNLOADING.equals(item.mState)) {
                    mViewHolder.floatingLayout.setVisibility(View.GONE);
                    item.mState = ImageObject.ImageState.DOWNLOADING;
                    final ImageView imageView = mViewHolder.uploadImage;
                    Picasso.with(this.mContext).load(item.mUrl).placeholder(AppResourceIds.DrawableIds.default_thumb).error(new ColorDrawable(0)).into(imageView, new ImageLoadCallback(this, imageView, item, position));
                }
            }
        } else {
            // The add tile uses a fixed drawable and never shows the progress overlay.
            mViewHolder.uploadImage.setImageResource(AppResourceIds.DrawableIds.image_gridview_add_pic);
            mViewHolder.floatingLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Refreshes only the first entry whose local path matches the progress bean, through
     * refreshItem, instead of a full notifyDataSetChanged.
     */
    public final void onlyRefreshUploadFloating(AbsListView listView) {
        if (this.mProcessBean != null && this.mImageList != null && !this.mImageList.isEmpty()) {
            for (int index = 0; index < this.mImageList.size(); index++) {
                if (TextUtils.equals(this.mProcessBean.getmImageUrl(), this.mImageList.get(index).mLocalPath)) {
                    refreshItem(listView, index);
                    return;
                }
            }
        }
    }

    public final void refreshItem(AbsListView view, int position) {
        if (this.mImageList != null && !this.mImageList.isEmpty() && view != null) {
            // Children are indexed from the first visible position, so a cell scrolled out of view
            // gives null and is skipped; it gets its progress from getView when it is shown again.
            View v = view.getChildAt(position - view.getFirstVisiblePosition());
            if (v != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder != null) {
                    // Expects mProcessBean to be set, which onlyRefreshUploadFloating checks
                    // before calling. As in getView, exactly 100 marks the entry OK and hides the
                    // overlay.
                    int uploadProgress = (int) this.mProcessBean.getmUploadProcess();
                    if (uploadProgress == 100) {
                        holder.floatingLayout.setVisibility(View.GONE);
                        this.mImageList.get(position).mState = ImageObject.ImageState.OK;
                        return;
                    }
                    holder.floatingLayout.setProgress(uploadProgress);
                }
            }
        }
    }

    /**
     * Per-cell view references, stored as the cell's tag so lookups run only once per inflated
     * view.
     */
    public static final class ViewHolder {
        UploadImageFloatingLayor floatingLayout;
        ImageView uploadImage;
    }
}
