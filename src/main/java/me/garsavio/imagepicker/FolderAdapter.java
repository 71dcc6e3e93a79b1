/*
 * Feeds the folder-choice list. Each row shows one ImageFolder's name, its image count, a 200x200
 * centre-cropped cover loaded by Picasso, and a tick if it sits at the checked index. The checked
 * index is the only selection state: setFolderList resets it to 0 whenever the new list is
 * non-empty, and setCheckedIndex rejects positions outside the list, so the list must be set
 * before a row is chosen. Row views are recycled through a FolderViewHolder stored as each view's
 * tag.
 */
package me.garsavio.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * list adapter
 *
 */
public final class FolderAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<ImageFolder> mFolderList;

    /**
     * Position of the row drawn with the tick, kept within the list bounds by setCheckedIndex.
     */
    private int mCheckedIndex = 0;

    public FolderAdapter(Context context) {
        this(context, new ArrayList<ImageFolder>());
    }

    public FolderAdapter(Context context, ArrayList<ImageFolder> folderList) {
        mContext = context;
        setFolderList(folderList);
    }

    @Override
    public final int getCount() {
        return mFolderList != null ? mFolderList.size() : 0;
    }

    @Override
    public final ImageFolder getItem(final int position) {
        return mFolderList != null ? mFolderList.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        FolderViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row already
        // carries its holder as its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_image_folder, parent, false);
            holder = new FolderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        ImageFolder imageFolder = getItem(position);

        holder.mTVFolderName.setText(imageFolder.getFolderName());
        holder.mTVImageCount.setText(mContext.getString(R.string.image_picker_folder_image_count, imageFolder.getImageCount()));
        // Only the checked row shows the tick, so a row recycled from another position must have
        // it hidden explicitly.
        holder.mIVSelected.setVisibility(position == getCheckedIndex() ? View.VISIBLE : View.GONE);

        // The cover is the folder's first image URI, scaled to 200x200 and centre-cropped, with
        // placeholder and error drawables shown while loading and on failure.
        com.squareup.picasso.Picasso.with(mContext)
                .load(Uri.parse(imageFolder.getFirstImageUri()))
                .placeholder(R.drawable.default_placeholder_image)
                .error(R.drawable.default_error_placeholder_image)
                .resize(200, 200)
                .centerCrop()
                .into(holder.mIVFirstImage);

        return convertView;
    }

    public final void setFolderList(ArrayList<ImageFolder> folderList) {
        // A null list becomes an empty one, so later size and index calls work on a real list.
        if (null == folderList) {
            mFolderList = new ArrayList<ImageFolder>();
        } else {
            mFolderList = folderList;
        }
        // An empty list keeps the previous index, because setCheckedIndex would reject 0 on an
        // empty list.
        if (!mFolderList.isEmpty()) {
            this.setCheckedIndex(0);
        }
        this.notifyDataSetChanged();
    }

    public final ArrayList<ImageFolder> getFolderList() {
        return mFolderList;
    }

    public final int getCheckedIndex() {
        return mCheckedIndex;
    }

    /**
     * 设置选中的index，默认为0
     *
     * @param index 默认为0
     */
    public final void setCheckedIndex(int index) {
        // For example, with 3 folders only 0, 1 and 2 pass, while 3 or -1 throw.
        if (index < 0 || index >= this.mFolderList.size()) {
            throw new IllegalArgumentException("checkedIndex must be >= 0 and < getFolderList().size()");
        }
        this.mCheckedIndex = index;
    }


    public static final class FolderViewHolder {
        public ImageView mIVFirstImage;
        public TextView mTVFolderName;
        public TextView mTVImageCount;
        public ImageView mIVSelected;

        public FolderViewHolder(@NonNull View view) {
            mIVFirstImage = (ImageView) view.findViewById(R.id.cell_image_folder_iv_firstimg);
            mTVFolderName = (TextView) view.findViewById(R.id.cell_image_folder_tv_folder_name);
            mTVImageCount = (TextView) view.findViewById(R.id.cell_image_folder_tv_folder_imagecount);
            mIVSelected = (ImageView) view.findViewById(R.id.cell_image_folder_iv_selected);
        }
    }

}
