/*
 * Click handler for one home page forum row. It logs the row position, then opens a news detail
 * screen or a topic replies screen, depending on the entry type.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.model.utils.EventLogger;

/**
 * 首页医学论坛模块点击事件
 */
final class MedicalForumClickListener implements View.OnClickListener {
    final MedicalForumHolder holder;
    final MedicalForumDetail.Data data;
    final Context context;

    MedicalForumClickListener(MedicalForumHolder medicalForumHolder,
                              Context context, MedicalForumDetail.Data data) {
        this.holder = medicalForumHolder;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // itemPointIndex is the 1-based position set by the cache; entries that were never
        // numbered log 0.
        EventLogger.getInstance(this.context).addEvent("HomePageDocNewsClickfix", "doc_news_rank", "" + this.data.itemPointIndex);

        // Calling equals on the constant avoids a null pointer when type is missing; a null or
        // unknown type only logs the event and opens nothing.
        if (MedicalForumDetail.TYPE_FAMOUS_DOC_NEWS.equals(this.data.type)) {
            // Integer.parseInt throws NumberFormatException when a news entry's id is not numeric;
            // topic ids below are passed on as Strings.
            NV.o(this.context, "me.garsavio.action.NewsDetail",
                    "z5", "", "z0", Integer.parseInt(this.data.id),"IS_SHOW_CIRCLE_LOADING",true);
        } else if (MedicalForumDetail.TYPE_DOCTOR_TOPIC.equals(this.data.type))
            NV.o(this.context, TopicRepliesActivity.class,"topic_id",this.data.id,"k1","APP首页");
    }
}
