/*
 * On click, opens DoctorQuickFindActivity from the list fragment's host activity and then logs a
 * Find_Doctor click event for MyServicePage. The same activity serves as the logger's context.
 * Navigation runs before logging.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;
import me.garsavio.model.utils.EventLogger;

final class MyDoctorListFindDoctorClickListener implements View.OnClickListener {
    final MyDoctorListFragment listFragment;

    MyDoctorListFindDoctorClickListener(MyDoctorListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.listFragment.getActivity(), DoctorQuickFindActivity.class);
        EventLogger.getInstance(this.listFragment.getActivity()).addEvent("MyServicePage", "click_position", "Find_Doctor");
    }
}
