/*
 * Task that passes the first tab to the indicator's onTabSelected; when mTabLayout has no tabs it
 * does nothing.
 */
package me.garsavio.base.view;

final class SelectFirstTabRunnable implements Runnable {

    final ShapeIndicatorView shapeIndicator;

    SelectFirstTabRunnable(ShapeIndicatorView shapeIndicator) {
        this.shapeIndicator = shapeIndicator;
    }

    @Override
    public final void run() {
        if (shapeIndicator.mTabLayout.getTabCount() > 0) {
            shapeIndicator.onTabSelected(shapeIndicator.mTabLayout.getTabAt(0));
        }
    }

}
