package me.garsavio.GarsavioDoctor.hospital.views;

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
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which is needed when starting
        // from a non-activity context. The extras go as key/value pairs, so "z5" carries the
        // hot-sale list path.
        NV.of(this.fragment.mContext, 268435456, CommonWebViewActivity40.class, "z5", "/api/v8/get_hot_sale_list/", "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }
}
