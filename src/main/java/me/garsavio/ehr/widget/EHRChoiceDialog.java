package me.garsavio.ehr.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A one-column list of choices shown as a dialog. Each text is paired by index with an int value;
 * a tap reports both to the listener and closes the dialog. The texts come either as given or as a
 * number range with a unit, e.g. "1天" to "99天".
 */
@NBSInstrumented
public class EHRChoiceDialog extends DialogFragment {

    /**
     * Called with the chosen text and its value.
     */
    public interface OnItemClickListener {
        void onItemClick(String text, int value);
    }

    /**
     * The same callback under the name other screens use.
     */
    public interface OnChoiceListener extends OnItemClickListener {
    }

    String[] mTexts = new String[0];
    int[] mValues = new int[0];
    OnItemClickListener mListener;
    /**
     * Integer.MIN_VALUE means no row is brought into view. setTexts and setRange reset it, so
     * setInitValue must be called after them.
     */
    private int mInitValue = Integer.MIN_VALUE;
    private int mHeight;

    /**
     * Sets the choices; their values become their indexes until setValues gives others.
     */
    public void setTexts(String... texts) {
        mTexts = texts;
        // Values default to indexes 0..n-1, so a caller that never calls setValues gets each
        // text's position back.
        mValues = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            mValues[i] = i;
        }
        mInitValue = Integer.MIN_VALUE;
    }

    /**
     * Must be called after setTexts, which would overwrite these values. Values and texts are
     * paired by index, so they should be the same length.
     */
    public void setValues(int... values) {
        mValues = values;
    }

    /**
     * Fills the choices with every number from min to max, each followed by the unit.
     */
    public void setRange(int min, int max, String unit) {
        // A max below min gives no choices. For example, min 1 and max 99 gives 99 entries,
        // "1"+unit through "99"+unit.
        int count = Math.max(0, max - min + 1);
        mTexts = new String[count];
        mValues = new int[count];
        for (int i = 0; i < count; i++) {
            mValues[i] = min + i;
            // A null unit adds nothing after the number.
            mTexts[i] = (min + i) + (unit == null ? "" : unit);
        }
        mInitValue = Integer.MIN_VALUE;
    }

    /**
     * The value whose row is brought into view when the dialog opens.
     */
    public void setInitValue(int value) {
        mInitValue = value;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the dialog with the given height in pixels.
     */
    public void show(FragmentManager manager, int height) {
        // Stored for onStart, where the dialog window exists and can be sized.
        mHeight = height;
        // The class name serves as the fragment tag.
        show(manager, getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Must happen before the dialog's content is shown, so it is done here rather than in
            // onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(),
                android.R.layout.simple_list_item_1, mTexts));
        listView.setOnItemClickListener(new EhrChoiceItemClickListener(this));
        // When values repeat, the first matching row is the one brought into view.
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i] == mInitValue) {
                listView.setSelection(i);
                break;
            }
        }
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A height of 0 or less leaves the dialog window at its default size.
        if (mHeight > 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        }
    }
}
