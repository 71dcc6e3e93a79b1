/*
 * Click handler that asks the navigator to open the ask screen, using the activity of the dialog
 * it was built with.
 */
package me.garsavio.media.news;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class AskClickListener implements View.OnClickListener {
    
    AskClickListener(NewsToDoctorDialog dialog) {
        this.dialog = dialog;
    }
    
    final NewsToDoctorDialog dialog;
    
    @Override
    public final void onClick(View v) {
        NV.o(this.dialog.getActivity(), "me.garsavio.GarsavioIntent.ACTION_START_ASK");
    }
}
