/*
 * Builds and shows a share dialog for a topic. A title, a short summary, the doctor's avatar and a
 * web link are computed once and given to four share targets. The fragment then shows the dialog
 * under the share_dialog tag.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareHelper;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.model.app.HostConfig;

final class ShareClickListener implements View.OnClickListener {
    final TopicDetail data;
    final TopicRepliesFragment fragment;

    ShareClickListener(TopicRepliesFragment fragment, TopicDetail topicDetail) {
        this.fragment = fragment;
        this.data = topicDetail;
    }

    @Override
    public final void onClick(View v) {
        GarsavioShareDialog shareDialog = new GarsavioShareDialog();
        shareDialog.setSourcePage(ShareHelper.SourcePage.doc_topic);
        // A topic title T and doctor name N give "T - N". Both the title and the link depend on
        // the topic having a clinic doctor.
        String title = String.format("%s - %s", this.data.mTitle, this.data.getClinicDoctor().mDoctorName);
        // share summary is at most the first 20 characters of the content
        String subTitle = this.data.getContent().substring(0, this.data.getContent().length() > 20 ? 20 : this.data.getContent().length());
        String logo = this.data.getClinicDoctor().mAvatar;
        StringBuilder builder = new StringBuilder(HostConfig.getInstance(this.fragment.getAppContext()).onlineHost());
        // The topic id fills the path, so id 7 gives the online host followed by
        // /inapp/topic_detail/7/.
        builder.append(String.format("/inapp/topic_detail/%s/", this.data.getTopicId()));
        String url = builder.toString();
        shareDialog.addQZoneShare(title, subTitle, logo, url, null);
        shareDialog.addWeixinFriendsShare(title, subTitle, logo, url, null);
        shareDialog.addWeixinSessionShare(title, subTitle, logo, url, null);
        // This target takes no subtitle, so only title, logo and link are passed.
        shareDialog.addWeiboShare(title, logo, url, null);
        this.fragment.showDialog(shareDialog, "share_dialog");
    }
}
