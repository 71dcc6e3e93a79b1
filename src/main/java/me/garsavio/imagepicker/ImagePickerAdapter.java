/*
 * Feeds the photo grid. When the options ask for a camera cell, it takes position 0 and every
 * image shifts one position later, so getItem, getItemId and unSelectItem apply that offset.
 * Picked images are kept by URI string in a list separate from the displayed one, so switching
 * folders does not clear them. setPhotoSelectParams must be called before the grid is counted or
 * drawn, since getCount, getItem and the pick checks read it without a null check. Cells report
 * back through PhotoActionListener and PreviewListener.
 */
package me.garsavio.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片
 *
 */
public final class ImagePickerAdapter extends BaseAdapter {

    private final static String tag = ImagePickerAdapter.class
            .getSimpleName();

    private Context mContext;

    // ListAdapter对应的数据
    private ArrayList<String> mImageUriList;

    /**
     * URIs of the picked images in pick order; its size is what the maximum-pick checks count.
     */
    private ArrayList<String> mPickedImageUri = new ArrayList<String>();

    // 图片选择参数实体
    private ImagePickerOptions.Builder mPhotoSelectParams;
    // 屏幕显示选择最大图片尺寸
    private int mImageSize = 180;

    // 单击回调
    PhotoActionListener mOnItemClick;

    /**
     * Optional; while it is null, taps on image cells do nothing.
     */
    PreviewListener mPreviewListener;

    public final void setPreviewListener(PreviewListener previewListener) {
        mPreviewListener = previewListener;
    }

    public ImagePickerAdapter(Context context) {
        this(context, new ArrayList<String>());
    }

