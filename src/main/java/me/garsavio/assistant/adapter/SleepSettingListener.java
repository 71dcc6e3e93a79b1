/*
 * Click handler that reads the item's sleep and awake times from its content detail and passes
 * both, in that order, to toSleepTimeSettingActivity on the adapter's mFragment.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.assistant.topic.model.topic.TalkDetail;

final class SleepSettingListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkDetail detail;

    SleepSettingListener(TalkListAdapter listAdapter, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.detail = talkDetail;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.mFragment.toSleepTimeSettingActivity(this.detail.getmContentDetail().getmSleepTime(), this.detail.getmContentDetail().getmAwakeTime());
    }
}
