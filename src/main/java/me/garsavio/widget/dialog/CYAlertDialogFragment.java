package me.garsavio.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.widget.R;

/**
 * Alert dialog with an optional title and message and one or two buttons. The first button passed
 * to setButtons is the confirm button and reports which == 1 to the listener; the second one is
 * the cancel button and reports which == 0. Setters return this so calls can be chained.
 */
public class CYAlertDialogFragment extends CYDialogFragment implements View.OnClickListener {

    /**
     * These are the which values passed to the listener, not DialogInterface.BUTTON_* constants.
     */
    public static final int BUTTON_CONFIRM = 1;
    public static final int BUTTON_CANCEL = 0;

    protected CharSequence mTitle;
    protected CharSequence mMessage;
    /**
     * This is never null, because setButtons replaces null with an empty array.
     */
    protected String[] mButtons = new String[0];
    /**
     * Kept so that onCreate applies the value set before the dialog is shown.
     */
    protected boolean mCanCancel = true;
    /**
     * Gravity of the message text; 0 (Gravity.NO_GRAVITY) keeps the layout's own.
     */
    protected int mMsgGravity = 0;
    private DialogInterface.OnClickListener mOnButtonClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title is used, because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog_Theme);
        setCancelable(mCanCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The views are filled from the fields only here. Setters called after the view exists do
        // not change what is on screen until the view is created again.
        View view = inflater.inflate(R.layout.dialog_cy_alert_widget, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.dialog_alert_textview_title);
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView messageView = (TextView) view.findViewById(R.id.dialog_alert_textview_message);
        if (!TextUtils.isEmpty(mMessage)) {
            messageView.setText(mMessage);
            messageView.setVisibility(View.VISIBLE);
            if (mMsgGravity != 0) {
                messageView.setGravity(mMsgGravity);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }

        Button confirm = (Button) view.findViewById(R.id.dialog_alert_button_confirm);
        Button cancel = (Button) view.findViewById(R.id.dialog_alert_button_cancel);
        // A null entry inside mButtons hides that button as well.
        bindButton(confirm, mButtons.length > 0 ? mButtons[0] : null, BUTTON_CONFIRM);
        bindButton(cancel, mButtons.length > 1 ? mButtons[1] : null, BUTTON_CANCEL);
        return view;
    }

    /**
     * Only shown buttons get a tag and a listener, so onClick never unboxes a missing tag.
     */
    private void bindButton(Button button, String title, int which) {
        if (title == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(title);
        button.setTag(Integer.valueOf(which));
        button.setOnClickListener(this);
    }

    public CYAlertDialogFragment setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CYAlertDialogFragment setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public CYAlertDialogFragment setMsgGravity(int gravity) {
        mMsgGravity = gravity;
        return this;
    }

    /**
     * Only the first two titles are shown: confirm, then cancel.
     */
    public CYAlertDialogFragment setButtons(String... buttons) {
        // The array is stored as given, not copied; changes to it show the next time the view is
        // created.
        mButtons = buttons == null ? new String[0] : buttons;
        return this;
    }

    public CYAlertDialogFragment setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    /**
     * Whether back press and outside touch close the dialog.
     */
    public CYAlertDialogFragment setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
        setCancelable(canCancel);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for the click trace engine.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag comes from bindButton: 1 for confirm, 0 for cancel.
        int which = (Integer) v.getTag();
        // The dialog closes before the listener runs, so a listener may show another dialog.
        dismissAllowingStateLoss();
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(getDialog(), which);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
