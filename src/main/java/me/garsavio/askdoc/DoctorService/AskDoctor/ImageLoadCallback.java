/*
 * Picasso callback for one remote image in ImageGridAdapter. On success it turns the drawable now
 * in the ImageView into a bitmap and saves it under a file name that HostConfig gives for the URL.
 * The ImageObject then becomes a local entry in state OK, keeping its mUrl, and the adapter is
 * notified so the cell is rebound as a cached thumbnail. A null bitmap or any exception during
 * this goes to onError.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import java.io.File;

import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ImageObject;

final class ImageLoadCallback implements Callback {
    final ImageGridAdapter adapter;
    final ImageView imageView;
    final ImageObject item;
    final int position;

    ImageLoadCallback(ImageGridAdapter adapter, ImageView imageView, ImageObject item, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onSuccess() {
        try {
            Bitmap bmp = ImageUtils.drawableToBitmap(this.imageView.getDrawable());
            if (bmp != null) {
                String localPath = StorageUtils.savePic(bmp, HostConfig.getLocalMediaFileName(this.item.mUrl));
                this.item.mLocalPath = Uri.fromFile(new File(localPath)).toString();
                this.item.mIsLocalPath = true;
                this.item.mState = ImageObject.ImageState.OK;
                this.adapter.notifyDataSetChanged();
                new StringBuilder("loaded : pos=").append(this.position).append(", url=").append(this.item.mUrl);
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
        // The entry stays remote in ERROR state, which is not DOWNLOADING, so
        // ImageGridAdapter.getView starts a new load on the next bind.
        this.item.mState = ImageObject.ImageState.ERROR;
    }
}
