/*
 * showDialog packs three string resource ids into the fragment's arguments, and onCreateView reads
 * them back whenever the view is built. Because the texts live in the arguments and not in fields,
 * a fragment rebuilt by the system shows the same title, explanation and button text.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * A title, an explanation and one button that closes the dialog; the task list explains its
 * tasks with it.
 */
public class CommonInstructionDialogFragment extends CYDialogFragment {

    /**
     * Argument keys, used only within this class; each holds a string resource id, not the text
     * itself.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_BUTTON = "ARG_BUTTON";

    public static void showDialog(CYSupportActivity activity, int titleRes, int contentRes, int buttonRes) {
        CommonInstructionDialogFragment dialog = new CommonInstructionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleRes);
        args.putInt(ARG_CONTENT, contentRes);
        args.putInt(ARG_BUTTON, buttonRes);
        dialog.setArguments(args);
        activity.showDialog(dialog, "instruction");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog window's own title bar; the title is drawn by the layout's
        // instruction_tv_title instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_instruction, container, false);
        // The fragment must be made through showDialog: getInt gives 0 for a missing key, and
        // setText with 0 cannot resolve a string resource.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.instruction_tv_title)).setText(args.getInt(ARG_TITLE));
        ((TextView) view.findViewById(R.id.instruction_tv_content)).setText(args.getInt(ARG_CONTENT));
        TextView button = (TextView) view.findViewById(R.id.instruction_tv_button);
        button.setText(args.getInt(ARG_BUTTON));
        button.setOnClickListener(new DismissClickListener(this));
        return view;
    }
}
