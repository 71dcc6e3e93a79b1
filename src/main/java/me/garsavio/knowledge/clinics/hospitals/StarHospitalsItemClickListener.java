/*
 * Handles taps on the hospital list by looking up the tapped hospital by position. For a non-null
 * entry, it passes the hospital's name and detail URL to NV.o along with the fragment's activity.
 * For a null entry, it shows a toast through ToastHelper instead.
 */
package me.garsavio.knowledge.clinics.hospitals;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;

final class StarHospitalsItemClickListener
    implements AdapterView.OnItemClickListener
{
    /**
     * This is a raw List, so each element is cast to HospitalsInsideBean when read. It must hold
     * the same items in the same order as the adapter's list, so that pos points at the row that
     * was tapped.
     */
    final List hospitals;
    final StarHospitalsFragment fragment;

    StarHospitalsItemClickListener(StarHospitalsFragment fragment, List hospitals)
    {
        this.fragment = fragment;
        this.hospitals = hospitals;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        ClinicDetailObject.HospitalsBean.HospitalsInsideBean hospitalsInsideBean = (ClinicDetailObject.HospitalsBean.HospitalsInsideBean) hospitals.get(pos);
        if (hospitalsInsideBean != null)
        {
            // Opens the hospital detail page in the web view, titled with the hospital name
            NV.o(this.fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", Boolean.valueOf(true), "z6", ((ClinicDetailObject.HospitalsBean.HospitalsInsideBean) hospitals.get(pos)).hospital_name, "z5", ((ClinicDetailObject.HospitalsBean.HospitalsInsideBean) hospitals.get(pos)).hospital_detail_url);
        }
        else
        {
            ToastHelper.getInstance(this.fragment.mContext).showToast("\u533b\u9662\u6570\u636e\u4e0d\u5b58\u5728");
        }
    }
}
