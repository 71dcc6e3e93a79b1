package me.garsavio.assistant.frag;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.base.sns.ShareEntry;

/**
 * Shares through the platform tapped in the grid, after the dialog has written its snapshot.
 */
final class ShareGridClickListener implements AdapterView.OnItemClickListener {
    ShareGridClickListener(HealthDailyShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The instanceof test also rejects null, so positions without a ShareEntry are ignored.
        if (item instanceof ShareEntry) {
            dialog.share((ShareEntry) item);
        }
    }

    final HealthDailyShareDialog dialog;
}
