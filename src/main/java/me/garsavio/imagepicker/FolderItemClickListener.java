/*
 * Handles a tap on a folder row. It closes the popup, moves the tick to that folder, shows the
 * folder's name on the header button and loads the folder's images into the grid.
 */
package me.garsavio.imagepicker;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final ImagePickerActivity activity;

    FolderItemClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // 关闭popupWindow
        this.activity.mPopupWindow.dismiss();
        // 刷新文件夹的选择状态
        this.activity.mFolderAdapter.setCheckedIndex(position);
        // 更新头部按钮的文件夹名称
        final ImageFolder imageFolder = this.activity.mFolderAdapter.getItem(position);
        this.activity.mTVImageFolder.setText(imageFolder.getFolderName());
        // 刷新GridView
        this.activity.mAdapter.setImageUriList(imageFolder.getImageUriList());

        // The activity's all-images list is read back from the adapter, so it refers to the same
        // list the grid now shows.
        this.activity.mAllImageUriList = this.activity.mAdapter.getImageUriList();
    }
}
