/*
 * Runnable for a failed image upload: it closes the progress dialog, then shows the upload-failed
 * toast.
 */
package me.garsavio.ehr;

final class EHRMainUploadFailRunnable implements Runnable
{
    final EHRMainActivity activity;
    
    EHRMainUploadFailRunnable(final EHRMainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
        this.activity.showToast(AppResources.EHRStrings.upload_failed);
    }
}
