/*
 * Picasso callback for a remote thumbnail in UploadImageAdapter. On success it turns the
 * ImageView's drawable into a bitmap, saves it under a name derived from the image URL, points the
 * ImageObject at that file, marks it OK and refreshes the adapter; a null bitmap or any exception
 * marks it ERROR instead.
 */
package me.garsavio.media.community.viewholder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import java.io.File;

import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ImageObject;

final class ThumbLoadCallback implements Callback {
    final ImageObject imageItem;
    final ImageView imageView;
    final int position;
    final UploadImageAdapter adapter;

    ThumbLoadCallback(UploadImageAdapter adapter, ImageView imageView, ImageObject imageItem, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageItem = imageItem;
        this.position = position;
    }

    @Override
    public final void onSuccess() {
        try {
            Bitmap bitmap = ImageUtils.drawableToBitmap(this.imageView.getDrawable());
            if (bitmap != null) {
                // Store the downloaded image locally so the item can be handled as a local file
                File myCaptureFile = new File(StorageUtils.savePic(bitmap, HostConfig.getLocalMediaFileName(this.imageItem.mUrl)));
                this.imageItem.mLocalPath = Uri.fromFile(myCaptureFile).toString();
                this.imageItem.mIsLocalPath = true;
                this.imageItem.mState = ImageObject.ImageState.OK;
                this.adapter.notifyDataSetChanged();
                new StringBuilder("loaded : pos=").append(this.position).append(", url=").append(this.imageItem.mUrl);
            } else {
                onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder("loaded : pos=").append(this.position).append("e:").append(e.toString());
            onError();
        }
    }

    @Override
    public final void onError() {
        // ERROR differs from DOWNLOADING, so the next getView for this item starts a new load.
        this.imageItem.mState = ImageObject.ImageState.ERROR;
    }
}
