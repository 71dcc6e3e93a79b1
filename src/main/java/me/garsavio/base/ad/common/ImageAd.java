/*
 * Adds nothing to WebImageView beyond its three constructors. It gives ads a separate view type,
 * on which CloseableImageAd builds its close throttling.
 */
package me.garsavio.base.ad.common;

import android.content.Context;
import android.util.AttributeSet;

import me.garsavio.base.image.WebImageView;

/**
 * 图片广告，继承自WebImageView
 *
 */
public class ImageAd extends WebImageView {


    public ImageAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageAd(Context context) {
        super(context);
    }

    public ImageAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
