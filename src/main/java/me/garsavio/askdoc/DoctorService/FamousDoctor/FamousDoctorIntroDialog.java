/*
 * A dialog fragment that shows a text handed to it through its arguments bundle. The factory puts
 * the text in the bundle, onCreateView reads it back into the content view, and a close button
 * dismisses the dialog.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Shows the famous doctor list's intro text (FamousDoctorListInfo.intro) with a close button.
 */
public class FamousDoctorIntroDialog extends CYDialogFragment {
    private static final String ARG_INTRO = "arg_intro";

    /**
     * Create the dialog with this factory. The text travels in the arguments bundle, which the
     * framework restores along with the fragment; a plain field would be lost.
     */
    public static FamousDoctorIntroDialog newInstance(String intro) {
        Bundle args = new Bundle();
        args.putString(ARG_INTRO, intro);
        FamousDoctorIntroDialog dialog = new FamousDoctorIntroDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_famous_doctor_intro_askdoc_rest, container, false);
        // A missing bundle or key shows an empty text instead of null.
        Bundle args = getArguments();
        ((TextView) view.findViewById(AppResourceIds.IdRes2.famous_doctor_intro_tv_content_askdoc_rest))
                .setText(args == null ? "" : args.getString(ARG_INTRO, ""));
        // The close view gets a listener built with this dialog; back and outside taps also
        // cancel, since setCancelable is true.
        view.findViewById(AppResourceIds.IdRes2.famous_doctor_intro_close_askdoc_rest)
                .setOnClickListener(new DismissDialogClickListener(this));
        return view;
    }
}
