/*
 * Builds a confirm dialog from a title, a message and up to two button labels, all set through
 * chained setters before the dialog is shown. onCreateDialog maps the first label to the positive
 * button and the second to the negative, and IndexedClickListener hands the single listener each
 * button's index in place of the platform's code.
 */
package me.garsavio.imageviewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 大图浏览用的确认框。The first button given to setButtons reports which == 0, the second 1.
 */
public class AlertDialogFragment extends DialogFragment {

    private boolean mShowTitle = true;
    private String mTitle;
    private String mMessage;
    /**
     * Starts empty, not null, so onCreateDialog can read the length when no buttons were set.
     */
    private String[] mButtons = new String[0];
    private DialogInterface.OnClickListener mOnButtonClickListener;

    public AlertDialogFragment hideTitle() {
        mShowTitle = false;
        return this;
    }

    public AlertDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AlertDialogFragment setMessage(String message) {
        mMessage = message;
        return this;
    }

    public AlertDialogFragment setButtons(String... buttons) {
        // Null clears the buttons; labels past the second are never shown.
        mButtons = buttons == null ? new String[0] : buttons;
        return this;
    }

    public AlertDialogFragment setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The title shows only when it was set and hideTitle was not called.
        if (mShowTitle && mTitle != null) {
            builder.setTitle(mTitle);
        }
        builder.setMessage(mMessage);
        // With no labels the dialog has no buttons and can only be dismissed.
        if (mButtons.length > 0) {
            builder.setPositiveButton(mButtons[0], new IndexedClickListener(0));
        }
        if (mButtons.length > 1) {
            builder.setNegativeButton(mButtons[1], new IndexedClickListener(1));
        }
        return builder.create();
    }

    /**
     * Turns the platform's BUTTON_POSITIVE / BUTTON_NEGATIVE into the button's index.
     */
    private final class IndexedClickListener implements DialogInterface.OnClickListener {
        private final int index;

        IndexedClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With no listener a tap just closes the dialog.
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onClick(dialog, index);
            }
        }
    }
}
