/*
 * Forwards each click to ConfirmPhotoActivity.onConfirmBtnClicked with the clicked view, and keeps
 * the processor and activity that created it in final fields.
 */
package me.garsavio.base.activity;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ConfirmPhotoActivity$$Processor processor;
    final ConfirmPhotoActivity activity;

    ConfirmClickListener(ConfirmPhotoActivity$$Processor confirmPhotoActivity$$Processor, ConfirmPhotoActivity confirmPhotoActivity) {
        this.processor = confirmPhotoActivity$$Processor;
        this.activity = confirmPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onConfirmBtnClicked(view);
    }
}
