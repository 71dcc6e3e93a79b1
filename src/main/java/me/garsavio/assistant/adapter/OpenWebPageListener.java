/*
 * Click handler for a link message. It passes NV.o the clicked view's context,
 * CommonWebViewActivity40, the item's content under key z5, and true for both ARG_CAN_GO_BACK and
 * ARG_ZOOM_CONTROLS; the adapter's context is not used here.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class OpenWebPageListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkDetail detail;

    OpenWebPageListener(TalkListAdapter listAdapter, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.detail = talkDetail;
    }

    @Override
    public final void onClick(View view) {
        NV.o(view.getContext(), CommonWebViewActivity40.class, "z5", this.detail.getmContentDetail().getmContent(), "ARG_CAN_GO_BACK", Boolean.valueOf(true), "ARG_ZOOM_CONTROLS", Boolean.valueOf(true));
    }
}
