/*
 * Handles taps on the video history list by mapping the tapped row to a VideoServiceDetail and
 * passing its videoId under z0, plus is_from_list set to true, to NV.o with
 * VideoServiceDetailActivity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;

final class VideoHistoryItemClickListener
        implements AdapterView.OnItemClickListener {
    final VideoHistoryFragment fragment;

    VideoHistoryItemClickListener(VideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header count is subtracted first. With one header, a tap at position 3 reads
        // getItemAtPosition(2), and a tap on the header itself gives -1, for which ListView
        // returns null.
        Object object = this.fragment.getListView().getItemAtPosition(position - this.fragment.getListView().getHeaderViewsCount());
        if (object == null || !(object instanceof VideoServiceDetail)) {
            return;
        }
        object = (VideoServiceDetail)object;
        NV.o(this.fragment.getActivity(), VideoServiceDetailActivity.class, "z0", ((VideoServiceDetail)object).videoId, "is_from_list", true);
    }
}
