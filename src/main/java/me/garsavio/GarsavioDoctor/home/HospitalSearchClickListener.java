/*
 * On click, records the "SearchHospitalEntry" event through the EventLogger instance for the
 * fragment's app context. It then passes the host activity and HospitalQuickFindActivity to NV.o.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.hospitallist.HospitalQuickFindActivity;
import me.garsavio.model.utils.EventLogger;

final class HospitalSearchClickListener implements View.OnClickListener {
    final MainPageFragment fragment;

    HospitalSearchClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(fragment.getAppContext()).addEvent("SearchHospitalEntry");
        NV.o(fragment.getActivity(), HospitalQuickFindActivity.class);
    }
}
