/*
 * Keeps ShapeIndicatorView scrolled in step with its mTabLayout. On each view-tree scroll change
 * it copies the layout's X and Y scroll, but only when the X offsets differ.
 */
package me.garsavio.base.view;

import android.view.ViewTreeObserver;

final class TabScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener {
    
    final ShapeIndicatorView shapeIndicator;

    TabScrollSyncListener(ShapeIndicatorView view) {
        shapeIndicator = view;
    }

    @Override
    public final void onScrollChanged() {
        if (shapeIndicator.mTabLayout.getScrollX() != shapeIndicator.getScrollX()) {
            shapeIndicator.scrollTo(shapeIndicator.mTabLayout.getScrollX(),
                    shapeIndicator.mTabLayout.getScrollY());
        }
    }
    
}
