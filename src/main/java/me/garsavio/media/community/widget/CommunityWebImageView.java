/*
 * Rewrites image URLs before loading so the server returns an image bounded by IMAGE_MAX_LENGTH,
 * and sizes the view from the loaded drawable. setImageURL passes the URL through processUrl,
 * which calls preProcessUrl to fill the base URL and size fields and then picks the base, a
 * zoomed-out or a cropped URL. onMeasure later scales the drawable to the available width and caps
 * the height.
 */
package me.garsavio.media.community.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Pattern;

import me.garsavio.base.image.WebImageView;

public class CommunityWebImageView extends WebImageView {

    public static int IMAGE_MAX_LENGTH = 480;
    public static int IMAGE_MIN_LENGTH = 240;

    /**
     * Matches only URLs ending in the w and h size query, so a URL that merely contains the query
     * elsewhere yields no size.
     */
    private static final String URL_PATTERN = ".+\\?imageView2/2/w/\\d+/h/\\d+";
    private static final String CUT_IMAGE_URL = "%s?imageView2/5/w/%d/h/%d";
    private static final String ZOOM_OUT_URL = "%s?imageView2/2/w/%d/h/%d";

    /**
     * Written by preProcessUrl and read right after by processUrl; a size of 0 means no size was
     * found in the URL.
     */
    private String mOriginUrl = null;
    private int mOriginWidth = 0;
    private int mOriginHeight = 0;


    public CommunityWebImageView(Context context) {
        super(context);
    }

    public CommunityWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityWebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Splits off the resize query to keep the base URL and reads width and height only when the
     * URL matches the pattern. For "a.jpg?imageView2/2/w/800/h/600" the params are w,800,h,600, so
     * indices 1 and 3 hold 800 and 600. Width and height are reset first, so a later URL without
     * size does not keep the previous values.
     */
    private void preProcessUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] urlPieces = url.split("\\?imageView2/2/");
            this.mOriginUrl = urlPieces[0];
            this.mOriginWidth = 0;
            this.mOriginHeight = 0;

            if (Pattern.matches(URL_PATTERN, url) && urlPieces.length == 2) {
                String[] params = urlPieces[1].split("/");
                try {
                    this.mOriginWidth = Integer.parseInt(params[1]);
                    this.mOriginHeight = Integer.parseInt(params[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Keeps small images as they are, zooms large ones out and crops those whose aspect ratio is too extreme.
    private String processUrl(final String url) {
        preProcessUrl(url);

        if (this.mOriginWidth > 0 && this.mOriginHeight > 0) {
            if (this.mOriginHeight > IMAGE_MAX_LENGTH || this.mOriginWidth > IMAGE_MAX_LENGTH) {

                // Integer division: the limit is 480 / 240 = 2. A 1000x300 image gives 1000 / 300
                // = 3 > 2, so it is cropped to 480x240. An 800x600 image gives 1 and 0, so it is
                // zoomed to 480x480. A ratio of 2.9 truncates to 2 and is zoomed, not cropped.
                if (this.mOriginHeight / this.mOriginWidth > IMAGE_MAX_LENGTH / IMAGE_MIN_LENGTH ||
                        this.mOriginWidth / this.mOriginHeight > IMAGE_MAX_LENGTH / IMAGE_MIN_LENGTH) {
                    return String.format(CUT_IMAGE_URL, this.mOriginUrl, IMAGE_MAX_LENGTH, IMAGE_MIN_LENGTH);
                } else {
                    return String.format(ZOOM_OUT_URL, this.mOriginUrl, IMAGE_MAX_LENGTH, IMAGE_MAX_LENGTH);
                }
            } else {
                // Both sides are at most 480, so the base URL is returned with the size query
                // removed.
                return this.mOriginUrl;
            }
        } else {
            return String.format(ZOOM_OUT_URL, this.mOriginUrl, IMAGE_MAX_LENGTH, IMAGE_MAX_LENGTH);
        }
    }

    @Override
    protected boolean autoFit() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable d = getDrawable();
        if (d != null) {
            int height = 0;
            int width = 0;
            int intHeight = d.getIntrinsicHeight();
            int intWidth = d.getIntrinsicWidth();
            // Example: a 720 width spec and a 240x360 drawable. Since 240 < 480, sWidth = 720 *
            // 240 / 480 = 360. The height is 360 * 360 / 240 = 540 > 480, so it becomes 480 and
            // the width 480 * 240 / 360 = 320.
            int sWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            if (intHeight > 0 && intWidth > 0) {
                if (intWidth < IMAGE_MAX_LENGTH) {
                    sWidth = (sWidth * intWidth / IMAGE_MAX_LENGTH);
                }
                width = sWidth;
                height = sWidth * intHeight / intWidth;

                if (height > IMAGE_MAX_LENGTH) {
                    height = IMAGE_MAX_LENGTH;
                    int scalePer = (height * intWidth / intHeight);
                    width = scalePer;
                }
            }
            // A drawable without an intrinsic size leaves width and height at 0, so the view
            // measures 0x0.
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setImageURL(String url, Context context) {
        String imageUrl = processUrl(url);
        super.setImageURL(imageUrl, context);
    }
}
