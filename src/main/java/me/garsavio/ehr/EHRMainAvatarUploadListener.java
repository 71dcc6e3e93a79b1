/*
 * Upload callback for a new avatar. On success it stores the returned value as the profile's
 * avatar, saves the record, shows the local photo and starts a profile upload. On failure it hands
 * off to the activity's uploadImageFail.
 */
package me.garsavio.ehr;

import android.net.Uri;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;

final class EHRMainAvatarUploadListener implements ImageUploader.UploadCallback
{
    final EHRMainActivity activity;
    final Uri photoUri;
    
    EHRMainAvatarUploadListener(final EHRMainActivity activity, final Uri photoUri) {
        super();
        this.activity = activity;
        this.photoUri = photoUri;
    }
    
    @Override
    public final void onUploadOneSuccess(final UploadResult uploadResult) {
        // The progress dialog is dismissed before the lookup, so it closes even when no record is
        // found.
        this.activity.dismissProgressDialog();
        final ProfileRecord profileRecordById = ProfileManager.getInstance().getProfileRecordById(this.activity.mEhrId);
        // With no record for mEhrId, nothing is saved and no toast is shown.
        if (profileRecordById != null) {
            profileRecordById.avatar = uploadResult.result;
            // The record is flagged as not uploaded before saving, and then uploadEHRProfiles is
            // asked to send that id.
            profileRecordById.uploaded = false;
            ProfileManager.getInstance().saveProfileRecord(profileRecordById);
            // Shows the local photoUri the user picked, not an image fetched from the upload
            // result.
            this.activity.mAvatarView.setImageURI(this.photoUri);
            EHRDataManager.createInstance(this.activity.getScheduler()).uploadEHRProfiles(this.activity.mEhrId);
            this.activity.showToast(AppResources.EHRStrings.modify_head_succeded);
        }
    }
    
    @Override
    public final void onUploadOneFail(final UploadResult uploadResult) {
        this.activity.uploadImageFail();
    }
}
