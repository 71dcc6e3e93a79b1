/*
 * Handles taps on the image upload grid. Most taps open the image viewer on the tapped picture. A
 * tap on the last cell starts picking a new image instead, but only while the grid is editable and
 * below its maximum count. Images that are still uploading, failed or downloading show a toast
 * instead of opening the viewer.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.data.ImageObject;

final class ImageGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    ImageGridItemClickListener(UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // The last cell acts as the add cell only when the adapter is not full and the grid is not
        // show-only. For example, with a count of 3 under the maximum, position 2 starts an
        // upload, while positions 0 and 1 open the viewer.
        if (this.fragment.mImageGridViewAdapter.isMaxCount() || position != this.fragment.mImageGridViewAdapter.getCount() - 1 || this.fragment.mOnlyShow) {
            // show large image
            ImageObject.ImageState state = this.fragment.mImageGridViewAdapter.getItem(position).mState;
            if (ImageObject.ImageState.UPLOADING.equals(state)) {
                this.fragment.showToast(AppResourceIds.StringRes2.problem_init_photo_can_not_check);
            } else if (ImageObject.ImageState.ERROR.equals(state)) {
                this.fragment.showToast("图片加载失败");
            } else if (ImageObject.ImageState.DOWNLOADING.equals(state)) {
                this.fragment.showToast("图片正在下载，暂时无法查看");
            } else {
                // One entry per grid image, its local path or else its URL, so the index matches.
                ArrayList<String> uris = new ArrayList<>();
                for (ImageObject item : this.fragment.mImageGridViewAdapter.getImageList()) {
                    uris.add(item.mIsLocalPath ? item.mLocalPath : item.mUrl);
                }
                // Viewer arguments are given as alternating key and value pairs. They are: no
                // alert, the image list, a start index equal to the tapped position, and deletion
                // allowed only when the grid is editable.
                Object[] common_extra = new Object[] {
                        "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_SHOW_ALERT", false,
                        "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", uris,
                        "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", position,
                        "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE", (this.fragment.mOnlyShow ? false : true),
                };
                // Started for a result with request code REQCODE_DELETE, so the fragment can handle
                // deletions made in the viewer.
                NV.or(this.fragment, UploadImageGridViewFragment.REQCODE_DELETE, ImageViewPagerActivity.class, common_extra);
            }
        } else {
            this.fragment.uploadImage(this.fragment.mSelectImageListener);
        }
    }

    final UploadImageGridViewFragment fragment;
}
