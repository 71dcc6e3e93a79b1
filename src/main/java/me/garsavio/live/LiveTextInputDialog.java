package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import me.garsavio.widget.dialog.CYDialogFragment;
import me.garsavio.widget.widget.CYEditText;

/**
 * Text input shown at the bottom of a full-screen video live, where the input bar is hidden. The
 * keyboard opens with it; the send action goes to the listener, and the dialog closes when the
 * listener takes the text or the back key is pressed.
 */
public class LiveTextInputDialog extends CYDialogFragment {

    TextView.OnEditorActionListener mListener;
    CYEditText mInputView;

    public void setListener(TextView.OnEditorActionListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, LiveResources.StyleRes.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_text_input, container, false);
        mInputView = (CYEditText) view.findViewById(R.id.live_text_input_et_content);
        mInputView.setListener(new BackPressListener(this));
        mInputView.setOnEditorActionListener(new InputEditorActionListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only from onStart on. getDialog() is null when the fragment is
        // not shown as a dialog, and then the window is left alone.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, pinned to the bottom edge, so the input sits above the keyboard.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        mInputView.requestFocus();
        // The keyboard request is posted to run after the current pass, once the focus request
        // above has taken effect.
        mInputView.post(new ShowKeyboardRunnable2(this));
    }

    void hideSoftInput(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) mInputView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If there is no input method service, the keyboard is simply left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
