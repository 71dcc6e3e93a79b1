/*
 * Drives automatic paging of the ad pager in WatchAdActivity. Message 1 moves one page forward and
 * asks the activity to schedule the next roll. Message 0 removes any pending message 1.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Handler;
import android.os.Message;

final class AdRollHandler extends Handler {
    AdRollHandler(final WatchAdActivity activity) {
        this.activity = activity;
    }

    final WatchAdActivity activity;

    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 0:
                removeMessages(1);
                break;
            case 1:
                int currentItem = this.activity.mViewPager.getCurrentItem() + 1;
                // Paging stops at the last page. No further roll is scheduled from there, and the
                // pager does not wrap back to the first page.
                if (currentItem < this.activity.mViewPager.getAdapter().getCount()) {
                    this.activity.mViewPager.setCurrentItem(currentItem);
                    this.activity.startRoll();
                }
                break;
        }
    }
}
