package me.garsavio.base.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class DialogUtils {

    /**
     * Creates an indeterminate progress dialog showing the given message.
     * <p/>
     * If <code>cancelListener</code> is not <code>null</code>, the dialog is cancelable and the
     * listener is called when it is canceled; otherwise the dialog is non-cancelable.
     *
     * @see ProgressDialog#setCancelable(boolean)
     */
    public static ProgressDialog createProgressDialog(Context context, String message,
            DialogInterface.OnCancelListener cancelListener) {
        final ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        if (cancelListener != null) {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
        } else {
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    public static void showDialog(FragmentActivity activity, DialogFragment dialog,
            String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, tag);
        // commitAllowingStateLoss avoids an IllegalStateException after onSaveInstanceState, but
        // the add is lost if the activity state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Dismiss a dialogFragment
     *
     * @param tag tag of the dialogFragment
     */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Does nothing when no fragment has this tag. The cast throws ClassCastException if the
        // tag belongs to a fragment that is not a DialogFragment.
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // an IllegalStateException caught, do no more but print the
            // exception stack trace.
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
