/*
 * Text field that shows a clear icon in its right compound drawable slot. init loads and sizes the
 * icon, adds ClearIconTextWatcher and sets the first state. setEditTextDrawable, which is
 * package-visible, puts the icon in place only while the field has text. onTouchEvent empties the
 * field when a touch is released over that slot.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import me.garsavio.family.R;

/**
 * Text field with a clear icon at its right end while it holds text; touching the icon empties
 * the field.
 */
public class EditTextWithClearIcon extends EditText {
    private Drawable mClearIcon;

    public EditTextWithClearIcon(Context context) {
        super(context);
        init();
    }

    public EditTextWithClearIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithClearIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mClearIcon = getResources().getDrawable(R.drawable.edit_clear_icon_family);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set here
        // to its intrinsic size.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        addTextChangedListener(new ClearIconTextWatcher(this));
        setEditTextDrawable();
    }

    /**
     * Shows the clear icon only while there is text.
     */
    final void setEditTextDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom slots are kept as they are; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch must be a release, the icon must be showing, and x must fall in the icon's
        // area. For example, with width 400, right padding 20 and icon width 48, any x of 332 or
        // more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the release, so EditText's own touch handling does not see
            // it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
