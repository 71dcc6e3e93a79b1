/*
 * Lets a host react to the back key while this field has focus, by hooking the pre-IME key stage
 * so the event is seen before an open soft keyboard consumes it.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CYEditText extends EditText {

    public static interface OnBackPressListener {
        public void onBackPressed();
    }

    private OnBackPressListener mListener;

    public void setListener(OnBackPressListener listener) {
        mListener = listener;
    }

    public CYEditText(Context context) {
        super(context);
    }

    public CYEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CYEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener fires for every back key event, both down and up, and default handling
        // still runs afterwards.
        if (mListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mListener.onBackPressed();
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
