/*
 * Implements the replies callbacks for TopicRepliesActivity by writing into its fields and views.
 * It reveals the reply bar when replies load, targets a tapped reply, swaps the like icon, and
 * opens the doctor page. mReplyId is state shared with the activity: a load resets it to -1 and a
 * reply tap sets it.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.utils.EventLogger;

final class TopicRepliesEventListener implements TopicRepliesEventListener2 {
    final TopicRepliesActivity target;

    TopicRepliesEventListener(TopicRepliesActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onGetRepliesReturn() {
        this.target.findViewById(R.id.topic_layout_reply).setVisibility(View.VISIBLE);
        // Each load resets the reply target, dropping any reply chosen before the refresh.
        this.target.mReplyId = -1;
    }

    @Override
    public final void onClickReply(String name, int replyId) {
        this.target.mReplyId = replyId;
        // Focus comes first so the keyboard opens on the reply box. The hint then names the person
        // being answered through the string resource's format argument.
        this.target.mETReply.requestFocus();
        AppUtils.showSoftKeyBoard(this.target.getApplicationContext(), this.target.mETReply);
        this.target.mETReply.setHint(this.target.getResources().getString(R.string.doctor_topic_comment_reply, name));
        EventLogger.getInstance(this.target).addEvent("TopicDetailsPage", "click_position", "Reply");
    }

    @Override
    public final void onSupportStatus(boolean isSupported) {
        // The flag is stored on the activity as well as shown through the icon.
        this.target.mIsSupported = isSupported;
        if (isSupported) {
            this.target.mInputTopicSupport.setImageResource(R.drawable.input_topic_support);
        } else {
            this.target.mInputTopicSupport.setImageResource(R.drawable.input_topic_support_forbid);
        }
    }

    @Override
    public final void openDocHomePage() {
        // Nothing happens until a doctor id is known, for example before RefreshDoctorListener has
        // filled it.
        if (!TextUtils.isEmpty(this.target.mDoctorId)) {
            NV.o(this.target, ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", this.target.mDoctorId, "k1", "话题详情");
        }
    }
}
