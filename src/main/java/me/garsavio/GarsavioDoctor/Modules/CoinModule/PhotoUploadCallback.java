/*
 * Finishes a portrait upload once the server confirms it. The image view shows the local photo URI
 * directly, and the account stores the remote portrait URL.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.net.Uri;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PhotoUploadCallback extends NetworkOperationListener {
    final UserInfoActivity activity;
    /**
     * The URL recorded on the account; photoUri is used only for the on-screen image.
     */
    final String portraitUrl;
    final Uri photoUri;

    PhotoUploadCallback(UserInfoActivity activity, Context context, Uri photoUri, String portraitUrl) {
        super(context);
        this.activity = activity;
        this.photoUri = photoUri;
        this.portraitUrl = portraitUrl;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        activity.mIvPhoto.setImageURI(photoUri);
        UserAccount.getUser(activity.getApplicationContext()).setPortraitUrl(portraitUrl);
    }
}
