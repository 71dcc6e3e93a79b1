/*
 * Forwards a click to the dialog's mIKnowListener when one is set; with none set, the click is
 * ignored.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.view.View;

final class IKnowClickListener implements View.OnClickListener {
    final SurveySuccessDialog dialog;
    
    IKnowClickListener(final SurveySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (this.dialog.mIKnowListener != null) {
            this.dialog.mIKnowListener.onIKnowClick();
        }
    }
}
