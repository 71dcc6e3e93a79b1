/*
 * Shows a dialog whose title, message and button text are read from fields when onCreateView
 * builds the view, so the chained setters must run before the view is created for their text to
 * appear. onCreate applies the no-title style and the cancel flag. onCreateView inflates the
 * layout, hides the title when it is empty, and wires the confirm button and the close mark.
 * Pressing confirm dismisses the dialog and then passes the click on to the listener, if one is
 * set.
 */
package me.garsavio.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.widget.R;

/**
 * Dialog with a title, a message and one confirm button, closed by its close mark. Setters return
 * this so calls can be chained.
 */
public class ConfirmDialogFragment extends CYDialogFragment {

    protected String mTitle;
    protected String mMessage;
    protected String mButtonText;
    /**
     * Defaults to true, so the dialog can be cancelled unless setCanCancel(false) is called.
     */
    protected boolean mCanCancel = true;
    private View.OnClickListener mOnButtonClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog_Theme);
        // Reapplies the stored flag once the fragment exists; setCanCancel also applies it
        // directly.
        setCancelable(mCanCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_widget, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_confirm_tv_title);
        title.setText(mTitle);
        // A null or empty title removes the title view from the layout (GONE) instead of leaving a
        // blank line.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_confirm_tv_message)).setText(mMessage);
        TextView button = (TextView) view.findViewById(R.id.dialog_confirm_btn_confirm);
        button.setText(mButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the listener then acts on the confirm.
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.dialog_confirm_iv_close).setOnClickListener(new ConfirmDialogClickListener(this));
        return view;
    }

    public ConfirmDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ConfirmDialogFragment setMessage(String message) {
        mMessage = message;
        return this;
    }

    public ConfirmDialogFragment setButtonText(String buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public ConfirmDialogFragment setOnButtonClickListener(View.OnClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    public ConfirmDialogFragment setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
        // Applies the flag at once as well as storing it, so a call made after onCreate still
        // takes effect.
        setCancelable(canCancel);
        return this;
    }
}
