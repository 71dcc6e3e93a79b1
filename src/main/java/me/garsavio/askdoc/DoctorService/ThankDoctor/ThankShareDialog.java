/*
 * Share dialog for the thank-doctor share activity that keeps the base dialog styling, then
 * overrides the layout background and the title text colour.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.sns.GarsavioShareDialog;

public final class ThankShareDialog extends GarsavioShareDialog {
    final ThankDoctorShareActivity activity;

    ThankShareDialog(ThankDoctorShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void setCustomStyle(View view) {
        super.setCustomStyle(view);
        // Runs after the base styling, so these settings take precedence over it.
        view.findViewById(AppResourceIds.IdRes2.dialog_dau_layout).setBackgroundResource(AppResourceIds.ColorIds.text_white);
        ((TextView)view.findViewById(AppResourceIds.IdRes2.dialog_dau_title)).setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.text_black));
    }
}
