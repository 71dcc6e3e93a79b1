/*
 * On a tap, logs a search click event and then opens the quick search history screen.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import java.util.HashMap;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class QuickSearchClickListener implements View.OnClickListener {
    final DoctorQuickFindActivity activity;

    QuickSearchClickListener(DoctorQuickFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new map is built for each tap, so no parameters carry over from one event to the next.
        HashMap<String, String> params = new HashMap<>();
        // The source_type parameter is fixed to "garsavio_app" for every tap.
        params.put("source_type", "garsavio_app");
        EventLogger.getInstance(this.activity.mContext).addEvent("DoctorSearchClick", params);
        NV.o(this.activity.mContext, QuickSearchHistoryActivity.class);
    }
}
