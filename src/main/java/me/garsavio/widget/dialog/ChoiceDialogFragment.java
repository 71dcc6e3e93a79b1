/*
 * Builds a full-width choice dialog that sits at the bottom of the screen unless told otherwise.
 * Callers chain setters and addButton calls to fill the title, the message and three parallel
 * button lists, and onCreateView turns that stored state into one inflated row per button. Each
 * row is tagged with its index and the cancel button with a string tag, so the single onClick can
 * tell them apart and report either an index to the button listener or a cancel to the cancel
 * listener. The theme is settled in onCreate, before the dialog exists, and the gravity is settled
 * in onCreateView.
 */
package me.garsavio.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.widget.R;

/**
 * Implements View.OnClickListener itself, so every option row and the cancel button share one
 * handler.
 */
public class ChoiceDialogFragment extends CYDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys; a missing key reads back as -1, which onCreate and onCreateView treat as "use
     * the default".
     */
    public static final String ARG_GRAVITY = "me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_GRAVITY";
    public static final String ARG_THEME = "me.garsavio.me.garsavio.pedometer.widget.dialog.ARG_THEME";
    /**
     * Only the cancel button carries this tag; option rows carry Integer tags, so equals against
     * this string matches nothing else.
     */
    protected static final String CANCEL_TAG = "cancel";
    protected String mTitle;
    protected String mMessage;
    protected Drawable mMessageDrawableLeft;
    /**
     * -1 means unset; onCreateView replaces it with bottom, centered horizontally.
     */
    protected int mGravity = -1;
    /**
     * -1 means unset; onCreate replaces it with the library's dialog theme.
     */
    protected int mTheme = -1;
    /**
     * Parallel lists: index i of titles, images and backgrounds describes the same button, and
     * addButton grows all three together, so they stay the same size.
     */
    protected ArrayList<String> mButtonTitles = new ArrayList<String>();
    protected ArrayList<Integer> mButtonImages = new ArrayList<Integer>();
    protected ArrayList<Integer> mButtonBackGround = new ArrayList<Integer>();
    /**
     * Controls both the cancel button's visibility and whether the dialog can be cancelled.
     */
    protected boolean mShowCancel = true;
    private DialogInterface.OnClickListener onButtonClickListener;
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * When true, any click dismisses the dialog before a callback runs.
     */
    protected boolean mDismissOnItemClick = true;

    /**
     * Reads the same keys that onCreate reads again, so arguments set after construction still
     * take effect there.
     */
    public ChoiceDialogFragment() {
        Bundle args = getArguments();
        if (args != null) {
            mGravity = args.getInt(ARG_GRAVITY, -1);
            mTheme = args.getInt(ARG_THEME, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mGravity = args.getInt(ARG_GRAVITY, -1);
            mTheme = args.getInt(ARG_THEME, -1);
        }
        // With no ARG_THEME key, getInt returns -1 and the built-in theme is used.
        if (mTheme == -1) {
            mTheme = R.style.Widget_Dialog_Theme;
        }

        // Runs in onCreate, before the dialog is created, so the no-title style and the theme
        // apply to it.
        setStyle(STYLE_NO_TITLE, mTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (mGravity == -1) {
            mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        /**
         * Set the Gravity of the dialog.  Default is bottom, centered horizontally.
         */
        getDialog().getWindow().setGravity(mGravity);
        /**
         * Make the dialog as wide as the screen.
         */
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Inflated into container; the option rows below go into the button layout found in this
        // view.
        View view = inflater.inflate(R.layout.dialog_choice, container);

        TextView textView = (TextView) view
                .findViewById(R.id.dialog_choice_textview_title);
        // With an empty title the layout's own title text stays as it is.
        if (!TextUtils.isEmpty(mTitle)) {

            textView.setText(mTitle);
        }

        textView = (TextView) view
                .findViewById(R.id.dialog_choice_textview_content);
        // An empty or null message removes the content view from the layout, and the left drawable
        // is shown only together with a message.
        if (!TextUtils.isEmpty(mMessage)) {
            textView.setText(mMessage);
            textView.setVisibility(View.VISIBLE);
            if (mMessageDrawableLeft != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(mMessageDrawableLeft, null, null, null);
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        // Back-press and outside-touch cancellation follow the cancel button, so hiding the button
        // also makes the dialog non-cancelable.
        super.setCancelable(mShowCancel);

        View buttonCancel = view
                .findViewById(R.id.dialog_choice_button_cancel);
        buttonCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        buttonCancel.setTag(CANCEL_TAG);
        buttonCancel.setOnClickListener(this);

        LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.dialog_choice_layout_buttons);

        // Reads the three lists at the same index; addButton keeps them the same length.
        for (int i = 0; i < mButtonTitles.size(); i++) {
            String name = mButtonTitles.get(i);
            int image = mButtonImages.get(i);
            int bg = mButtonBackGround.get(i);
            // Inflated with a null parent, so the row has no layout params of its own; the next
            // lines give it full width, a fixed height and a bottom margin taken from dimens.
            View option = getActivity().getLayoutInflater().inflate(
                    R.layout.dialog_choice_button, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    this.getResources().getDimensionPixelSize(
                            R.dimen.widget_dialog_button_height));
            params.bottomMargin = this.getResources().getDimensionPixelSize(
                    R.dimen.widget_dialog_button_margin);
            option.setLayoutParams(params);

            // A background id of 0, the addButton default, keeps the row layout's own background.
            if (bg > 0) {
                option.findViewById(R.id.dialog_choice_button_layout)
                        .setBackgroundResource(bg);
            }
            TextView textViewButton = (TextView) option
                    .findViewById(R.id.dialog_choice_button_textview_text);
            textViewButton.setText(name);

            ImageView imageViewButton = (ImageView) option
                    .findViewById(R.id.dialog_choice_button_imageview_icon);
            // An icon id of 0 or less (no icon) hides the icon view and sets no image.
            imageViewButton
                    .setVisibility(image > 0 ? View.VISIBLE : View.GONE);
            if (image > 0) {
                imageViewButton.setImageResource(image);
            }

            layout.addView(option);
            // This Integer index becomes the which argument of the button listener; the first
            // added button reports 0.
            option.setTag(Integer.valueOf(i));
            option.setOnClickListener(this);
        }
        return view;
    }

    /**
     * The setters only store values and return this for chaining; onCreateView reads the values,
     * so the setters must run before the view is built.
     */
    public ChoiceDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ChoiceDialogFragment setMessage(String message) {
        mMessage = message;
        return this;
    }

    public ChoiceDialogFragment setMessageDrawableLeft(Drawable messsageDrawableLeft) {
        mMessageDrawableLeft = messsageDrawableLeft;
        return this;
    }

    /**
     * Adds a row with no icon and no custom background, because both ids become 0.
     */
    public ChoiceDialogFragment addButton(String title) {
        addButton(0, title);
        return this;
    }

    public ChoiceDialogFragment addButton(int iconId, String title) {
        addButton(iconId, title, 0);
        return this;
    }

    /**
     * A null title adds nothing, which keeps the three lists aligned.
     */
    public ChoiceDialogFragment addButton(int iconId, String title,
            int backgroundId) {

        if (title != null) {
            mButtonTitles.add(title);
            mButtonImages.add(Integer.valueOf(iconId));
            mButtonBackGround.add(Integer.valueOf(backgroundId));
        }

        return this;
    }

    public ChoiceDialogFragment setOnButtonClickListener(
            DialogInterface.OnClickListener listener) {
        onButtonClickListener = listener;
        return this;
    }

    public ChoiceDialogFragment setOnCancelListener(
            DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    /**
     * Applies cancelability right away as well; onCreateView applies it again from the same field.
     */
    public ChoiceDialogFragment setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        super.setCancelable(mShowCancel);
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        mDismissOnItemClick = dismissOnItemClick;
    }

    @Override
    public void onClick(View v) {
        // Trace hooks bracket the handler, and each return path calls the exit hook before it
        // leaves.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a button listener no click does anything, including a click on the cancel
        // button.
        if (onButtonClickListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (mDismissOnItemClick) {
            dismiss();
        }
        Object tag = v.getTag();

        // Option rows fail this check because their tags are Integers, so only the cancel button
        // takes this branch.
        if (tag.equals(CANCEL_TAG)) {
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onCancel(getDialog());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else {
            if (onButtonClickListener != null) {
                // Unboxes the row's index; for example, the third added button reports 2.
                onButtonClickListener.onClick(getDialog(), (Integer) tag);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns the field itself, not a copy, so changes made through it are seen by later
     * onCreateView calls.
     */
    public List<String> getButtonTitles() {
        return mButtonTitles;
    }
}
