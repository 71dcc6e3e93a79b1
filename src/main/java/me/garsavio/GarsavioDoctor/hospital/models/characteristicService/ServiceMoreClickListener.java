/*
 * Handles a tap on a row's more view, holding the context, the item and the URL that the holder's
 * setData built.
 */
package me.garsavio.GarsavioDoctor.hospital.models.characteristicService;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.EventLogger;

final class ServiceMoreClickListener implements View.OnClickListener {
    final CharacteristicServiceHolder holder;
    final Context context;
    final CharacteristicServiceDetail.HotSaleListItem item;
    final String moreUrl;

    ServiceMoreClickListener(CharacteristicServiceHolder holder, Context context, CharacteristicServiceDetail.HotSaleListItem item, String moreUrl) {
        this.holder = holder;
        this.context = context;
        this.item = item;
        this.moreUrl = moreUrl;
    }

    @Override
    public final void onClick(View v) {
        // list_rank comes from moreHotPointIndex, which has no JSON key and stays 0 unless set
        // elsewhere.
        EventLogger.getInstance(context).addEvent("HomePageSpecialServiceListClick", "list_rank",
                item.moreHotPointIndex + "");
        // The stored URL is passed after the key "z5", and the ARG_AUTO_SET_TITLE key is paired
        // with true.
        NV.o(context, CommonWebViewActivity40.class, "z5", moreUrl, "ARG_AUTO_SET_TITLE",
                true);
    }
}
