/*
 * A click on the content editor selects bottom button 0 and toggles edit mode. updateEditMode gets
 * false while isSoftKeyBoardShow is true and true otherwise; SoftKeyboardListener keeps that flag
 * current.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ContentEditClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    ContentEditClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.chooseButton(0);
        if (activity.isSoftKeyBoardShow)
        	activity.updateEditMode(false, false);
        else
        	activity.updateEditMode(true, false);
    }
}
