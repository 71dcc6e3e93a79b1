/*
 * Loads images from a URL into an ImageView with Picasso, using one default image, either a Bitmap
 * or a resource id, as placeholder and as fallback. The default setters keep the two exclusive and
 * show the default at once, and a later setImageURL replaces it. autoFit, true unless changed or
 * overridden, decides whether the request is resized to the view.
 */
package me.garsavio.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class WebImageView extends ImageView {
    private boolean mAutoFit = true;

    private Bitmap mDefaultImage;
    private Integer mDefaultResourceId;

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * Convenience method, loads asynchronously without a callback
     */
    public void setImageURL(String url, Context context) {
        setImageURL(url, context, null);
    }

    /*
     * Loads synchronously when synchronous is true and the caller is off the main thread,
     * otherwise asynchronously
     */
    public void setImageURL(String url, Context context, boolean synchronous) {
        // Blocks the calling thread until Picasso returns, then shows the result on the view's
        // thread. On IOException or a null bitmap the default is shown, and with no default the
        // image is left unchanged.
        if (synchronous && Looper.myLooper() != Looper.getMainLooper()) {
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.with(context).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copied into a final local so the posted Runnable can read it.
            final Bitmap loaded = bitmap;
            post(new Runnable() {
                @Override
                public void run() {
                    if (loaded == null) {
                        if (mDefaultImage != null) {
                            setImageDrawable(new BitmapDrawable(context.getResources(), mDefaultImage));
                        } else if (mDefaultResourceId != null) {
                            setImageResource(mDefaultResourceId);
                        }
                    } else {
                        setImageBitmap(loaded);
                    }
                }
            });
        } else {
            // On the main thread, or when synchronous is false, the call falls through to the
            // asynchronous path without a callback, where fit and placeholder rules apply.
            setImageURL(url, context);
        }
    }

    public void setImageURL(String url, Context context, Callback callback) {
        // A null or empty URL does nothing: the current image stays and the callback is never
        // invoked.
        if (!TextUtils.isEmpty(url)) {
            RequestCreator requestCreator = Picasso.with(context).load(url);
            if (autoFit()) {
                // fit() waits for the view's layout and resizes to its bounds. The scale type then
                // picks the crop rule: FIT_CENTER, FIT_START and FIT_END scale inside, FIT_XY
                // stretches with neither, and every other type, such as CENTER or MATRIX, crops to
                // fill.
                requestCreator.fit();
                if (getScaleType() == ScaleType.FIT_CENTER || getScaleType() == ScaleType.FIT_START
                        || getScaleType() == ScaleType.FIT_END) {
                    requestCreator.centerInside();
                } else if (getScaleType() != ScaleType.FIT_XY) {
                    requestCreator.centerCrop();
                }
            }

            // The bitmap default wins over the resource id. With neither, no placeholder is set,
            // so the current image stays until the load finishes.
            if (mDefaultImage != null) {
                requestCreator.placeholder(new BitmapDrawable(context.getResources(), mDefaultImage));
            } else if (mDefaultResourceId != null) {
                requestCreator.placeholder(mDefaultResourceId);
            } else {
                requestCreator.noPlaceholder();
            }
            requestCreator.into(this, callback);
        }
    }

    protected boolean autoFit() {
        return mAutoFit;
    }

    public WebImageView setAutoFit(boolean autoFit) {
        // Read only when setImageURL builds a request, so a change affects the next load and not
        // one in progress. It returns this for chaining.
        mAutoFit = autoFit;
        return this;
    }

    public Bitmap getDefaultImage() {
        return mDefaultImage;
    }

    public void setDefaultImage(Bitmap defaultImage) {
        mDefaultImage = defaultImage;
        // Clearing the resource default makes the bitmap the only default. A null bitmap clears
        // the image shown.
        mDefaultResourceId = null;
        setImageBitmap(mDefaultImage);
    }

    public Integer getDefaultResourceId() {
        return mDefaultResourceId;
    }

    public void setDefaultResourceId(Integer defaultResourceId) {
        mDefaultResourceId = defaultResourceId;
        if (mDefaultImage != null) {
            // Clearing the bitmap default lets this resource be used as both placeholder and
            // fallback.
            mDefaultImage = null;
        }
        setImageResource(mDefaultResourceId);
    }
}
