/*
 * Click listener that forwards each tap to the activity's showRelationSelectView with the tapped
 * view. It holds the activity and processor passed at construction.
 */
package me.garsavio.ehr;

import android.view.View;

final class EHRCreateArchivesRelationClickListener implements android.view.View.OnClickListener
{
    final EhrCreateArchivesActivity$$Processor processor;
    final EhrCreateArchivesActivity activity;
    
    /**
     * Both references are kept for the listener's lifetime, and only the activity is called on
     * click.
     */
    EHRCreateArchivesRelationClickListener(final EhrCreateArchivesActivity$$Processor processor, final EhrCreateArchivesActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.showRelationSelectView(view);
    }
}
