/*
 * Handles a click on the banner ad's web link without logging anything. A non-empty AdInfo url is
 * passed to NV.o with CommonWebViewActivity40, the title under z6 and block_image set to false; an
 * empty url makes the click a no-op.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.data.ad.AdInfo;

final class AdBannerWebClickListener
        implements View.OnClickListener {
    final BaseChatActivity activity;
    final AdInfo adInfo;
    final Context context;

    AdBannerWebClickListener(BaseChatActivity activity, AdInfo adInfo, Context context) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.adInfo.url)) {
            NV.o(this.context, CommonWebViewActivity40.class, "z5", this.adInfo.url, "z6", this.adInfo.title, "block_image", false);
        }
    }
}
