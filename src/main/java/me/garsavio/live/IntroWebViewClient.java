/*
 * Intercepts link loads in the introduction web view: a URL that HostConfig accepts is passed to
 * NV.o with CommonWebViewActivity40 and the URL under key z5, and any other URL gets the default
 * WebViewClient handling.
 */
package me.garsavio.live;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.app.HostConfig;

final class IntroWebViewClient extends WebViewClient {

    final LiveIntroFragment fragment;

    IntroWebViewClient(LiveIntroFragment target) {
        fragment = target;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (HostConfig.isValidUrl(url)) {
            // Valid links open in a separate web view activity
            NV.o(fragment.getActivity(), CommonWebViewActivity40.class,
                    "z5", url,
                    "ARG_AUTO_SET_TITLE", true);
            // Returning true tells the WebView not to load the URL itself.
            result = true;
        } else {
            result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }
}
