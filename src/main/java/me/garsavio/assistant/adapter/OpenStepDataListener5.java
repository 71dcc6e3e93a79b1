/*
 * Click handler that, like its four siblings, hands the adapter's context and StepDataActivity to
 * NV.o with no extras and ignores the view.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.activity.StepDataActivity;

final class OpenStepDataListener5 implements View.OnClickListener {
    final TalkListAdapter adapter;

    OpenStepDataListener5(TalkListAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.adapter.mContext, StepDataActivity.class);
    }
}
