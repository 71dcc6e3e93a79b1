/*
 * Click listener that forwards each tap to the activity's onAvatarCellClicked with the tapped
 * view. It keeps the processor and activity given at construction.
 */
package me.garsavio.ehr;

import android.view.View;

final class EHRMainAvatarClickListener implements android.view.View.OnClickListener
{
    final EHRMainActivity$$Processor processor;
    final EHRMainActivity activity;
    
    EHRMainAvatarClickListener(final EHRMainActivity$$Processor processor, final EHRMainActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.onAvatarCellClicked(view);
    }
}
