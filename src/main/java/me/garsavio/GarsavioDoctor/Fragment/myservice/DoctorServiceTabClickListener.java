/*
 * Forwards a click on the doctor-service tab straight to the action-bar fragment's
 * switchDoctorService, passing along the clicked view. The listener keeps no state beyond the two
 * references given to its constructor.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class DoctorServiceTabClickListener implements View.OnClickListener {
    final MyServiceActionBarFragment$$Processor processor;
    final MyServiceActionBarFragment actionBarFragment;

    DoctorServiceTabClickListener(MyServiceActionBarFragment$$Processor processor, MyServiceActionBarFragment actionBarFragment) {
        this.processor = processor;
        this.actionBarFragment = actionBarFragment;
    }

    @Override
    public final void onClick(View v) {
        this.actionBarFragment.switchDoctorService(v);
    }
}
