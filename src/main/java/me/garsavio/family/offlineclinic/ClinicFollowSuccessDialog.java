/*
 * Shows a titleless one-button notice whose title and body both come from string resources. The
 * fragment keeps no other state.
 */
package me.garsavio.family.offlineclinic;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.family.AppResourceIds;

public class ClinicFollowSuccessDialog extends DialogFragment{
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,
                AppResourceIds.StyleResources.cyDialogTheme);
    }

    TextView confirmBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(AppResourceIds.LayoutRes2.dialog_clinic_success,
                null);

        confirmBtn = (TextView)content.findViewById(AppResourceIds.IdRes2.dialog_alert_clinic_btn);
        // The button label is hard-coded and replaces any text set in the layout.
        confirmBtn.setText("知道了");

        ((TextView) content.findViewById(AppResourceIds.IdRes2.dialog_alert_textview_title))
                .setText(AppResourceIds.StringRes2.follow_success);

        ((TextView) content.findViewById(AppResourceIds.IdRes2.dialog_alert_textview_content))
                .setText(AppResourceIds.StringRes2.follow_success_content);
        // A FollowSuccessDismissListener built around this fragment handles the only button's
        // click.
        confirmBtn.setOnClickListener(new FollowSuccessDismissListener(this));

        return content;
    }
}
