/*
 * Built through newInstance, which puts the sex flag in the arguments under "z3" and keeps the
 * listener on the instance. onCreateView binds the annotated views through the
 * V4FragmentProcessor. It then uses the flag to pick the icon and the button colour: male gets the
 * male icon and blue, anything else gets the female icon and red. Taps on the button go to
 * IKnowClickListener with this fragment.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Shown once the survey answers are stored: a thank-you in the colours of the chosen sex, closed
 * only through its "I know" button.
 */
public class SurveySuccessDialog extends CYDialogFragment {

    private static final String ARG_IS_MALE = "z3";

    /**
     * Told when the user taps "I know".
     */
    public interface OnIKnowClickListener {
        void onIKnowClick();
    }

    @ViewBinding(id = R.id.survey_success_textview_i_know)
    protected TextView mIKnowTextView;
    @ViewBinding(id = R.id.survey_success_textview_tip)
    protected TextView mTipTextView;
    @ViewBinding(id = R.id.survey_success_imageview_icon)
    protected ImageView mIcon;
    @ViewBinding(id = R.id.survey_success_layout)
    protected View mContainer;

    /**
     * Not saved in the arguments, so after the system recreates the dialog it is null.
     */
    OnIKnowClickListener mIKnowListener;

    public static SurveySuccessDialog newInstance(boolean isMale, OnIKnowClickListener listener) {
        SurveySuccessDialog dialog = new SurveySuccessDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MALE, isMale);
        dialog.setArguments(args);
        dialog.mIKnowListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_survey_success, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        // The views were bound on the line above and must be bound before the lines below use
        // them. Missing arguments count as not male.
        boolean isMale = getArguments() != null && getArguments().getBoolean(ARG_IS_MALE);
        this.mIcon.setImageResource(isMale ? R.drawable.survey_success_male : R.drawable.survey_success_female);
        // Blue for male, red otherwise, matching the icon chosen above.
        this.mIKnowTextView.setTextColor(getResources().getColor(isMale ? R.color.survey_blue : R.color.survey_red));
        this.mIKnowTextView.setOnClickListener(new IKnowClickListener(this));
        return view;
    }
}
