/*
 * List adapter for topic replies. The base class builds each row, then this class attaches click
 * handlers to the reply button, the content text and three doctor views, each bound to that row's
 * TopicReply. All the handlers share the event listener field set through
 * setTopicRepliesEventListener, and they read it only when clicked.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicReply;
import me.garsavio.askdoc.R;

public final class TopicRepliesAdapter extends G7BaseAdapter {
    /**
     * Package-private so the click listeners can read it directly. It may be null.
     */
    TopicRepliesEventListener2 mTopicRepliesEventListener;

    public final void setTopicRepliesEventListener(TopicRepliesEventListener2 topicRepliesEventListener) {
        this.mTopicRepliesEventListener = topicRepliesEventListener;
    }

    public TopicRepliesAdapter(Context context) {
        super(context);
    }

    @Override
    public final View viewForObject(Object object, View convertView, ViewGroup parent) {
        // Handlers are reattached on every bind, recycled rows included, so a reused convertView
        // always refers to its current reply.
        View view = super.viewForObject(object, convertView, parent);
        if (view != null) {
            setClickReplyListener(view.findViewById(R.id.topic_replies_button_reply), object);
            setClickReplyListener(view.findViewById(R.id.topic_replies_textview_content), object);
            // The label is what gets logged on click. The portrait and the name both report the
            // same label.
            setDocHomePageClickListener(view.findViewById(R.id.topic_list_item_doc_icon), object, "咨询医生按钮");
            setDocHomePageClickListener(view.findViewById(R.id.topic_replies_imageview_portrait), object, "医生头像");
            setDocHomePageClickListener(view.findViewById(R.id.topic_replies_textview_name), object, "医生头像");
        }
        return view;
    }

    private void setClickReplyListener(View viewReply, Object model) {
        if (viewReply != null) {
            // The cast assumes that every row object containing this view is a TopicReply.
            viewReply.setOnClickListener(new ReplyItemClickListener(this, (TopicReply) model));
        }
    }

    private void setDocHomePageClickListener(View view, Object model, String source) {
        // The topic's header row, drawn by this adapter too, has no doctor views.
        if (view != null) {
            view.setOnClickListener(new DoctorHomePageClickListener(this, (TopicReply) model, source));
        }
    }
}
