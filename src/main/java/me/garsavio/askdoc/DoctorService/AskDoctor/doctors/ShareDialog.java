package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.base.sns.GarsavioShareDialog;

/**
 * Share dialog with a restyled header. Public, with a public no-argument constructor, as the
 * fragment manager requires of a fragment it shows and recreates.
 */
public final class ShareDialog extends GarsavioShareDialog {
    final AlreadyRegisteredDialogListener shareListener;

    public ShareDialog() {
        this(null);
    }

    ShareDialog(AlreadyRegisteredDialogListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The super call runs first so the white background and black title override the base styling.
     */
    protected final void setCustomStyle(View view) {
        super.setCustomStyle(view);
        view.findViewById(IdRes2.dialog_dau_layout).setBackgroundResource(ColorIds.text_white);
        ((TextView) view.findViewById(IdRes2.dialog_dau_title)).setTextColor(getResources().getColor(ColorIds.text_black));
    }
}
