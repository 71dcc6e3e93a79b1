/*
 * Drives a four-box PIN entry built from views that are looked up by id in a Dialog or an
 * Activity. Each box gets a PinTextWatcher, which moves focus forward as characters arrive and
 * submits when the fourth box is filled. Each box also gets a PinKeyListener, which handles delete
 * by clearing a box and stepping back. Those helpers call the package-private navigation methods
 * and submitPin, and submitPin hands the joined string to the PinInputListener.
 */
package me.garsavio.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.base.AppResources;

public final class PinCodeView {
    private EditText pin1;
    private EditText pin2;
    private EditText pin3;
    /**
     * Package-visible because PinTextWatcher compares against it to know when the last box has
     * been filled.
     */
    EditText pin4;
    
    private TextView tips;
    private PinInputListener inputListener;
    
    public interface PinInputListener {
        public void onInputPin(String pincode);
    }
    
    public PinCodeView(Dialog parent, PinInputListener listener) {
        inputListener = listener;
        
        // Lookups run on the parent, so its layout must already hold these ids; a missing pin box
        // leaves a null that initialize then dereferences.
        pin1 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_1);
        pin2 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_2);
        pin3 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_3);
        pin4 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_4);
        tips = (TextView) parent.findViewById(AppResources.IdIds.pincode_tips);
        
        initialize();
    }
    
    /**
     * Same lookup as the Dialog constructor, run against the Activity's content.
     */
    public PinCodeView(Activity parent, PinInputListener listener) {
        inputListener = listener;
        
        pin1 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_1);
        pin2 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_2);
        pin3 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_3);
        pin4 = (EditText) parent.findViewById(AppResources.IdIds.pincode_input_4);
        tips = (TextView) parent.findViewById(AppResources.IdIds.pincode_tips);
        
        initialize();
    }

    private void initialize() {
        EditText[] edits = new EditText[] { pin1, pin2, pin3, pin4 };
        for (EditText pin : edits) {
            // Each watcher and key listener is bound to its own box, so it knows which position it
            // acts on.
            pin.addTextChangedListener(new PinTextWatcher(this, pin));
            pin.setOnKeyListener(new PinKeyListener(this, pin));
        }
    }
    
    /*
     * Moves focus to the pin field after the given one, with the cursor at its end, and returns it.
     */
    final EditText moveToNextInput(View v)
    {
        EditText next = null;
        // pin4 and any view that is not one of the boxes have no successor, so null is returned
        // and focus stays where it is.
        if (v == pin1)
            next = pin2;
        else if (v == pin2)
            next = pin3;
        else if (v == pin3)
            next = pin4;
        if (next != null) {
            next.requestFocus();
            next.setSelection(next.getText().length());
        }
        return next;
    }
    
    /**
     * Steps back without clearing the previous box.
     */
    final void moveToPrevInput(View v) {
        moveToPrevInput(v, false);
    }

    /*
     * Moves focus to the pin field before the given one, optionally clearing it first.
     */
    final void moveToPrevInput(View v, boolean clearInput) 
    {
        EditText prev = null;
        // pin1 and unknown views have no predecessor, so nothing happens.
        if (v == pin2)
            prev = pin1;
        else if (v == pin3)
            prev = pin2;
        else if (v == pin4)
            prev = pin3;
        if (prev != null) {
            if (clearInput)
                prev.setText("");
            prev.requestFocus();
            // Putting the cursor at the end makes the next typed character append; after clearing,
            // the end is position 0.
            prev.setSelection(prev.getText().length());
        }
    }
    
    /**
     * Each setText fires that box's watcher, but empty text neither advances nor submits, so the
     * boxes are cleared without side effects before pin1 takes focus.
     */
    public final void reset() {
        pin1.setText("");
        pin2.setText("");
        pin3.setText("");
        pin4.setText("");
        
        pin1.requestFocus();
    }

    public final void setHint(int stringId) {
        // The id names a string resource, which is shown in the tips view.
        tips.setText(stringId);
    }

    /**
     * Asks for the soft keyboard for pin1 only; it does not move focus there.
     */
    public final void showInput() {
        ((InputMethodManager) pin1.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(pin1, 0);
    }

    /**
     * Joins the boxes in order: "1", "2", "3" and "4" give "1234". The other boxes are not
     * checked, so if one is empty the string is shorter than four.
     */
    final void submitPin() {
        String pincode = pin1.getText().toString() +
                         pin2.getText() +
                         pin3.getText() +
                         pin4.getText();
        inputListener.onInputPin(pincode);
    }
    
}
