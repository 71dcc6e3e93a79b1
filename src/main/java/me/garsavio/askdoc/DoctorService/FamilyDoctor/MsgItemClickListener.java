/*
 * Item click handler for the message list. It looks up the tapped message and, only for the
 * "doctor_topic" type, opens TopicRepliesActivity with the topic id, content and image plus a
 * fixed k1 value. Messages of other types are ignored.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;

final class MsgItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyDocMsgListFragment fragment;

    MsgItemClickListener(FamilyDocMsgListFragment familyDocMsgListFragment) {
        this.fragment = familyDocMsgListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The header view count is subtracted from the position before the lookup; with one
        // header, position 3 reads item 2. The adapter view must be a ListView, or the cast fails.
        FamilyDocMsgDetail familyDocMsgDetail = (FamilyDocMsgDetail) adapterView.getItemAtPosition(position - ((ListView) adapterView)
                .getHeaderViewsCount());
        if (familyDocMsgDetail.mType.equals("doctor_topic")) {
            this.fragment.getCommonStatisticMap();
            NV.o(this.fragment.getActivity(), TopicRepliesActivity.class,
                    "topic_id", familyDocMsgDetail.mId,
                    "topic_content", familyDocMsgDetail.mContent,
                    "topic_image", familyDocMsgDetail.mImage,
                    "k1", "消息中心");
        }
    }
}
