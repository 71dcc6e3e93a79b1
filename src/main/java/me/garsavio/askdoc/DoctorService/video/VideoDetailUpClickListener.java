/*
 * Forwards each click on the detail screen's up button, with the clicked view, to the fragment's
 * onUpButtonClick.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoDetailUpClickListener implements View.OnClickListener {
    final VideoServiceDetailFragment$$Processor processor;
    final VideoServiceDetailFragment fragment;

    VideoDetailUpClickListener(VideoServiceDetailFragment$$Processor processor, VideoServiceDetailFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onUpButtonClick(view);
    }
}
