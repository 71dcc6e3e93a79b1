/*
 * On each page change, has the activity refresh its title and then the preview state for the newly
 * selected index.
 */
package me.garsavio.imageviewer;

final class PageSelectListener implements ImageViewpagerFragment.OnPageSelectedListener {

    private final ImageViewPagerActivity activity;

    PageSelectListener(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int index) {
        // ViewPager的OnPageChange要update title
        activity.updateTitle();

        activity.updatePreviewStatus(index);
    }
}
