package me.garsavio.GarsavioDoctor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import me.garsavio.model.app.HostConfig;

/**
 * Completes the image URIs the image loader is given: a server path without host (such as
 * "/media/a.jpg" or "media/a.jpg") is put on the image host of HostConfig; any other URI is left
 * as it is.
 */
final class LoginSubmitClickListener {

    private LoginSubmitClickListener() {
    }

    static Uri processUri(Context context, Uri uri) {
        // A URI with a scheme is already whole, and one without a path has nothing to append, so
        // both come back unchanged.
        if (!TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getPath())) {
            return uri;
        }
        String path = uri.toString();
        // For example, "media/a.jpg" and "/media/a.jpg" both become the image host followed by
        // "/media/a.jpg".
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return Uri.parse(HostConfig.getInstance(context).onlineImageHost() + path);
    }
}
