/*
 * Receives the question list for the favor screen and decides what the activity shows next. A null
 * result or payload takes the same path as a network failure. Real data hides the loading view and
 * then either closes the screen or builds it from the list.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class QuestionLoadCallback implements NetworkOperation.OperationListener
{
    final SurveyFavorActivity activity;

    QuestionLoadCallback(final SurveyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        if (operationResult == null || operationResult.getData() == null) {
            this.operationExecutedFailed(networkOperation, null);
        }
        else {
            this.activity.getLoadingFragment().hide();
            final SurveyQuestionList list = (SurveyQuestionList)operationResult.getData();
            // A null list and an empty one both end the screen, since there is no question to
            // show.
            if (list.questionList == null || list.questionList.size() == 0) {
                this.activity.showToast("获取问题失败");
                this.activity.finish();
            }
            else {
                // Only the first question of the list is kept for this screen.
                this.activity.mSurveyQuestion = list.questionList.get(0);
                this.activity.initView();
            }
        }
    }

    @Override
    public final void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        // Installed before the error appears, so that the retry action on the error view reloads
        // the questions.
        this.activity.getLoadingFragment().setCallback(new QuestionRetryListener(this));
        this.activity.getLoadingFragment().showError(this.activity.getString(R.string.listview_load_data_failed_and_retry), R.drawable.icon_load_error);
    }
}
