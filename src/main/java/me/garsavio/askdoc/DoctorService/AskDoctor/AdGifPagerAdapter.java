/*
 * Supplies ViewPager pages for a list of ad URLs: a GifTextureView for URLs ending in .gif and a
 * WebImageView for all others. GIF pages are filled asynchronously. instantiateItem adds an empty
 * GifTextureView and queues a GifLoadTask on the adapter's single-thread executor, so downloads
 * run one at a time in submission order. When a task finishes, its done() hands the downloaded
 * ByteBuffer to the view, provided that view is still reachable.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.ToastHelper;

import pl.droidsonroids.gif.GifTextureView;
import pl.droidsonroids.gif.InputSource;

public class AdGifPagerAdapter extends PagerAdapter {

    private static final class GifLoadTask extends FutureTask<ByteBuffer> {
        /**
         * Weak so that a queued or running download does not keep a page's view alive after the
         * pager drops it; done() skips the update once the reference is cleared.
         */
        private WeakReference<GifTextureView> viewRef;

        GifLoadTask(GifTextureView view, String gifUrl) {
            super(new GifBytesCallable(gifUrl));
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected final void done() {
	        GifTextureView currentView = viewRef.get();
            if (currentView != null) {
	            // TextureView content is drawn only in a hardware-accelerated window, so in that
	            // case the downloaded bytes are discarded after the toast.
	            if (!currentView.isHardwareAccelerated()) {
		            ToastHelper.getInstance(currentView.getContext()).showToast("please enable HardwareAccelerated!!!");
		            return;
	            }

                try {
	                currentView.setInputSource(new InputSource.DirectByteBufferSource(get()));
                } catch (InterruptedException cancellation) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                }
            }
        }
    }

    private Context mContext;
    private ArrayList<String> mAds;

    public AdGifPagerAdapter(Context context, ArrayList<String> ads) {
        mContext = context;
        mAds = ads;
    }

	private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public int getCount() {
        return mAds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = mAds.get(position);
        View view;
        if (isGif(url)) {
            GifTextureView textureView = new GifTextureView(mContext);
            downloadGif(textureView, url);
            container.addView(textureView);
            view = textureView;
        } else {
            WebImageView imageView = new WebImageView(mContext);
	        imageView.setImageURL(url, mContext);
            container.addView(imageView);
            view = imageView;
        }
        return view;
    }

	private void downloadGif(GifTextureView view, String gifUrl) {
		executorService.submit(new GifLoadTask(view, gifUrl));
    }

    private boolean isGif(String url) {
        // This is a case-sensitive suffix test on the whole string, so "a.GIF" or "a.gif?x=1" goes
        // to WebImageView.
        return url.endsWith(".gif");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
