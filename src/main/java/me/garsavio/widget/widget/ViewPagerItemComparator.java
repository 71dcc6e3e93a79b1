/*
 * Orders pager items by ascending position, returning the difference of the two positions. Because
 * the Comparator is raw, any non-ItemInfo argument fails the cast.
 */
package me.garsavio.widget.widget;

import java.util.Comparator;

final class ViewPagerItemComparator implements Comparator
{
    @Override
    public int compare(Object obj, Object obj1)
    {
        obj = (CYPaddingViewPager.ItemInfo)obj;
        obj1 = (CYPaddingViewPager.ItemInfo)obj1;
        return ((CYPaddingViewPager.ItemInfo) (obj)).position - ((CYPaddingViewPager.ItemInfo) (obj1)).position;
    }
}
