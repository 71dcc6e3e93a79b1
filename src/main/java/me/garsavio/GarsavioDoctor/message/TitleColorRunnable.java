/*
 * Posted by DrawerItemClickListener after a row tap. It recolours that row's title with R.color.A4
 * and invalidates the view so it redraws.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.GarsavioDoctorHD.R;

final class TitleColorRunnable
        implements Runnable
{
    final DrawerItemClickListener mOuter;

    TitleColorRunnable(DrawerItemClickListener outer)
    {
        this.mOuter = outer;
    }

    @Override
    public final void run()
    {
        mOuter.mHolder.mTitleView.setTextColor(mOuter.mHolder.mActivity.getResources().getColor(R.color.A4));
        mOuter.mHolder.mTitleView.invalidate();
    }
}
