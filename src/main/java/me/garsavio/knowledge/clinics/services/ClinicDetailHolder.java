/*
 * A process-wide holder for a single ClinicDetailObject, created lazily on the first getInstance
 * call. Whatever setData stores, including null, is returned by getData until it is replaced.
 */
package me.garsavio.knowledge.clinics.services;

import android.support.annotation.Nullable;

public final class ClinicDetailHolder
{

    private static ClinicDetailHolder sInstance;

    private ClinicDetailObject mData;

    private ClinicDetailHolder()
    {
    }

    public static ClinicDetailHolder getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new ClinicDetailHolder();
        }
        return sInstance;
    }

    public final void setData(@Nullable ClinicDetailObject data)
    {
        mData = data;
    }

    public final ClinicDetailObject getData()
    {
        return mData;
    }

}
