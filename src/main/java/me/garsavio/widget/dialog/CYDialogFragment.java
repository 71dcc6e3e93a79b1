/*
 * Dialog fragment base that forwards dismissal to an optional DialogActionListener and offers
 * toast helpers. Each showToast overload does nothing while getActivity() returns null; otherwise
 * it uses the ToastHelper instance for the application context. Only the listener's onDismiss is
 * called here. onConfirm and onCancel are left to code that gets the listener through
 * getOnDismissListener.
 */
package me.garsavio.widget.dialog;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Dialog.G7DialogFragment;
import me.garsavio.cyutil.garsavio.ToastHelper;

public class CYDialogFragment extends G7DialogFragment {
    /**
     * Public as well as settable through setOnDismissListener; while it is null, no listener is
     * notified.
     */
    public DialogActionListener mOnSelectListener = null;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handling runs before the listener is told.
        super.onDismiss(dialog);
        if (mOnSelectListener != null) {
            mOnSelectListener.onDismiss(dialog);
        }
    }

    /**
     * Stores the whole listener and replaces any earlier one; passing null stops the dismissal
     * callbacks.
     */
    public void setOnDismissListener(DialogActionListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    protected DialogActionListener getOnDismissListener() {
        return this.mOnSelectListener;
    }

    public void showToast(String message, int duration, int xOffset, int y) {
        if(getActivity() != null){
            // Passes xOffset, then a fixed 0, then y to ToastHelper.
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message, duration, xOffset, 0, y);
        }
    }

    /**
     * Show normal Toast.
     * @param message
     * @param duration
     * @param y
     */
    protected void showToast(String message, int duration, int y) {
        if(getActivity() != null){
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message, duration, y);
        }
    }

    /**
     * Show normal Toast.
     * @param message
     * @param duration
     */
    protected void showToast(String message, int duration) {
        if(getActivity() != null){
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message, duration);
        }
    }

    /**
     * Show normal Toast.
     * @param message
     */
    public void showToast(String message) {
        if(getActivity() != null){
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(message);
        }
    }

    /**
     * Show normal Toast.
     * @param resId
     */
    public void showToast(int resId) {
        if(getActivity() != null){
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(resId);
        }
    }

    /**
     * Show normal Toast.
     * @param resId
     * @param duration
     */
    public void showToast(int resId, int duration) {
        if(getActivity() != null){
            ToastHelper.getInstance(getActivity().getApplicationContext()).showToast(resId, duration);
        }
    }

    public interface DialogActionListener {
        void onConfirm(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
        void onDismiss(DialogInterface dialog);
    }
}
