/*
 * Wires a TopicRepliesActivity to its layout, views and launch extras by resource name rather than
 * by compiled IDs. The layout and each view are looked up by name. The two click targets get
 * listener objects that hold both this processor and the activity. The three bound fields are
 * filled by casting the views found. Bundle extras are copied into the activity's fields, and any
 * absent key leaves the current field value in place.
 */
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
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app's package.
        return activity.getResources().getIdentifier("activity_topic_replies", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // me.garsavio.g7anno.annotation.ClickResponder
        View topicSupportView = getView(activity, "input_topic_support", null);
        // Listeners are attached only when a view with that name is found, so a layout lacking
        // either ID has no click handling for it.
        if (topicSupportView != null) {
            topicSupportView.setOnClickListener(new TopicSupportClickListener(this,activity));
        }

        View replyView = getView(activity, "topic_button_reply", null);
        if (replyView != null) {
            replyView.setOnClickListener(new ReplyClickListener(this,activity));
        }


        // me.garsavio.g7anno.annotation.ViewBinding
        // field: mInputTopicSupport
        activity.mInputTopicSupport = (ImageView)getView(activity, "input_topic_support", activity.mInputTopicSupport);
        activity.mTopicReply = (TextView)getView(activity, "topic_button_reply", activity.mTopicReply);
        activity.mETReply = (EditText)getView(activity, "topic_edittext_reply", activity.mETReply);

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // me.garsavio.g7anno.annotation.IntentArgs
        if (bundle != null) {
            // field: mTopicDetail
            if ( bundle.containsKey("topic_detail")) {
                // This key is read only when present; bundle.get returns Object, so a value of
                // another type throws ClassCastException here.
                activity.mTopicDetail = (TopicDetail)bundle.get("topic_detail");
            }
            // field: mTopicId
            activity.mTopicId = bundle.getString("topic_id", activity.mTopicId);
            // field: mTopicContent
            activity.mTopicContent = bundle.getString("topic_content", activity.mTopicContent);
            // field: mTopicImage
            activity.mTopicImage = bundle.getString("topic_image", activity.mTopicImage);
            // field: mTopicUsers
            activity.mTopicUsers = bundle.getInt("topic_users", activity.mTopicUsers);
            // field: mFrom
            activity.mFrom = bundle.getString("k1", activity.mFrom);
        }
    }

}
