/*
 * Hides the bottom banner ad for a while: it logs QABottomBannerClose, stores ad_forbidden_time in
 * the ad_sp preferences and then has the activity refresh through setAdInfo.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import me.garsavio.model.data.ad.AdInfo;
import me.garsavio.model.utils.EventLogger;

final class AdBannerCloseListener
        implements View.OnClickListener {
    final BaseChatActivity activity;
    final AdInfo adInfo;

    AdBannerCloseListener(BaseChatActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("QABottomBannerClose");
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // adClosetime is treated as seconds and widened to long before the multiply, so the
        // product cannot overflow int. For example, 3600 at now = T stores T + 3,600,000 ms.
        sharedPreferences.edit().putLong("ad_forbidden_time", (long)this.adInfo.adClosetime * 1000 + now).apply();
        this.activity.setAdInfo();
    }
}
