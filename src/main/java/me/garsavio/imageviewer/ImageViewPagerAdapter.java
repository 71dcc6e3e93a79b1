/*
 * Pager adapter that builds one zoomable page per URI string. instantiateItem inflates the cell,
 * starts a Picasso load into its ImageViewTouch through ScaleTransformation, and registers an
 * ImageLoadCallback that records each position's result in mUrisResult. getItemPosition reads
 * those results, so notifyDataSetChanged (as ReloadClickListener calls) keeps loaded pages but
 * destroys and re-creates failed or unresolved ones, which restarts their loads. mPicassoSet
 * tracks the image views with requests so cancelDownloading can stop them together.
 */
package me.garsavio.imageviewer;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 大图浏览的adapter
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    protected Context mContext;
    /**
     * Image views whose loads may still be running: added in instantiateItem, removed in
     * destroyItem, and dropped by cancelDownloading.
     */
    protected Set<ImageViewTouch> mPicassoSet = new HashSet<ImageViewTouch>();
    // 图片的地址表
    protected List<String> mImageUris = new ArrayList<String>();
    /**
     * Load result per position, parallel to mImageUris: null while unknown, then REQUEST_IMAGE_SUC
     * or REQUEST_IMAGE_FAIL.
     */
    protected List<Integer> mUrisResult = new ArrayList<Integer>();
    public static final int REQUEST_IMAGE_SUC = 0;
    public static final int REQUEST_IMAGE_FAIL = 1;

    // 单击界面的事件
    protected ImageViewTouch.OnImageViewTouchSingleTapListener mSingleTapListener;

    /**
     * Pixel bounds read by ScaleTransformation; zero or less means no bound on that side, and with
     * both unset bitmaps are not downscaled.
     */
    int mMaxHeight = 0;
    int mMaxWidth = 0;

    public ImageViewPagerAdapter(Context context) {
        this(context, new ArrayList<String>());
    }

    public ImageViewPagerAdapter(Context context, List<String> uris) {
        mContext = context;
        setImageUris(uris);
    }

    @Override
    public int getCount() {
        // A null URI list counts as zero pages.
        return mImageUris != null ? mImageUris.size() : 0;
    }

    public List<String> getImageUris() {
        return mImageUris;
    }

    public void setImageUris(List<String> uris) {
        mImageUris = uris;
        if (mImageUris != null) {
            mUrisResult = new ArrayList<Integer>();
            // A new Integer array holds only nulls, so every position starts as unknown. When uris
            // is null, the previous result list is kept.
            Integer[] res = new Integer[mImageUris.size()];
            mUrisResult.addAll(Arrays.asList(res));
        }
    }

    public void setSingleTapListener(ImageViewTouch.OnImageViewTouchSingleTapListener singleTapListener) {
        this.mSingleTapListener = singleTapListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Read by ScaleTransformation, which stops doubling once the factor exceeds this. The largest
     * factor reached is therefore 16.
     */
    public int getMaxScale() {
        return 8;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {
        View layout =
                LayoutInflater.from(mContext).inflate(R.layout.cell_viewpager,
                        parent, false);
        // The position tag lets getItemPosition find this page's load result.
        layout.setTag(position);

        final ImageViewTouch imageView =
                (ImageViewTouch) layout
                        .findViewById(R.id.viewpager_imageview);
        // 点击的消失的效果
        imageView.setSingleTapListener(mSingleTapListener);
        // 设置图片展现模式
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.resetMatrix();
        imageView.resetDisplay();

        final ProgressBar progressBar =
                (ProgressBar) layout
                        .findViewById(R.id.viewpager_imageview_progressbar);
        // The progress bar shows and the reload button hides until ImageLoadCallback reports the
        // outcome.
        progressBar.setVisibility(View.VISIBLE);
        // 重新下载的按钮
        final TextView reloadView = (TextView) layout
                .findViewById(R.id.image_viewpager_tv_reload);
        reloadView.setOnClickListener(new ReloadClickListener(this));
        reloadView.setVisibility(View.GONE);

        String url = mImageUris.get(position);

        ImageLoadCallback callback = new ImageLoadCallback(this, position,
                progressBar, reloadView);

        // A string with no scheme, such as /sdcard/a.jpg, becomes a file Uri when that file
        // exists. Otherwise it goes to Picasso unchanged.
        Uri uri = Uri.parse(url);
        //如果不能根据Uri确定图片则进一步获取文件,可能是一个sdcard上的路径
        if (TextUtils.isEmpty(uri.getScheme())) {
            File f = new File(url);
            if (f.exists()) {
                uri = Uri.fromFile(f);
            }
        }
        RequestCreator builder = Picasso.with(mContext)
                .load(uri).noFade().tag(url)
                .placeholder(R.drawable.default_placeholder_image)
                .error(R.drawable.default_error_placeholder_image);
        // 图片缩放
        builder.transform(new ScaleTransformation(this));
        // The load runs asynchronously and the callback fires later. The max bounds are read only
        // when the transform runs, so pages already loaded keep their earlier scaling.
        builder.into(imageView, callback);

        mPicassoSet.add(imageView);

        parent.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object view) {
        View layout = (View) view;
        parent.removeView(layout);

        ImageView imageView = (ImageView) layout
                .findViewById(R.id.viewpager_imageview);
        // Clears the bitmap and cancels the pending request, so a removed page is not filled by a
        // late load.
        imageView.setImageBitmap(null);
        Picasso.with(mContext).cancelRequest(imageView);

        mPicassoSet.remove(imageView);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = (Integer) ((View) object).getTag();
        // Only a page with a recorded success keeps its place. A failed or still-null result
        // returns POSITION_NONE, so the pager destroys and re-creates the page and a fresh load
        // starts.
        if (index < mUrisResult.size() && mUrisResult.get(index) != null
                && mUrisResult.get(index).intValue() != REQUEST_IMAGE_FAIL) {
            return super.getItemPosition(object);
        }
        return POSITION_NONE;
    }

    /**
     * Removes only the URI; mUrisResult keeps its length, so results after the index shift out of
     * step with their pages. An out-of-range index returns null.
     */
    public String remove(int index) {
        if (index >= 0 && index < mImageUris.size()) {
            return mImageUris.remove(index);
        }
        return null;
    }

    /**
     * Cancels every tracked request, then drops the set, making this a one-time teardown call.
     */
    public void cancelDownloading() {
        for (ImageViewTouch iv : mPicassoSet) {
            Picasso.with(mContext).cancelRequest(iv);
        }
        mPicassoSet = null;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }
}
