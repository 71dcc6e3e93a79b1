/*
 * Click listener that forwards each tap on its view to the activity's onBirthdayClicked, passing
 * the clicked view. It holds the activity and processor given at construction.
 */
package me.garsavio.ehr;

import android.view.View;

final class EHRCreateArchivesBirthdayClickListener implements android.view.View.OnClickListener
{
    final EhrCreateArchivesActivity$$Processor processor;
    final EhrCreateArchivesActivity activity;
    
    /**
     * Both references are kept for the listener's lifetime, and only the activity is called on
     * click.
     */
    EHRCreateArchivesBirthdayClickListener(final EhrCreateArchivesActivity$$Processor processor, final EhrCreateArchivesActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.onBirthdayClicked(view);
    }
}
