/*
 * Handles a tap on a common card in the doctor list. It logs an event whose name depends on
 * whether the list came from a search, then opens the card's URL. URLs that CyRedirectHandler
 * accepts go through that handler with a callback, and any other URL opens in a web view with its
 * title set automatically.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.protocol.CyRedirectHandler;
import me.garsavio.model.utils.EventLogger;

final class CommonItemClickListener implements View.OnClickListener {
    final FindDoctorCommonItemHolder holder;
    final DoctorListItem listItem;
    final FindDoctorList.FindDoctorListItem doctorItem;
    final Context context;

    CommonItemClickListener(FindDoctorCommonItemHolder findDoctorCommonItemHolder, DoctorListItem doctorListItem, FindDoctorList.FindDoctorListItem findDoctorListItem, Context context) {
        this.holder = findDoctorCommonItemHolder;
        this.listItem = doctorListItem;
        this.doctorItem = findDoctorListItem;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // An empty or null search key logs the FindDoc event, and any other key logs the Search
        // event; both record the card's sub type.
        if (TextUtils.isEmpty(this.listItem.getSearchKey())) {
            EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("FindDocCommonItemClick", "card_name", this.listItem.detail.mSubType);
        } else {
            EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("SearchCommonItemClick", "card_name", this.listItem.detail.mSubType);
        }
        String url = this.doctorItem.mUrl;
        // With no URL the tap is only logged.
        if (!TextUtils.isEmpty(url)) {
            CyRedirectHandler cyRedirectHandler = new CyRedirectHandler();
            if (CyRedirectHandler.isAccordWithCyRedirect(url)) {
                CyRedirectHandler.OnRedirectFinishedListener callback = new CyRedirectCallback(this);
                cyRedirectHandler.onClick(this.context, url, callback);
                // Returns so that a redirected URL is not also opened in the web view.
                return;
            }
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", url, "ARG_AUTO_SET_TITLE", true);
        }
    }
}
