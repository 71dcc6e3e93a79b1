/*
 * Long-click handler for drawer rows that does nothing and returns false, so the long press counts
 * as not consumed.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;

final class DrawerItemLongClickListener
        implements View.OnLongClickListener
{
    final MessageDrawerItemHolder mHolder;

    DrawerItemLongClickListener(MessageDrawerItemHolder holder)
    {
        this.mHolder = holder;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        return false;
    }
}
