/*
 * Shows a one-button tip that names the chosen doctor. Callers set it up through chained setters,
 * each returning the dialog, before showing it. onCreateView fills the message from the doctor
 * info and gives the OK button a DialogConfirmListener built on this dialog.
 */
package me.garsavio.family.startup.doctors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Tells the user the doctor is now their family doctor and leads on (its button closes the dialog
 * and runs the commit click, which opens the health profile).
 */
public class SelectedDocTipDialog extends CYDialogFragment {
    /**
     * Package-visible, unlike mDocInfo. It stays null when setCommitClick is never called.
     */
    View.OnClickListener mClickListener;
    private OnlineDoctorInfo mDocInfo;

    public SelectedDocTipDialog setCommitClick(View.OnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public SelectedDocTipDialog setDocInfo(OnlineDoctorInfo docInfo) {
        mDocInfo = docInfo;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog is null when the fragment is embedded rather than shown as a dialog, so
            // the title bar is dropped only when there is one.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_selected_doc_tip_family, container, false);
        // Without doctor info, the message view keeps whatever text the layout gives it.
        if (mDocInfo != null) {
            ((TextView) view.findViewById(R.id.selected_doc_tip_message)).setText(
                    getString(R.string.selected_doc_tip_family, mDocInfo.name));
        }
        view.findViewById(R.id.selected_doc_tip_ok).setOnClickListener(new DialogConfirmListener(this));
        return view;
    }
}
