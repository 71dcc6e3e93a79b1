/*
 * Turns a retry tap on the loading fragment's error view into a fresh question request from the
 * activity that owns the failed load.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class QuestionRetryListener implements GarsavioLoadingFragment.RetryCallback
{
    final QuestionLoadCallback outer;

    QuestionRetryListener(final QuestionLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onRetryClicked() {
        this.outer.activity.getQuestionFromRemote();
    }
}
