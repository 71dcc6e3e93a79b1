/*
 * Loads a photo downsampled to limit memory, shows it in a CropImageView held to the requested
 * aspect, and on save writes the chosen rectangle to a JPEG in the cache directory on a worker
 * thread. The worker's result comes back to the main thread through mHandler, and onSaved then
 * sets the result and finishes. A LifeCycleDismissListener registers itself in mListeners, so
 * onDestroy can close the progress dialog if the activity goes first. mBitmap is set once in
 * onCreate and is the source every crop reads.
 */
package me.garsavio.base.activity.imagecrop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.base.AppResources;

/**
 * 裁剪图片. Takes the photo Uri ("hp1") and the frame's aspect ratio ("hp3":"hp4"); returns the
 * cropped JPEG's file Uri under "image-path".
 */
public class ImageCropActivity extends FragmentActivity {

    public static final String ARG_IMAGE_URI = "hp1";
    public static final String ARG_SCALE = "hp2";
    public static final String ARG_ASPECT_X = "hp3";
    public static final String ARG_ASPECT_Y = "hp4";
    public static final String RESULT_IMAGE_PATH = "image-path";

    /**
     * Told when this activity is destroyed, so work it started can let go of its windows.
     */
    interface LifeCycleListener {
        void onActivityDestroyed(ImageCropActivity activity);
    }

    private final List<LifeCycleListener> mListeners = new ArrayList<LifeCycleListener>();
    private final Handler mHandler = new Handler();
    private CropImageView mImageView;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_image_crop_base);
        mImageView = (CropImageView) findViewById(AppResources.IdIds.image_crop_iv_image);
        // Missing aspect extras default to 1 and 1, so a caller that passes neither gets a 1:1
        // frame.
        mImageView.setAspect(getIntent().getIntExtra(ARG_ASPECT_X, 1), getIntent().getIntExtra(ARG_ASPECT_Y, 1));
        findViewById(AppResources.IdIds.image_crop_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(AppResources.IdIds.image_crop_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        String uri = getIntent().getStringExtra(ARG_IMAGE_URI);
        // A missing extra and an unreadable image both leave mBitmap null.
        mBitmap = uri == null ? null : loadBitmap(Uri.parse(uri));
        if (mBitmap == null) {
            Toast.makeText(this, getString(AppResources.StringRes.image_crop_load_failed), Toast.LENGTH_SHORT).show();
            finish();
            // finish only schedules the close, so the return is needed to keep the null bitmap
            // from reaching the view below.
            return;
        }
        mImageView.setImageBitmapResetBase(mBitmap);
    }

    /**
     * Reads the photo at most about 1600 pixels on its longer side.
     */
    private Bitmap loadBitmap(Uri uri) {
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            android.graphics.BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample until the longer side fits. For a 4000x3000 photo: 4000/1 and
            // 4000/2=2000 are over 1600, 4000/4=1000 is not, so sample is 4 and the decode is
            // about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1600) {
                sample *= 2;
            }
            // A fresh Options drops inJustDecodeBounds, and the stream is opened again because the
            // first pass consumed it.
            options = new android.graphics.BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            // I/O errors and runtime failures both end as null, which onCreate shows as a load
            // failure.
            e.printStackTrace();
            return null;
        }
    }

    final void onSaveClicked() {
        final Rect crop = mImageView.getCropRect();
        // A missing or empty rectangle is refused before any dialog or thread starts.
        if (crop == null || crop.width() <= 0 || crop.height() <= 0) {
            Toast.makeText(this, getString(AppResources.StringRes.image_crop_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // The timestamp gives each save its own file name in the cache directory.
        final File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // The last argument makes the dialog not cancelable, so the user cannot dismiss it while
        // the crop is written.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(AppResources.StringRes.image_crop_saving), true, false);
        // The LifeCycleDismissListener constructor registers itself with this activity before the
        // thread starts, so a destroy during the save still closes the dialog.
        new Thread(new LifeCycleDismissListener(this, new Runnable() {
            @Override
            public void run() {
                final boolean saved = saveCrop(crop, file);
                // onSaved works on views, so it is posted back to the main thread instead of
                // running on the worker.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSaved(saved ? file : null);
                    }
                });
            }
        }, dialog, mHandler)).start();
    }

    private boolean saveCrop(Rect crop, File file) {
        OutputStream out = null;
        try {
            // The crop rectangle is used directly as coordinates in mBitmap, the downsampled
            // bitmap; a rectangle past its edges throws and is caught below as false.
            Bitmap cropped = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
            out = new FileOutputStream(file);
            // JPEG at quality 90; compress returning false is reported the same way as an
            // exception.
            return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path, and a close error is only logged, so the result
            // already chosen stands.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void onSaved(File file) {
        // The save can finish after the user has left; a finishing activity gets no toast and no
        // result.
        if (isFinishing()) {
            return;
        }
        if (file == null) {
            Toast.makeText(this, getString(AppResources.StringRes.image_crop_save_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The result carries a file-scheme Uri string built from the cached JPEG.
        data.putExtra(RESULT_IMAGE_PATH, Uri.fromFile(file).toString());
        setResult(RESULT_OK, data);
        finish();
    }

    void addLifeCycleListener(LifeCycleListener listener) {
        // The contains check keeps one listener from being called twice on destroy.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void removeLifeCycleListener(LifeCycleListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates a copy, so a listener can remove itself during its callback without a
        // ConcurrentModificationException.
        for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(mListeners)) {
            listener.onActivityDestroyed(this);
        }
    }
}
