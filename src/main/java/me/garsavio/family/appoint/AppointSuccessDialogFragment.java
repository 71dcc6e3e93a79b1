package me.garsavio.family.appoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Short "appointment made" notice shown while the screen moves on to the appointment detail.
 */
public class AppointSuccessDialogFragment extends CYDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title bar. getDialog() is null when the fragment is added as a plain fragment, so the
        // request is skipped then.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_appoint_success_family, container, false);
    }
}
