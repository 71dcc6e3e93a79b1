package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class HotSaleClickListener implements View.OnClickListener {
    final HospitalCloudFragment fragment;

    HotSaleClickListener(HospitalCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-activity context. The extras go
        // as key/value pairs, so "z5" carries the hot-sale list path.
        NV.of(this.fragment.mContext, Intent.FLAG_ACTIVITY_NEW_TASK, CommonWebViewActivity40.class, "z5", "/api/v8/get_hot_sale_list/", "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }
}
