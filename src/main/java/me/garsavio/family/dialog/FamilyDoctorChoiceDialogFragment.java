/*
 * Shows a full-width choice dialog whose rows come from the titles and optional icon resources
 * collected through the chained setTitle and addButton calls. These calls must run before the view
 * is created, because onCreateView reads the lists only once. Each row is tagged with its
 * position, and onClick turns that tag back into the index passed to the listener set with
 * setOnButtonClickListener. Gravity and theme fall back to defaults when left at -1.
 * mDismissOnItemClick decides whether a click closes the dialog before the listener runs.
 */
package me.garsavio.family.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.family.AppResourceIds;
import me.garsavio.widget.dialog.CYDialogFragment;

public class FamilyDoctorChoiceDialogFragment extends CYDialogFragment implements View.OnClickListener{
    public static final String ARG_GRAVITY = "me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_GRAVITY";
    public static final String ARG_THEME = "me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_THEME";
    protected static final String CANCEL_TAG = "cancel";
    /**
     * -1 marks gravity as unset, and onCreateView then picks its own value.
     */
    protected int mGravity = -1;
    /**
     * -1 marks the theme as unset, and onCreate then uses the app's dialog theme resource.
     */
    protected int mTheme = -1;
    protected String mTitle;
    /**
     * Titles and icons are paired only by list position, and addButton(String) adds a title with
     * no icon. After addButton("A") and then addButton(5, "B"), row A gets icon 5 and row B gets
     * none.
     */
    protected ArrayList<String> mButtonTitles = new ArrayList<String>();
    protected ArrayList<Integer> mButtonImages = new ArrayList<Integer>();
    private DialogInterface.OnClickListener onButtonClickListener;
    protected boolean mDismissOnItemClick = true;

    public FamilyDoctorChoiceDialogFragment() {
        super();
        // Reads gravity and theme from an arguments bundle if one is already attached; a missing
        // key leaves -1.
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            this.mGravity = bundle.getInt("me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_GRAVITY", -1);
            this.mTheme = bundle.getInt("me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_THEME", -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.mTheme == -1) {
            this.mTheme = AppResourceIds.StyleResources.Widget_Dialog_Theme;
        }
        this.setStyle(1, this.mTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.mGravity == -1) {
            // The default when no gravity was given.
            this.mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        // Applies the gravity and stretches the dialog window to full width with content-wrapping
        // height, so the dialog sits as a full-width sheet.
        this.getDialog().getWindow().setGravity(this.mGravity);
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = inflater.inflate(AppResourceIds.LayoutRes2.family_doctor_dialog_choice, container);

        TextView textView_title = (TextView)contentView.findViewById(AppResourceIds.IdRes2.dialog_choice_textview_title);
        // An empty or null title leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(this.mTitle)) {
            textView_title.setText(this.mTitle);
        }

        LinearLayout linearLayout_buttons = (LinearLayout)contentView.findViewById(AppResourceIds.IdRes2.dialog_choice_layout_buttons);
        for(int i = 0; i < this.mButtonTitles.size(); i ++) {
            String title = this.mButtonTitles.get(i);
            int imageResourceId = 0;
            // Rows past the end of the icon list keep id 0, which hides the icon view below.
            if(i < this.mButtonImages.size()) {
                imageResourceId = this.mButtonImages.get(i).intValue();
            }

            // Each row is inflated with no parent, which drops the root params from its layout, so
            // explicit full-width, fixed-height params are set right after.
            View button = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.family_doctor_dialog_choise_button, (ViewGroup)null);
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(AppResourceIds.DimenRes2.widget_dialog_button_height)));
            ((TextView)button.findViewById(AppResourceIds.IdRes2.dialog_choice_button_textview_text)).setText(title);
            ImageView imageView = (ImageView)button.findViewById(AppResourceIds.IdRes2.dialog_choice_button_imageview_icon);
            imageView.setVisibility(imageResourceId > 0 ? View.VISIBLE : View.GONE);
            imageView.setImageResource(imageResourceId);
            linearLayout_buttons.addView(button);
            // The tag holds the row's position, so onClick can recover it as the index passed to
            // the listener.
            button.setTag(Integer.valueOf(i));
            button.setOnClickListener(this);
        }

        return contentView;
    }


    public FamilyDoctorChoiceDialogFragment setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public FamilyDoctorChoiceDialogFragment addButton(int imageResourceId, String title) {
        if(title != null) {
            this.mButtonTitles.add(title);
            this.mButtonImages.add(Integer.valueOf(imageResourceId));
        }

        return this;
    }

    public FamilyDoctorChoiceDialogFragment addButton(String title) {
        if(title != null) {
            this.mButtonTitles.add(title);
        }

        return this;
    }

    public FamilyDoctorChoiceDialogFragment setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }

    /**
     * When false, a row click only calls the listener and leaves the dialog open.
     */
    public void setDismissOnItemClick(boolean state) {
        this.mDismissOnItemClick = state;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no listener set, a click does nothing at all, not even dismiss.
        if(this.onButtonClickListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Dismissal happens before the listener is called, so the listener receives a dialog that
        // is already dismissed.
        if(this.mDismissOnItemClick) {
            this.dismiss();
        }

        Object tag = view.getTag();
        // Rows built here carry Integer tags, so only a view tagged with the string "cancel" takes
        // this branch. Every other tag must be an Integer for the cast below.
        if(tag.equals("cancel")) {
            this.dismiss();
        } else {
            int index = ((Integer)tag).intValue();
            if(this.onButtonClickListener != null) {
                this.onButtonClickListener.onClick(this.getDialog(), index);
            }

        }
        // Every way out of the method pairs the enter call with this exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
