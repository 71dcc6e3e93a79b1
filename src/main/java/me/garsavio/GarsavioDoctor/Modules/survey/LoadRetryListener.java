/*
 * On a retry click from the loading fragment, asks the load listener's activity to fetch the
 * survey questions from remote again.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class LoadRetryListener implements GarsavioLoadingFragment.RetryCallback {
	final SurveyLoadListener loadListener;
	
	LoadRetryListener(final SurveyLoadListener listener){
		this.loadListener = listener;
	}
	
    @Override
    public final void onRetryClicked() {
        this.loadListener.activity.getQuestionsFromRemote();
    }
}
