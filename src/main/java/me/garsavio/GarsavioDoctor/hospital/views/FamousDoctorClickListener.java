/*
 * Handles a tap on a famous-doctor news item. It first records a usage event, then opens the
 * news-detail screen by action name. The stored id, title and type go along as extras, together
 * with a flag asking for a circular loading indicator.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class FamousDoctorClickListener implements View.OnClickListener {
    final String newsId;
    final int newsType;
    final String newsTitle;
    final HospitalCloudFragment fragment;

    FamousDoctorClickListener(HospitalCloudFragment fragment, String newsId, String newsTitle, int newsType) {
        this.fragment = fragment;
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsType = newsType;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("OnlineHospitalFamousDoctor");
        // The extras are alternating key/value entries in one array, so each key string is
        // directly followed by its value.
        this.fragment.startActivity(NV.buildIntent(this.fragment.mContext, "me.garsavio.action.NewsDetail", new Object[]{"z5", this.newsId, "z6", this.newsTitle, "z0", this.newsType, "IS_SHOW_CIRCLE_LOADING", true}));
    }
}
