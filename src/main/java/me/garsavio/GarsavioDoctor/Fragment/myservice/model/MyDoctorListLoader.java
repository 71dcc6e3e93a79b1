/*
 * Single shared paged loader for the user's doctor list. getInstance creates it on first use and
 * returns that same object afterwards, so every caller shares its loaded pages. getDataByRange
 * sends a MyDoctorListRequest for the page, and emptyHint returns the myservice_no_guanzhu string.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.GarsavioDoctor.Fragment.myservice.MyDoctorDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;

/**
 * 我的医生列表
 */
public final class MyDoctorListLoader extends ListModelWithHints<MyDoctorDetail>
{
    private static MyDoctorListLoader sInstance;

    private MyDoctorListLoader()
    {
    }

    public static MyDoctorListLoader getInstance()
    {
        if (sInstance == null)
            sInstance = new MyDoctorListLoader();
        return sInstance;
    }

    @Override
    protected final void getDataByRange(int offset, int count)
    {
        // Uses the same page formula as the history loader: offset 30 with count 15 gives page 1 +
        // 30/15 = 3.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(new MyDoctorListRequest(1 + offset / count), defaultHttpCallback(offset));
    }

    @Override
    public final String emptyHint()
    {
        return GarsavioApp.getInstance().getResources().getString(R.string.myservice_no_guanzhu);
    }
}
