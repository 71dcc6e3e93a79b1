/*
 * Tracks one checked radio button among buttons nested at any depth under this vertical
 * LinearLayout. One shared CompoundButton listener turns a button becoming checked into
 * setCheckedId. That method unchecks the button recorded before, stores the new id and tells the
 * group's listener. check and clearCheck work the other way: they find the button by id with a
 * depth-first search and check it, or record -1 when no button matches. mProtectFromCheckedChange
 * mutes the shared listener while setCheckedId unchecks the previous button.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose radio buttons may sit inside other layouts, one per child row. At most one of
 * them is checked; the listener hears the id of the one checked, or -1 after clearCheck.
 */
public class RadioGroupEx extends LinearLayout {

    /**
     * The value -1 means no button is recorded as checked.
     */
    private int mCheckedId = -1;
    /**
     * Set only around the uncheck in setCheckedId; while it is set, the child listener ignores
     * every event.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks are dropped here, so the group changes its record only when some
                    // button becomes checked.
                    if (mProtectFromCheckedChange || !isChecked) {
                        return;
                    }
                    // A button without an id reports View.NO_ID, which is -1, the same value as no
                    // selection.
                    setCheckedId(buttonView.getId());
                }
            };

    public RadioGroupEx(Context context) {
        super(context);
        init();
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Hands the one shared child listener to the hierarchy listener, which hears of children
        // being added and removed.
        super.setOnHierarchyChangeListener(new RadioGroupHierarchyListener(mChildOnCheckedChangeListener));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void check(int id) {
        // Nothing changes, so the listener is not told: a listener may clear the group itself.
        if (id == mCheckedId) {
            return;
        }
        // With id -1 the search is skipped. An id that matches no button also lands in
        // setCheckedId(-1): with 5 checked, check(99) unchecks 5, records -1 and tells the
        // listener -1.
        RadioButton button = id == -1 ? null : findRadioButton(this, id);
        if (button != null) {
            // The id is recorded by the child listener reacting to this change, not here.
            button.setChecked(true);
        } else {
            setCheckedId(-1);
        }
    }

    public void clearCheck() {
        check(-1);
    }

    /**
     * Unchecks the button checked before and tells the listener.
     */
    private void setCheckedId(int id) {
        // Skipped when nothing was checked or the same id is reported again. If the old button has
        // left the tree, only the record changes.
        if (mCheckedId != -1 && mCheckedId != id) {
            RadioButton previous = findRadioButton(this, mCheckedId);
            if (previous != null) {
                mProtectFromCheckedChange = true;
                previous.setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        // The id is stored before the callback, so getCheckedRadioButtonId called inside the
        // listener already returns the new id.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * Depth-first in child order; the first button with a matching id wins, so with duplicate ids
     * the later buttons are never found.
     */
    private static RadioButton findRadioButton(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child.getId() == id) {
                return (RadioButton) child;
            }
            if (child instanceof ViewGroup) {
                RadioButton found = findRadioButton((ViewGroup) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupEx group, int checkedId);
    }
}
