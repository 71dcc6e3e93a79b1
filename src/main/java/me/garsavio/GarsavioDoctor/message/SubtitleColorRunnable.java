/*
 * Posted by DrawerItemClickListener after a row tap. It recolours that row's subtitle with
 * R.color.A4, then invalidates the view so it redraws.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.GarsavioDoctorHD.R;

final class SubtitleColorRunnable
        implements Runnable
{
    final DrawerItemClickListener mOuter;

    SubtitleColorRunnable(DrawerItemClickListener outer)
    {
        this.mOuter = outer;
    }

    @Override
    public final void run()
    {
        mOuter.mHolder.mSubtitleView.setTextColor(mOuter.mHolder.mActivity.getResources().getColor(R.color.A4));
        mOuter.mHolder.mSubtitleView.invalidate();
    }
}
