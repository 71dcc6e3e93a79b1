/*
 * Sizes a web image from a width and height written into its URL, then loads it through the base
 * class. parseUrl fills the origin size. calculateFinallyWH shrinks it so the longer side is at
 * most 410 px, keeping the aspect ratio. changeImageLayout can then apply that size to the layout
 * params. A separate helper reads the pixel size of a local content Uri without decoding the
 * image.
 */
package me.garsavio.live.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.DensityUtil;

/**
 * Description: 用户上传图片不做适配，用这个
 */
public class LiveWebImageView extends WebImageView {

    private static final String tag = "LiveWebImageView";
    /**
     * Origin size is what the URL states; the final size is that size after scaling. All four stay
     * 0 when nothing can be parsed.
     */
    private String mOriginUrl = null;
    private int mOriginWidth = 0;
    private int mOriginHeight = 0;
    private int mFinallyWidth = 0;
    private int mFinallyHeight = 0;
    private static final int DEFAULT_HEIGHT = 210;
    private static final int DEFAULT_WIDTH = 174;
    /**
     * Caps used by calculateFinallyWH: only the longer side is limited to 410, and the other side
     * is scaled by the same ratio.
     */
    public static final int IMAGE_MAX_HEIGHT = 410, IMAGE_MAX_WIDTH = 410 ;
    public static final int IMAGE_MIN_HEIGHT = 270, IMAGE_MIN_WIDTH = 160;

    public LiveWebImageView(Context context) {
        super(context);
    }

    public LiveWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets image url.
     *
     * @param url           the target imageURL.
     * @param container     the container Context.
     * @param autoFitByFUrl whether to resize the layout to the size parsed from the url.
     */
    @Override
    public void setImageURL(String url, Context container, boolean autoFitByFUrl) {
        // Must run before changeImageLayout, which reads the final size set here.
        getWidthAndHeight(url);
        if (autoFitByFUrl) changeImageLayout(container);
        super.setImageURL(url, container);
    }

    /**
     * The base class asks this; the answer is always false.
     */
    @Override
    protected boolean autoFit() {
        return false;
    }

    /**
     * 计算微讲堂图片最终显示的宽、高
     *
     * @param fUrl
     */
    public void getWidthAndHeight(String fUrl) {
        parseUrl(fUrl);
        // An empty url leaves the previous origin size as it is, so the final size is recomputed
        // from the last parsed URL.
        int[] wh = calculateFinallyWH(mOriginWidth, mOriginHeight);
        if (wh != null && wh.length > 0) {
            mFinallyWidth = wh[0];
            mFinallyHeight = wh[1];
        }
    }

    /**
     * Returns {width, height}, or {0, 0} if the Uri cannot be opened.
     */
    public int[] getLocalWidthAndHeight(Context context, Uri uri) {
        int[] wAndH = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read into options, so no pixel data is allocated for the image.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        InputStream inputStream;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return wAndH;
        }
        try {
            NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        wAndH[0] = options.outWidth;
        wAndH[1] = options.outHeight;
        return wAndH;
    }

    /**
     * Always returns a two-element array. Example: 820x600 is wider, so height becomes
     * (int)(600*410/820)=300 and width 410, giving {410, 300}. For 300x900, width becomes
     * (int)(300*410/900)=136, giving {136, 410}.
     */
    public int[] calculateFinallyWH(int originWidth, int originHeight) {
        int[] wh = new int[2];
        if (originWidth > 0 && originHeight > 0) {
            // A square image takes the width branch; the height branch would give the same result.
            if (originWidth >= originHeight) {
                if (originWidth > IMAGE_MAX_WIDTH) {
                    // Multiplying by a double before dividing keeps the fraction, and the cast
                    // then truncates it.
                    originHeight = (int) (originHeight * (IMAGE_MAX_WIDTH * 1.0) / originWidth);
                    originWidth = IMAGE_MAX_WIDTH;
                }
            } else {
                if (originHeight > IMAGE_MAX_HEIGHT) {
                    originWidth = (int) (originWidth * (IMAGE_MAX_HEIGHT * 1.0) / originHeight);
                    originHeight = IMAGE_MAX_HEIGHT;
                }
            }
        } else {
            // A zero or negative side makes both results 0, and changeImageLayout then skips
            // resizing.
            originWidth = 0;
            originHeight = 0;
        }
        wh[0] = originWidth;
        wh[1] = originHeight;
        return wh;
    }

    /**
     * The parent must give this view RelativeLayout params, because they are cast without a check.
     */
    private void changeImageLayout(Context context) {
        if (mFinallyHeight <= 0 || mFinallyWidth <= 0) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The final size goes from px to dip and back to px, so the result depends on
        // DensityUtil's rounding.
        params.height = DensityUtil.dip2px(context, DensityUtil.px2dip(context, mFinallyHeight));
        params.width = DensityUtil.dip2px(context, DensityUtil.px2dip(context, mFinallyWidth));
        LiveWebImageView.this.setLayoutParams(params);
    }


    public int getOriginWidth() {
        return mOriginWidth;
    }

    public int getOriginHeight() {
        return mOriginHeight;
    }


    public int getFinallyWidth() {
        return mFinallyWidth;
    }

    public int getFinallyHeight() {
        return mFinallyHeight;
    }

    /**
     * Reads width and height from a url like name_w300_h200.jpg. Both markers must appear after
     * index 0, or both fields are 0.
     */
    private void parseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The fields are reset only for a non-empty url, so a URL without markers leaves both
            // at 0.
            mOriginWidth = 0;
            mOriginHeight = 0;
            ArrayList<String> w = new ArrayList<>();
            ArrayList<String> h = new ArrayList<>();
            // step 1 截取宽度
            int wStart = url.lastIndexOf("_w");
            // lastIndexOf means the last "_w" and "_h" in the URL are used, even if the path
            // contains earlier ones.
            int hStart = url.lastIndexOf("_h");
            if (wStart > 0 && hStart > wStart) {
                wStart += 2;
                // Everything between "_w" and "_h" must be digits; any other character abandons
                // parsing before the width is set. If "_h" comes before "_w", nothing is parsed.
                char[] wStr = url.substring(wStart, hStart).toCharArray();
                boolean ret = true;
                for (char aWStr : wStr) {
                    ret = Pattern.matches("\\d", String.valueOf(aWStr));
                    if (ret) {
                        w.add(String.valueOf(aWStr));
                    } else {
                        return;
                    }
                }
                // An empty run of digits, as in "_w_h200", turns into "0" through getWAndH, so the
                // width is 0 and the height is still parsed.
                mOriginWidth = Integer.parseInt(getWAndH(w));
                // step 2 截取高度
                int endCur = hStart + 2;
                // Unlike the width, height digits stop at the first non-digit. For
                // "a_w300_h200.jpg" the width is 300 and the height is 200, ending at '.'.
                for (char curChar : url.substring(endCur).toCharArray()) {
                    ret = Pattern.matches("\\d", String.valueOf(curChar));
                    if (ret) {
                        h.add(String.valueOf(curChar));
                    } else {
                        break;
                    }
                }
                // Digit runs too long for an int make Integer.parseInt throw
                // NumberFormatException.
                mOriginHeight = Integer.parseInt(getWAndH(h));
            }
        }
    }

    /**
     * Joins the digit characters in order; an empty list gives "0", so parseInt always gets a
     * numeric string.
     */
    private String getWAndH(ArrayList<String> list) {
        String s = "";
        for (String aW : list) {
            s += aW;
        }
        return TextUtils.isEmpty(s) ? "0" : s;
    }
}
