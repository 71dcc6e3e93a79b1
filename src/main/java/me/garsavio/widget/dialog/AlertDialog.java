/*
 * Builds a dialog from the shared alert layout with every part hidden at first. The setters fill
 * in and reveal the title, the message and up to two buttons, returning this for chaining. A
 * button click dismisses the dialog before passing that button's tag to the listener.
 */
package me.garsavio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.widget.R;

/**
 * Plain dialog with the same look and buttons as CYAlertDialogFragment, for places without a
 * fragment manager: the first button reports which == 1, the second which == 0.
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

    private final TextView mTitleView;
    private final TextView mMessageView;
    private final Button mConfirmButton;
    private final Button mCancelButton;
    private DialogInterface.OnClickListener mOnButtonClickListener;

    public AlertDialog(Context context) {
        // The layout is set in the constructor, so the views exist before any setter runs.
        super(context, R.style.Widget_Dialog_Theme);
        setContentView(R.layout.dialog_cy_alert_widget);
        mTitleView = (TextView) findViewById(R.id.dialog_alert_textview_title);
        mMessageView = (TextView) findViewById(R.id.dialog_alert_textview_message);
        mConfirmButton = (Button) findViewById(R.id.dialog_alert_button_confirm);
        mCancelButton = (Button) findViewById(R.id.dialog_alert_button_cancel);
        mTitleView.setVisibility(View.GONE);
        mMessageView.setVisibility(View.GONE);
        mConfirmButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
        // The tags use the fragment's constants, so both dialogs report the same which values.
        // onClick unboxes these tags, so they must stay Integers.
        mConfirmButton.setTag(Integer.valueOf(CYAlertDialogFragment.BUTTON_CONFIRM));
        mCancelButton.setTag(Integer.valueOf(CYAlertDialogFragment.BUTTON_CANCEL));
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    public AlertDialog setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setButtons(String... buttons) {
        // A missing entry hides its button, and any titles past the second are ignored.
        bind(mConfirmButton, buttons != null && buttons.length > 0 ? buttons[0] : null);
        bind(mCancelButton, buttons != null && buttons.length > 1 ? buttons[1] : null);
        return this;
    }

    private static void bind(Button button, String title) {
        button.setText(title);
        // Only null hides the button; an empty string shows a blank one.
        button.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public AlertDialog setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener sees a closed dialog and may open another.
        dismiss();
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(this, (Integer) v.getTag());
        }
    }
}
