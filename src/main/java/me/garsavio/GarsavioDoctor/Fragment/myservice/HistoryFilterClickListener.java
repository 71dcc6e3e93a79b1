/*
 * On click, opens the history-service filter page from the history list activity. It then logs a
 * HistoryServicePage click event at position All_History_Service. Because navigation runs first,
 * the event is logged only if NV.o returns normally.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

/**
 * 打开历史服务筛选页
 */
final class HistoryFilterClickListener implements View.OnClickListener {
    final MyServiceHistoryListActivity activity;

    HistoryFilterClickListener(MyServiceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.activity, HistoryServiceFilterActivity.class);
        EventLogger.getInstance(this.activity).addEvent("HistoryServicePage", "click_position", "All_History_Service");
    }
}
