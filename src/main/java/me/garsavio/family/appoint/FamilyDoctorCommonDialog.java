/*
 * Builds a reusable title-less dialog from a title, a message and two button labels, each stored
 * by a chainable setter. onCreateView copies those fields into the layout's views and gives this
 * dialog to the click helpers of both buttons. The texts are read only when the view is created,
 * so a setter called after that does not change what is on screen.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Two-button dialog with a title and a message; the buttons go to OnButtonClickListener, or just
 * close the dialog when none is set. The texts may be set before the dialog is shown.
 */
public class FamilyDoctorCommonDialog extends CYDialogFragment {
    public interface OnButtonClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    /**
     * Package-private, so classes in this package can reach it, such as the button click helpers;
     * stays null when no listener was set.
     */
    OnButtonClickListener mOnDialogClickListener;
    private String mTitle;
    private String mContent;
    private String mLeft;
    private String mRight;

    /**
     * Each setter returns this so calls chain, e.g. new
     * FamilyDoctorCommonDialog().setTitleString(t).setContentString(c).setOnDialogClickListener(l).
     */
    public FamilyDoctorCommonDialog setTitleString(String title) {
        mTitle = title;
        return this;
    }

    public FamilyDoctorCommonDialog setContentString(String content) {
        mContent = content;
        return this;
    }

    public FamilyDoctorCommonDialog setLeftString(String left) {
        mLeft = left;
        return this;
    }

    public FamilyDoctorCommonDialog setRightString(String right) {
        mRight = right;
        return this;
    }

    public FamilyDoctorCommonDialog setOnDialogClickListener(OnButtonClickListener listener) {
        mOnDialogClickListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_family_doctor_common_family, container, false);
        ((TextView) view.findViewById(R.id.family_doctor_dialog_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.family_doctor_dialog_content)).setText(mContent);
        // A null label leaves the button with empty text, because TextView.setText shows null as
        // an empty string.
        TextView left = (TextView) view.findViewById(R.id.family_doctor_dialog_left);
        left.setText(mLeft);
        left.setOnClickListener(new FamilyDoctorLeftClickListener(this));
        TextView right = (TextView) view.findViewById(R.id.family_doctor_dialog_right);
        right.setText(mRight);
        right.setOnClickListener(new FamilyDoctorRightClickListener(this));
        return view;
    }
}
