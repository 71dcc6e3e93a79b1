/*
 * Warns that the health condition form is mostly empty. The host activity must implement
 * OnCompletionWarningListener, which onAttach checks by casting. The cancel and continue buttons
 * each get a listener built on this dialog, and clickOKListener holds the host once the dialog is
 * attached.
 */
package me.garsavio.family.startup.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import me.garsavio.family.R;

/**
 * Warns that the health condition form is mostly empty; continue saves it anyway, cancel goes back
 * to filling it in.
 */
public class CompletionWarningDialog extends DialogFragment {
    public interface OnCompletionWarningListener {
        void continueSave();
    }

    /**
     * Holds the host activity cast to the listener interface. It is null until onAttach runs.
     */
    OnCompletionWarningListener clickOKListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            clickOKListener = (OnCompletionWarningListener) activity;
        } catch (final ClassCastException e) {
            // Rethrown with the activity's name, so a host that lacks the interface fails as soon
            // as the dialog attaches.
            throw new ClassCastException(activity.toString() + " must implement OnCompletionWarningListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog is null when the fragment is embedded rather than shown as a dialog, so
            // the title bar is only dropped when there is one.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_completion_warning_family, container, false);
        view.findViewById(R.id.completion_warning_cancel).setOnClickListener(new CompletionWarningCancelListener(this));
        view.findViewById(R.id.completion_warning_continue).setOnClickListener(new CompletionWarningContinueListener(this));
        return view;
    }
}
