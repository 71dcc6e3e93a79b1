/*
 * Builds thumbnail URLs by adding image-processing parameters to an image path. This happens only
 * when the CDN type from DailyRequestManager's local data equals TYPE_FOR_QINIU. The CDN type is
 * read into a static field when an instance is built. The instance is held through a
 * SoftReference, so a new instance, with a fresh read, comes only after the old one is collected.
 * Paths that already carry size parameters come back unchanged.
 */
package me.garsavio.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.SoftReference;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;

public final class ImageUrlUtils {
    public static final int DEFAULT_HEIGHT = 105;
    public static final int DEFAULT_WIDTH = 87;
    private static final String IMAGE_MOGR_MODE = "/thumbnail/";
    private static final String IMAGE_MOGR_MODE_PARAMS = "%sx%s!";
    private static final String IMAGE_VIEW_MODE = "1";
    private static final String IMAGE_VIEW_MODE_HEIGHT = "/h/";
    private static final String IMAGE_VIEW_MODE_WIDTH = "/w/";
    private static final String IMAGE_VIEW_TYPE1 = "?imageView2/";
    private static final String IMAGE_VIEW_TYPE2 = "?imageMogr2/";
    public static final String TYPE_FOR_QINIU = "qiniu";
    private static String sCdnType;
    private static final String tag = "ImageUrlUtils";
    private static SoftReference<ImageUrlUtils> sImageUtils = null;

    public static ImageUrlUtils getInstance() {
        // The reference may be missing or its referent collected; either way a new instance is
        // built.
        if (sImageUtils == null || sImageUtils.get() == null) {
            sImageUtils = new SoftReference(new ImageUrlUtils());
        }
        return (ImageUrlUtils) sImageUtils.get();
    }

    private ImageUrlUtils() {
        sCdnType = getCdnType();
    }

    public final String getCdnType() {
        DailyRequestData localData = DailyRequestManager.getInstance().getLocalData();
        if (!(localData == null || TextUtils.isEmpty(localData.cdnType))) {
            return localData.cdnType;
        }
        return "";
    }

    public final String getCommonThumbnailUrl(Context context, String originPath) {
        // Uses the DEFAULT_WIDTH and DEFAULT_HEIGHT values, 87 and 105 dp, converted to pixels.
        return getThumbnailUrl(originPath, AppUtils.dpToPx(context.getApplicationContext(), 87.0f), AppUtils.dpToPx(context.getApplicationContext(), 105.0f));
    }

    public final String getThumbnailUrl(String originPath, int width, int height) {
        String thumbViewMode = originPath;
        // An empty path, a size that is not positive, or any other CDN type returns originPath
        // unchanged.
        if(!TextUtils.isEmpty(originPath) && width > 0 && height > 0 && "qiniu".equals(sCdnType)){
            // For example, with width 200 and height 300, "a.jpg?imageView2/" becomes
            // "a.jpg?imageView2/1/w/200/h/300", unless the path already holds /w/ or /h/.
            if(originPath.contains(IMAGE_VIEW_TYPE1)){
                if (!originPath.contains(IMAGE_VIEW_MODE_WIDTH)
                        && !originPath.contains(IMAGE_VIEW_MODE_HEIGHT)){
                    thumbViewMode = originPath
                            + IMAGE_VIEW_MODE
                            + IMAGE_VIEW_MODE_WIDTH
                            + width + IMAGE_VIEW_MODE_HEIGHT
                            + height;
                }
            } else if ((originPath.contains(IMAGE_VIEW_TYPE2))) {
                // "a.jpg?imageMogr2/auto-orient" becomes
                // "a.jpg?imageMogr2/auto-orient/thumbnail/200x300!", unless the path already holds
                // /thumbnail/.
                if (!originPath.contains(IMAGE_MOGR_MODE)){
                    thumbViewMode = originPath + IMAGE_MOGR_MODE
                            + String.format(IMAGE_MOGR_MODE_PARAMS, width, height);
                }
            } else if (!originPath.contains("?")){
                // A path with no query gets a full view query: "a.jpg" becomes
                // "a.jpg?imageView2/1/w/200/h/300". A path with any other query is left unchanged.
                thumbViewMode = originPath + IMAGE_VIEW_TYPE1
                        + IMAGE_VIEW_MODE + IMAGE_VIEW_MODE_WIDTH
                        + width + IMAGE_VIEW_MODE_HEIGHT
                        + height;
            }
        }
        return thumbViewMode;
    }
}