    public ImagePickerAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mImageUriList = list;
        adjustItemSize();
    }

    public final void setImageUriList(ArrayList<String> imageList) {
        mImageUriList = imageList;
        notifyDataSetChanged();
    }

    public final void setOnItemClick(PhotoActionListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public final void setPhotoSelectParams(
            ImagePickerOptions.Builder photoSelectParams) {
        this.mPhotoSelectParams = photoSelectParams;
    }

    public final ArrayList<String> getImageUriList() {
        return mImageUriList;
    }

    public final ArrayList<String> getPickedImageUri() {
        return mPickedImageUri;
    }

    public final void setSelectedImage(ArrayList<String> selected) {
        mPickedImageUri = selected;
        notifyDataSetChanged();
    }

    /**
     * Adds first and then checks. With a maximum of 9 and 7 picked, adding 3 gives 10 and throws
     * IllegalArgumentException. A null list adds nothing but still runs the check.
     */
    public final void addPickedImageUri(ArrayList<String> selectedImgPath) {
        if (null != selectedImgPath) {
            mPickedImageUri.addAll(selectedImgPath);
        }
        if (mPickedImageUri.size() > this.mPhotoSelectParams.getMaxPickSize()) {
            throw new IllegalArgumentException("已选择的图片超过可选图片张数");
        }
        this.notifyDataSetChanged();
    }

    public final boolean contains(String imagePath) {
        return mImageUriList != null && mImageUriList.contains(imagePath);
    }

    public final int indexOf(String imagePath) {
        return mImageUriList != null ? mImageUriList.indexOf(imagePath) : -1;
    }

    public final int getCheckedCount() {
        return mPickedImageUri != null ? mPickedImageUri.size() : 0;
    }

    public final boolean isPicked(String imagePath) {
        return mPickedImageUri != null && mPickedImageUri.contains(imagePath);
    }

    private void adjustItemSize() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;

        // Thumbnail size is bucketed by screen width in pixels: 480 or less gives 120, up to 768
        // gives 180, and wider gives 240, so a 1080-pixel screen loads 240x240 thumbnails.
        if (widthPixels <= 480) {
            mImageSize = 120;
        } else if (widthPixels <= 768) {
            mImageSize = 180;
        } else {
            mImageSize = 240;
        }

    }

    @Override
    public final int getCount() {
        int count = mImageUriList != null ? mImageUriList.size() : 0;
        // The camera cell adds one position, so 10 images show as 11 cells.
        if (this.mPhotoSelectParams.isShowCamera()) {
            count = count + 1;
        }
        return count;
    }

    @Override
    public final String getItem(int position) {
        if (this.mPhotoSelectParams.isShowCamera()) {
            position = position - 1;
        }
        // Out-of-range positions return null; with the camera shown, position 0 maps to -1 and so
        // also returns null.
        return mImageUriList != null && position >= 0
                && position < mImageUriList.size() ? mImageUriList.get(position) : null;
    }

    /**
     * Flips the pick state of the cell showing imagePath, but only if that cell is on screen. With
     * the camera shown, image index 4 is grid position 5; if position 3 is the first visible one,
     * child 2 is used. An off-screen cell gives no child, and nothing changes.
     */
    public final void unSelectItem(String imagePath, AbsListView parent) {
        if (null != mImageUriList && !mImageUriList.isEmpty() && null != parent) {
            int index = indexOf(imagePath);
            if (index < 0) return;
            // The camera cell takes position 0, so images start one position later.
            if (this.mPhotoSelectParams.isShowCamera()) {
                index += 1;
            }
            int visiblePosition = parent.getFirstVisiblePosition();
            View convertView = parent.getChildAt(index - visiblePosition);
            if (null != convertView) {
                onPhotoCheckedChanged(convertView);
            }
        }
    }


    @Override
    public final long getItemId(int position) {
        // With the camera shown, the camera cell gets id -1 and each image id equals its index in
        // the image list.
        if (this.mPhotoSelectParams.isShowCamera()) {
            position -= 1;
        }
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {
        ImageViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.cell_image_picker, null);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // The camera cell hides its checkbox and gets a camera click listener instead of a preview
        // one.
        if (position == 0 && this.mPhotoSelectParams.isShowCamera()) {

            holder.mCheckBox.setVisibility(View.GONE);

            com.squareup.picasso.Picasso.with(mContext)
                    .load(R.drawable.image_picker_list_camera)
                    .noPlaceholder()
                    .fit().into(holder.mImageView);

            convertView.setOnClickListener(new CameraClickListener(this));

        } else {

            final String imagePath = getItem(position);

            holder.mCheckBox.setVisibility(View.VISIBLE);

            // Checked state is set on every bind, since a recycled view may still show another
            // image's state.
            holder.mCheckBox.setChecked(isPicked(imagePath));

            final CheckBox checkBox = holder.mCheckBox;
            // Each bind replaces the listener, so the captured URI matches the image the cell
            // currently shows.
            holder.mCheckBox.setOnClickListener(new PickCheckBoxClickListener(this, imagePath, checkBox, convertView));

            // 显示
            Uri imageUri = Uri.parse(imagePath);
            if (TextUtils.isEmpty(imageUri.getScheme())) {
                File file = new File(imagePath);
                if (file.exists()) {
                    imageUri = Uri.fromFile(file);
                }
            }
            com.squareup.picasso.Picasso.with(mContext)
                    .load(imageUri)
                    .centerCrop()
                    .resize(mImageSize, mImageSize)
                    .placeholder(R.drawable.default_placeholder_image)
                    .error(R.drawable.default_error_placeholder_image)
                    .into(holder.mImageView);
            // onPhotoCheckedChanged reads the image URI back from this tag, so it must be set on
            // every bind.
            holder.mImageView.setTag(imagePath);

            // The preview callback receives the grid position, including the camera offset.
            convertView.setOnClickListener(new PreviewPositionClickListener(this, position));
        }

        return convertView;
    }

    /**
     * Flips the pick state of the cell's image and its checkbox, then notifies the action
     * listener. A new pick over the limit is refused by checkImageOverCount, and then no
     * notification is sent.
     */
    protected final void onPhotoCheckedChanged(View child) {
        ImageViewHolder holder = (ImageViewHolder) child.getTag();
        String imagePath = (String) holder.mImageView.getTag();
        // 如果已经选中，则取出已选择列表
        if (isPicked(imagePath)) {
            mPickedImageUri.remove(imagePath);
            holder.mCheckBox.setChecked(false);
        } else {
            if (checkImageOverCount(holder.mCheckBox)) {
                return;
            }
            mPickedImageUri.add(imagePath);
            holder.mCheckBox.setChecked(true);
        }

        if (null != mOnItemClick) {
            mOnItemClick.onPhotoCheckedChanged();
        }

    }

    /**
     * When one more pick would exceed the maximum, it clears the box, warns the listener and
     * returns true. For example, with a maximum of 9 and 9 picked, 9 + 1 > 9 is refused, while 8
     * picked passes.
     */
    public final boolean checkImageOverCount(final CheckBox checkBox) {
        if (this.getCheckedCount() + 1 > this.mPhotoSelectParams.getMaxPickSize()) {

            checkBox.setChecked(false);
            if (null != mOnItemClick) {
                mOnItemClick.onTooMuchPhotoSelected();
            }
            return true;
        }
        return false;
    }

    public final static class ImageViewHolder {
        public CheckBox mCheckBox;
        public ImageView mImageView;

        public ImageViewHolder(View view) {
            mImageView = (ImageView) view.findViewById(R.id.cell_multi_photo_select_iv);
            mCheckBox = (CheckBox) view.findViewById(R.id.cell_multi_photo_select_cb);
        }
    }

    public interface PhotoActionListener {

        public void onPhotoCheckedChanged();

        public void onTooMuchPhotoSelected();

        void onClickCamera();

    }

    public final int getMaxPickSize() {
        return this.mPhotoSelectParams.getMaxPickSize();
    }

}
