/*
 * Receives the outcome of the self-check network request for the result screen. Success renders
 * the returned SymptomCheckResult and hides the error panel; failure shows the error panel and a
 * toast.
 */
package me.garsavio.knowledge;

import android.view.View;

import me.garsavio.knowledge.data.SymptomCheckResult;
import me.garsavio.model.network.NetworkOperation;

 final class SearchResultCallback implements NetworkOperation.OperationListener {

     final SelfCheckResultActivity activity;

     SearchResultCallback(SelfCheckResultActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
         // The operation's data must be a SymptomCheckResult; any other type fails the cast.
         SymptomCheckResult data = (SymptomCheckResult) result.getData();
         this.activity.showSearchResult(data);
         // The error panel is hidden after the result is shown, so a retry that succeeds clears an
         // earlier failure.
         this.activity.mLlError.setVisibility(View.GONE);
     }

     @Override
     public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
         this.activity.mLlError.setVisibility(View.VISIBLE);
         // A null exception falls back to the default network error string.
         if (e == null) {
             this.activity.showToast(KnowledgeResources.StringRes.default_network_error);
         } else {
             this.activity.showToast(e.toString());
         }
     }

}
