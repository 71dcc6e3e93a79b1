/*
 * Handles a tap on one entry of a hot-sale ranking. It passes the entry's JumpInfo to a
 * JumpInfoInvoker built on the fragment's activity to navigate, then logs an event tagged with the
 * entry's position.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;
import me.garsavio.model.utils.EventLogger;

final class HotSaleRankClickListener implements View.OnClickListener {
    final JumpInfo jumpInfo;
    final HospitalCloudFragment fragment;
    final int index;

    HotSaleRankClickListener(HospitalCloudFragment fragment, JumpInfo jumpInfo, int index) {
        this.fragment = fragment;
        this.jumpInfo = jumpInfo;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        new JumpInfoInvoker(this.fragment.getActivity()).invoke(jumpInfo);
        // The index becomes a string by concatenation so that it can be logged as the hotsale_rank
        // value. For example, index 2 is logged as "2".
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("OnlineHospitalHotSale", "hotsale_rank", "" + this.index);
    }
}
