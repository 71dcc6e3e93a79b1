/*
 * Forwards a tap on the help tip, together with the tapped view, to MPImagePickerFragment's
 * onClickHelpTip; the click does nothing else.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class HelpTipClickListener implements View.OnClickListener {
    final MPImagePickerFragment$$Processor processor;
    final MPImagePickerFragment mPImagePickerFragment;

    HelpTipClickListener(MPImagePickerFragment$$Processor mPImagePickerFragment$$Processor, MPImagePickerFragment mPImagePickerFragment) {
        this.processor = mPImagePickerFragment$$Processor;
        this.mPImagePickerFragment = mPImagePickerFragment;
    }

    @Override
    public void onClick(View view) {
        this.mPImagePickerFragment.onClickHelpTip(view);
    }
}
