/*
 * Click handler that opens the doctor home screen for the dialog's doctor, passing the id under
 * the key f4. mDoctorId is read at click time, so it reflects the dialog's current value.
 */
package me.garsavio.media.news;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class DoctorHomeClickListener implements View.OnClickListener {
    
    DoctorHomeClickListener(NewsToDoctorDialog dialog) {
        this.dialog = dialog;
    }
    
    final NewsToDoctorDialog dialog;
    
    @Override
    public final void onClick(View v) {
        final Activity context = dialog.getActivity();
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4", dialog.mDoctorId);
    }
}
