/*
 * Reacts to clicks on the chat screen's bottom banner ad. When the AdInfo has a non-empty url, it
 * logs QABottomBannerClick and passes CommonWebViewActivity40 to NV.o with the url under z5, the
 * title under z6 and block_image set to false.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.data.ad.AdInfo;
import me.garsavio.model.utils.EventLogger;

final class AdBannerClickListener
        implements View.OnClickListener {
    final BaseChatActivity activity;
    final AdInfo adInfo;
    final Context context;

    AdBannerClickListener(BaseChatActivity activity, AdInfo adInfo, Context context) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing, and no event is logged either.
        if (!TextUtils.isEmpty(this.adInfo.url)) {
            EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("QABottomBannerClick");
            NV.o(this.context, CommonWebViewActivity40.class, "z5", this.adInfo.url, "z6", this.adInfo.title, "block_image", false);
        }
    }
}
