/*
 * Ends the image viewer on a confirmed single tap when the fragment allows it. It runs the
 * activity's back handling, then replaces the exit animation with the viewer's close animation.
 */
package me.garsavio.imageviewer;

import android.app.Activity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class ClickDisappearListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {

    private final ImageViewpagerFragment fragment;

    ClickDisappearListener(ImageViewpagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleTapConfirmed() {
        Activity activity = fragment.getActivity();
        // The tap is ignored when mClickDisappeared is false or when the fragment has no activity,
        // which is the case once it is detached.
        if (fragment.mClickDisappeared && activity != null) {
            try {
                // 单击结束大图显示
                activity.onBackPressed();
                // Called after onBackPressed so it sets the finishing transition: no enter
                // animation (0) and the close animation.
                activity.overridePendingTransition(0, R.anim.image_viewer_activity_close);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
