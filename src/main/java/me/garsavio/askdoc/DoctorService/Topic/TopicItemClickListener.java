/*
 * Handles a tap on a topic list row by reading that row's TopicDetail from the adapter and passing
 * it, with the fragment and TopicRepliesActivity, to NV.o under the key topic_detail.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;

final class TopicItemClickListener implements AdapterView.OnItemClickListener
{
    final TopicListFragment fragment;

    TopicItemClickListener(TopicListFragment topicListFragment)
    {
        this.fragment = topicListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        // 列表带有头部，位置需减一
        TopicDetail topicDetail = (TopicDetail)parent
                .getItemAtPosition(position - 1);
        NV.o(
        this.fragment,
        TopicRepliesActivity.class,
            "topic_detail",
            topicDetail);
    }
}
