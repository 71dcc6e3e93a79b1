/*
 * Makes a back button in the history-service list behave like the system back key by calling the
 * activity's onBackPressed.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

/**
 * 历史服务列表返回按钮处理
 */
final class HistoryBackClickListener implements View.OnClickListener {
    final MyServiceHistoryListActivity activity;

    HistoryBackClickListener(MyServiceHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
