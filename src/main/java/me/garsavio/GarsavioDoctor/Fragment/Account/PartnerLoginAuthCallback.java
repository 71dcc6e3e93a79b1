/*
 * Completes the partner login once CYAuth.login reports back: it dismisses the progress dialog,
 * then closes the host activity on success or shows the returned error message as a toast.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

final class PartnerLoginAuthCallback implements AuthCallback {
    final PartnerLoginCallback callback;

    PartnerLoginAuthCallback(PartnerLoginCallback partnerLoginCallback) {
        this.callback = partnerLoginCallback;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult authTaskResult) {
        // Dismissed before branching, so the dialog opened by onClickYiliLogin is closed whatever
        // the outcome.
        this.callback.fragment.dismissProgressDialog();
        if (authTaskResult.isStatusOK()) {
            // getActivity() is null once the fragment is detached.
            if (this.callback.fragment.getActivity() != null) {
                this.callback.fragment.getActivity().finish();
            }
        } else {
            this.callback.fragment.showToast(authTaskResult.getErrorMsg());
        }
    }
}
