/*
 * Click listener for a NoRainDropActivity view that passes each click, with the view, to the
 * activity's onClickWatchAd; the stored processor is never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class WatchAdClickListener implements View.OnClickListener {
    final NoRainDropActivity$$Processor processor;
    final NoRainDropActivity activity;

    WatchAdClickListener(NoRainDropActivity$$Processor processor, NoRainDropActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickWatchAd(v);
    }
}
