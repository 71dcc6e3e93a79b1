/*
 * On click, opens the doctor topic list from the list fragment and logs a Doctor_Dynamics click
 * event for MyServicePage. The logger takes the fragment's activity as its context.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class MyDoctorListDynamicsClickListener implements View.OnClickListener {
    final MyDoctorListFragment listFragment;

    MyDoctorListDynamicsClickListener(MyDoctorListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.listFragment, DocTopicListActivity.class);
        EventLogger.getInstance(this.listFragment.getActivity()).addEvent("MyServicePage", "click_position", "Doctor_Dynamics");
    }
}
