/*
 * Keeps the activity's selected-URI list in step with the current page's pick checkbox. A checked
 * box adds the current URI once; an unchecked one removes it.
 */
package me.garsavio.imageviewer;

import android.view.View;
import android.widget.CheckBox;

final class PickClickListener implements View.OnClickListener {

    private final ImageViewPagerActivity activity;

    PickClickListener(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any exception, such as a view that is not a CheckBox or an index outside
        // mAllImageUriList, is printed and the click is dropped.
        try {
            // Short-circuit: for an already picked image, checkImageOverCount is not called, so
            // unpicking always applies. Otherwise the change applies only when that check returns
            // false.
            if (activity.isPicked(activity.mFragment.getCurrentItem())
                    || !(activity.checkImageOverCount((CheckBox) v))) {
                if (((CheckBox) v).isChecked()) {
                    // The contains check keeps the URI from being added twice.
                    if (!activity.mSelectedImageUriList.contains(activity.mAllImageUriList
                            .get(activity.mFragment.getCurrentIndex()))) {
                        activity.mSelectedImageUriList.add(activity.mAllImageUriList
                                .get(activity.mFragment.getCurrentIndex()));
                    }
                } else {
                    // The contains check makes removal of a URI that is not in the list a no-op.
                    if (activity.mSelectedImageUriList.contains(activity.mAllImageUriList
                            .get(activity.mFragment.getCurrentIndex()))) {
                        activity.mSelectedImageUriList.remove(activity.mAllImageUriList
                                .get(activity.mFragment.getCurrentIndex()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
