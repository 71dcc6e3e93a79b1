/*
 * Message handler that scrolls a BannerViewPager through its pages. Message 0 cancels any pending
 * advance. Message 1 moves one page forward, and calls startRoll again if auto-roll is on.
 */
package me.garsavio.base.view;

import android.os.Handler;
import android.os.Message;

final class BannerRollHandler extends Handler {

    final BannerViewPager pager;

    BannerRollHandler(BannerViewPager paramBannerViewPager) {
        this.pager = paramBannerViewPager;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                removeMessages(1);
                break;
            case 1:
                int nextItem = pager.getCurrentItem() + 1;
                if (nextItem >= pager.getAdapter().getCount())
                    nextItem = 1073741823;
                pager.setCurrentItem(nextItem);
                if (pager.mIsAutoRoll)
                    pager.startRoll();
                break;
        }
    }
}
