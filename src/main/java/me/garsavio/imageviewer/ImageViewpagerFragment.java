package me.garsavio.imageviewer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的Fragment：一个可缩放图片的ViewPager
 */
public class ImageViewpagerFragment extends Fragment {

    /**
     * 单击图片时是否关闭大图浏览，ClickDisappearListener 读取
     */
    boolean mClickDisappeared = false;

    protected ScrollViewPager mViewPager;
    protected ImageViewPagerAdapter mAdapter;
    private List<String> mImageUris = new ArrayList<String>();
    private int mStartIndex = 0;
    private OnPageSelectedListener mOnPageSelectedListener;

    /**
     * Takes effect when the view is built, or at once if it already is.
     */
    public void setImageUris(List<String> uris, int startIndex) {
        // The list is kept, not copied. The activity relies on removals here showing in its own
        // list. Null gives an empty list.
        mImageUris = uris == null ? new ArrayList<String>() : uris;
        mStartIndex = startIndex;
        if (mAdapter != null) {
            mAdapter.setImageUris(mImageUris);
            mAdapter.notifyDataSetChanged();
            // Runs only once the view exists; before that, onCreateView applies mStartIndex.
            mViewPager.setCurrentItem(startIndex, false);
        }
    }

    public void setClickDisappeared(boolean clickDisappeared) {
        mClickDisappeared = clickDisappeared;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewpager, container, false);
        mViewPager = (ScrollViewPager) view.findViewById(R.id.image_viewpager_viewpager);
        mAdapter = new ImageViewPagerAdapter(getActivity(), mImageUris);
        // Decoded images are scaled down to about the screen size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mAdapter.setMaxWidth(metrics.widthPixels);
        mAdapter.setMaxHeight(metrics.heightPixels);
        mAdapter.setSingleTapListener(new ClickDisappearListener(this));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPageSelectedListener != null) {
                    mOnPageSelectedListener.onPageSelected(position);
                }
            }
        });
        // The pager starts on page 0, so only a later start that is in range needs moving.
        if (mStartIndex > 0 && mStartIndex < mAdapter.getCount()) {
            mViewPager.setCurrentItem(mStartIndex, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Downloads stop with the view. Without an adapter, setImageUris and removeCurrentItem
        // only update the list until the view is rebuilt.
        if (mAdapter != null) {
            mAdapter.cancelDownloading();
            mAdapter = null;
        }
    }

    /**
     * The index of the page shown, 0 before the view is built.
     */
    public int getCurrentIndex() {
        // Without a view, this reports the stored start index.
        return mViewPager == null ? mStartIndex : mViewPager.getCurrentItem();
    }

    /**
     * The URI of the page shown, or null when there is none.
     */
    public String getCurrentItem() {
        int index = getCurrentIndex();
        // Also null when the list is empty.
        return index >= 0 && index < mImageUris.size() ? mImageUris.get(index) : null;
    }

    public int getCount() {
        return mImageUris.size();
    }

    /**
     * Removes the page shown and returns its URI, or null when there is none.
     */
    public String removeCurrentItem() {
        int index = getCurrentIndex();
        if (index < 0 || index >= mImageUris.size()) {
            return null;
        }
        // Removes from the list shared with the activity.
        String removed = mImageUris.remove(index);
        if (mAdapter != null) {
            // The adapter shares the list; resetting it rebuilds the load results to match. The
            // pages are built again, as the ones shown carry the positions before the removal.
            mAdapter.setImageUris(mImageUris);
            mViewPager.setAdapter(mAdapter);
            // Removing the last page moves back one; removing any other page shows the one that
            // took its place.
            mViewPager.setCurrentItem(Math.min(index, mImageUris.size() - 1), false);
        }
        return removed;
    }

    /**
     * Told of every page change, with the new page's index.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int index);
    }
}
