/*
 * Handles clicks on the chat screen's bottom text ad. For a non-empty url it logs
 * QABottomTextClick, tries to turn the url into an Intent with UrlIntentUtils and start it, and
 * falls back to NV.o with CommonWebViewActivity40 when no Intent comes back.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.data.ad.AdInfo;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.UrlIntentUtils;

final class AdBottomTextClickListener
        implements View.OnClickListener {
    final BaseChatActivity activity;
    final AdInfo adInfo;
    final Context context;

    AdBottomTextClickListener(BaseChatActivity activity, AdInfo adInfo, Context context) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.adInfo.url)) {
            EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("QABottomTextClick");
            Intent intent = UrlIntentUtils.getIntentFromURL(this.context, this.adInfo.url);
            // Only a null Intent reaches the web view fallback. A non-null Intent that fails to
            // start is not retried there.
            if (intent != null) {
                // startActivity can throw, for example ActivityNotFoundException when nothing
                // handles the Intent. The stack trace is printed and the click ends.
                try {
                    this.activity.startActivity(intent);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                NV.o(this.context, CommonWebViewActivity40.class, "z5", this.adInfo.url, "z6", this.adInfo.title, "block_image", false);
            }
        }
    }
}
