/*
 * Supplies the pages of the guide pager in ClinicGuideDialogFragment, one image per page, built on
 * demand as the pager asks for positions. Each page is a bare ImageView that also serves as the
 * page key. That lets isViewFromObject compare by identity and lets destroyItem cast the key back
 * to a View.
 */
package me.garsavio.family.offlineclinic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.garsavio.family.AppResourceIds;

final class GuidePagerAdapter extends PagerAdapter {
    final ClinicGuideDialogFragment fragment;
    /**
     * Page order follows this array, and its length sets the page count. With three entries,
     * positions run from 0 to 2.
     */
    private int[] imageResIds = {AppResourceIds.DrawableRes2.dialog_p1, AppResourceIds.DrawableRes2.dialog_p2, AppResourceIds.DrawableRes2.dialog_p3};

    GuidePagerAdapter(ClinicGuideDialogFragment clinicGuideDialogFragment) {
        this.fragment = clinicGuideDialogFragment;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.imageResIds.length;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        // Uses the fragment's activity as the context, so pages can only be built while the
        // fragment is attached.
        ImageView imageView = new ImageView(this.fragment.getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(this.imageResIds[position]);
        container.addView(imageView);
        return imageView;
    }
}
