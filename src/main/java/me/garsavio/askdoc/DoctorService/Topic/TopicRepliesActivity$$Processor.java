package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class TopicRepliesActivity$$Processor<T extends TopicRepliesActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // The layout is looked up by name at runtime; if the name is missing this returns 0.
        return t.getResources().getIdentifier("activity_topic_replies", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        // me.garsavio.g7anno.annotation.ClickResponder
        View view0 = getView(t, "input_topic_support", null);
        // Click listeners are set only on views that exist in the layout; a missing id is skipped
        // instead of failing.
        if (view0 != null) {
            view0.setOnClickListener(new TopicSupportClickListener(this,t));
        }

        View view1 = getView(t, "topic_button_reply", null);
        if (view1 != null) {
            view1.setOnClickListener(new ReplyClickListener(this,t));
        }


        // me.garsavio.g7anno.annotation.ViewBinding
        // field: mInputTopicSupport
        t.mInputTopicSupport = (ImageView)getView(t, "input_topic_support", t.mInputTopicSupport);
        // The current field value is passed as the fallback, so a view that cannot be found leaves
        // the field unchanged.
        t.mTopicReply = (TextView)getView(t, "topic_button_reply", t.mTopicReply);
        t.mETReply = (EditText)getView(t, "topic_edittext_reply", t.mETReply);

    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // me.garsavio.g7anno.annotation.IntentArgs
        if (bundle != null) {
            // field: mTopicDetail
            if ( bundle.containsKey("topic_detail")) {
                // Read only when the key is present, so a missing key leaves the field as it was.
                // Each of the lines below keeps the existing field value as its default.
                t.mTopicDetail = (TopicDetail)bundle.get("topic_detail");
            }
            // field: mTopicId
            t.mTopicId = bundle.getString("topic_id", t.mTopicId);
            // field: mTopicContent
            t.mTopicContent = bundle.getString("topic_content", t.mTopicContent);
            // field: mTopicImage
            t.mTopicImage = bundle.getString("topic_image", t.mTopicImage);
            // field: mTopicUsers
            t.mTopicUsers = bundle.getInt("topic_users", t.mTopicUsers);
            // field: mFrom
            t.mFrom = bundle.getString("k1", t.mFrom);
        }
    }

}
