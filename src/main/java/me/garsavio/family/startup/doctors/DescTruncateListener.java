/*
 * Cuts a doctor's description to two lines plus an ellipsis once the view has been laid out and
 * its line count is known.
 */
package me.garsavio.family.startup.doctors;

import android.view.ViewTreeObserver;

final class DescTruncateListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OnlineDoctorItemHolder holder;
    DescTruncateListener(OnlineDoctorItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so the truncation runs once per registration even
        // though setText below triggers another layout.
        this.holder.mDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.holder.mDesc.getLineCount() > 2) {
            // getLineEnd(1) is the character offset where the second line ends. If it is 40, the
            // first 38 characters are kept and "..." is added.
            int linetext = this.holder.mDesc.getLayout().getLineEnd(1);
            String showtext = this.holder.mDesc.getText().subSequence(0, linetext - 2) + "...";
            this.holder.mDesc.setText(showtext);
        }
    }
}
