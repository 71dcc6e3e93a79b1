/*
 * Handles taps on links in disease detail text. Only URLs that start with one fixed prefix open in
 * the in-app web view activity, which receives the URL and an empty second value; any other link
 * is ignored.
 */
package me.garsavio.knowledge.diseases;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.cyutil.garsavio.UrlSpan;

final class UrlClickListener implements UrlSpan.OnUrlClickListener {
    final DiseaseDetailFragment detailFragment;

    UrlClickListener(DiseaseDetailFragment diseaseDetailFragment) {
        detailFragment = diseaseDetailFragment;
    }

    @Override
    public final void onClickUrl(String url, String text) {
        if (url.startsWith("http://m.so.com/")) {
            NV.o(detailFragment, CommonWebViewActivity40.class, "z5", url, "z6", "");
        }
    }
}
