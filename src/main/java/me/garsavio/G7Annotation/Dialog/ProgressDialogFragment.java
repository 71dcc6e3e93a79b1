/*
 * Shows an indeterminate ProgressDialog with a message, and lets the user cancel it only when a
 * cancel listener was supplied. The chainable setters store the message and listener, and
 * onCreateDialog reads them when the dialog is built, so they must be called before the fragment
 * is shown. onCancel then passes a cancel to the same listener.
 */
package me.garsavio.G7Annotation.Dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends G7DialogFragment {
  private String mText;
  private DialogInterface.OnCancelListener mOnCancelListener = null;
  public ProgressDialogFragment() {
    super();
  }

  public ProgressDialogFragment setTitle(String text) {
    mText = text;
    return this;
  }
  public ProgressDialogFragment setOnCancelListener(DialogInterface.OnCancelListener l) {
    mOnCancelListener = l;
    return this;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog progressBar = new ProgressDialog(getActivity());
    progressBar.setMessage(mText);
    progressBar.setIndeterminate(true);
    // Cancel is allowed only when there is a listener to hear it.
    if(mOnCancelListener != null) {
      progressBar.setCancelable(true);
      progressBar.setOnCancelListener(mOnCancelListener);
    }
    else {
      // disable cancel behavior
      progressBar.setCancelable(false);
      // Also marks the fragment non-cancelable, because DialogFragment applies its own cancelable
      // setting to the dialog it shows.
      setCancelable(false);
    }
    return progressBar;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if(mOnCancelListener != null) {
      mOnCancelListener.onCancel(dialog);
    }
  }

}
