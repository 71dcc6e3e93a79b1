/*
 * Feeds the preview activity's mImages URLs to a ViewPager, with one full-size WebImageView per
 * page. instantiateItem creates and adds a view and returns it as the page key, isViewFromObject
 * matches by identity, and destroyItem removes that same view. Tapping any image finishes the
 * activity.
 */
package me.garsavio.family.offlineclinic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.base.image.WebImageView;

final class ImagePagerAdapter extends PagerAdapter {
    final ImagePreviewActivity activity;

    ImagePagerAdapter(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null image array gives zero pages instead of failing.
        return this.activity.mImages == null ? 0 : this.activity.mImages.length;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on every call; views removed in destroyItem are not reused.
        WebImageView iv = new WebImageView(this.activity.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setImageURL(this.activity.mImages[position], this.activity.getApplicationContext());
        iv.setOnClickListener(new ImagePreviewCloseListener(this));
        container.addView(iv);
        return iv;
    }
}
