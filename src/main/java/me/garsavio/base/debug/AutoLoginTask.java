/*
 * Runnable for DebugDialogFragment that runs the automatic login again for the stored account,
 * using this device's id and the account's own type.
 */
package me.garsavio.base.debug;

import android.content.Context;

import me.garsavio.auth.CYAuth;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.account.UserAccount;

final class AutoLoginTask implements Runnable {

    final DebugDialogFragment fragment;

    AutoLoginTask(DebugDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment must be attached when this runs, since getActivity() is dereferenced; only
        // the application context is kept.
        final Context context = fragment.getActivity().getApplicationContext();
        final UserAccount user = UserAccount.getUser(context);
        final DeviceInfo deviceInfo = DeviceInfo.getInstance(context.getApplicationContext());
        CYAuth.autoLogin(context, user, deviceInfo.getDeviceId(), user.getAccountType(), true);
    }

}
