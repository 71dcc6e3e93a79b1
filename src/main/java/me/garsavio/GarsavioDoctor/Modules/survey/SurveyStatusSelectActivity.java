/*
 * Second step of the survey: it fetches the first page of questions, adds a block of up to three
 * choices for each question, and submits the chosen answer ids. Each radio group writes the picked
 * answer's id into its question's result and then re-checks every question through
 * updateNextButton. The next button posts the results in question order, and a successful commit
 * opens the favor screen with the same sex and task flags. The sex flag only changes colours and
 * backgrounds.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_survey_status_select)
public class SurveyStatusSelectActivity extends CYSupportNetworkActivity {

    @IntentArgs(key = "z3")
    public boolean mIsMale;
    @IntentArgs(key = "activity_from")
    boolean mFromTask;

    @ViewBinding(id = R.id.survey_status_select_layout_container)
    LinearLayout mContainer;
    @ViewBinding(id = R.id.survey_status_select_button_next)
    Button mNextButton;

    /**
     * Holds the loaded questions; each method here that reads it returns early when it or its list
     * is null.
     */
    SurveyQuestionList mSurveyQuestionList;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {

        super.onContinueCreate(savedInstanceState);

        getQuestionsFromRemote();
        setTitle(R.string.survey_status);
    }

    final void getQuestionsFromRemote() {
        getLoadingFragment().showLoading();
        getScheduler().sendOperation(new SurveyQuestionListRequest(new SurveyLoadListener(this), 1));
    }

    final void initView() {
        if (mSurveyQuestionList == null || mSurveyQuestionList.questionList == null) {
            return;
        }

        for (final SurveyQuestion surveyQuestion : mSurveyQuestionList.questionList) {
            initQuestion(surveyQuestion);
        }

        // Made visible only after the questions are laid out; whether it is enabled is left to
        // updateNextButton.
        mNextButton.setVisibility(View.VISIBLE);
    }

    private void initQuestion(final SurveyQuestion surveyQuestion) {
        // A question with a null answer list gets no view, so nothing on screen can set its
        // result.
        if (surveyQuestion == null || surveyQuestion.answerList == null) {
            return;
        }

        final View questionView = LayoutInflater.from(this).inflate(R.layout.layout_survey_question,
                mContainer, false);

        final TextView questionTitleTextView = (TextView) questionView.findViewById(R.id.survey_question_textview_title);
        final RadioGroup radioGroup = (RadioGroup) questionView.findViewById(R.id.survey_question_radiogroup);
        // The layout holds exactly three answer slots: with more answers only the first three are
        // shown, and with fewer the extra slots are left as inflated.
        final RadioButton[] radioButtons = new RadioButton[]{
                (RadioButton) questionView.findViewById(R.id.survey_question_button_1),
                (RadioButton) questionView.findViewById(R.id.survey_question_button_2),
                (RadioButton) questionView.findViewById(R.id.survey_question_button_3)
        };

        questionTitleTextView.setText(surveyQuestion.text);
        // Stores the id of the chosen answer in the question and refreshes the next button
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Matches the checked id against the three slots and copies that slot's tag into
                // the question; initRadioButton set the tag to the answer id.
                for (int j = 0; j < 3; ++j) {
                    if (radioButtons[j].getId() == checkedId) {
                        radioButtons[j].setChecked(true);
                        surveyQuestion.result = (String) radioButtons[j].getTag();
                        updateNextButton();
                        break;
                    }
                }
            }
        });

        // Slot i is filled only when the question has an answer at index i, e.g. two answers fill
        // slots 0 and 1 and leave slot 2 as inflated.
        for (int i = 0; i < 3; ++i) {
            if (surveyQuestion.answerList.size() > i) {
                initRadioButton(radioButtons[i], surveyQuestion.answerList.get(i));
            }
        }

        mContainer.addView(questionView);
    }

    private void initRadioButton(RadioButton radioButton, SurveyQuestion.Answer answer) {
        radioButton.setVisibility(View.VISIBLE);
        radioButton.setText(answer.text);
        // Longer answers use the smaller text size
        if (!TextUtils.isEmpty(answer.text) && answer.text.length() > 3) {
            // More than three characters, e.g. a five-character answer, gets text_normal; three or
            // fewer, or empty text, gets text_large.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_normal));
        } else {
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_large));
        }
        // The tag carries the answer id that the radio group listener reads back as the question's
        // result.
        radioButton.setTag(answer.id);
        radioButton.setBackgroundResource(mIsMale ? R.drawable.bkg_survey_male
                : R.drawable.bkg_survey_female);
        radioButton.setTextColor(getResources().getColorStateList(mIsMale ?
                R.color.survey_male : R.color.survey_female));
    }

    final void updateNextButton() {
        // With no questions there is nothing to check, and the button keeps whatever state it had.
        if (mSurveyQuestionList == null || mSurveyQuestionList.questionList == null
                || mSurveyQuestionList.questionList.isEmpty()) {
            return;
        }

        // The button stays disabled until every question has an answer
        boolean shouldDisable = false;
        for (SurveyQuestion question : mSurveyQuestionList.questionList) {
            if (TextUtils.isEmpty(question.result)) {
                shouldDisable = true;
                break;
            }
        }

        // Example: with three questions and results set on the first two, the button stays
        // disabled until the third is answered.
        if (shouldDisable) {
            mNextButton.setEnabled(false);
            mNextButton.setBackgroundResource(R.drawable.button_survey_disabled);
        } else {
            mNextButton.setEnabled(true);
            mNextButton.setBackgroundResource(mIsMale ? R.drawable.button_survey_male
                    : R.drawable.button_survey_female);
            mNextButton.setTextColor(getResources().getColor(mIsMale ? R.color.survey_blue
                    : R.color.survey_red));
        }
    }

    @ClickResponder(id = R.id.survey_status_select_button_next)
    void onNextButtonClick(View view) {
        // Blocks the screen with the commit text while the ids are posted; the reply goes to
        // SurveyCommitHandler.
        getScheduler().sendBlockOperation(this, new SubmitAnswersRequest(
                new SurveyCommitHandler(this, this), getAnswerList()), getString(R.string.committing));
    }

    /**
     * Gives one entry per question in list order, each being that question's result; with nothing
     * loaded the list is empty.
     */
    private ArrayList<String> getAnswerList() {
        ArrayList<String> answerList = new ArrayList<String>();
        if (mSurveyQuestionList == null || mSurveyQuestionList.questionList == null) {
            return answerList;
        }

        for (SurveyQuestion question : mSurveyQuestionList.questionList) {
            answerList.add(question.result);
        }

        return answerList;
    }

    final void onCommitSuccess() {
        // Passes the sex flag on under "z3" and the task flag under "activity_from" for the favor
        // screen.
        NV.o(this, SurveyFavorActivity.class,
                "z3", mIsMale,
                "activity_from", mFromTask);
    }
}
