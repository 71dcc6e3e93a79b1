package me.garsavio.widget.widget;

/**
 * Sets the scroll state to idle, then repopulates the pager.
 */
final class PagerPopulateRunnable implements Runnable {

    final CYPaddingViewPager pager;
    PagerPopulateRunnable(CYPaddingViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run()
    {
        pager.setScrollState(0);
        // The scroll state is set before populate runs.
        pager.populate();
    }
}
