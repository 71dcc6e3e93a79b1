/*
 * Receives start-page ad data from CachedDataManager, picks a usable ad and tells WelcomeActivity
 * either showAd or onNoAd.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.model.data.ad.StartPageAd;
import me.garsavio.model.data.ad.StartPageAdInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class StartPageAdCallback implements CachedDataManager.RemoteDataListener {
    final WelcomeActivity activity;

    StartPageAdCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception ex) {
        StartPageAd ad;
        ad = null;
        // Null data or any exception skips getUsableAd; that, or a null from getUsableAd, ends in
        // onNoAd.
        if (data != null && ex == null) {
            ad = this.activity.getStartPageInfoManager().getUsableAd((StartPageAdInfo) data);
        }
        if (ad != null) {
            this.activity.showAd(ad);
            return;
        }
        this.activity.onNoAd();
    }
}
