/*
 * Click handler that passes the adapter's context, HealthStatisticActivity and the key k1 with
 * value TYPE_FOF_FROM_SLEEP to NV.o; the clicked view itself is not used.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.activity.HealthStatisticActivity;

final class HealthStatisticListener implements View.OnClickListener {
    final TalkListAdapter adapter;

    HealthStatisticListener(TalkListAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.adapter.mContext, HealthStatisticActivity.class, "k1", "TYPE_FOF_FROM_SLEEP");
    }
}
