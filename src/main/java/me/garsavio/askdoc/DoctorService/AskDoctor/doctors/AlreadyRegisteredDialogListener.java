/*
 * Click handler that builds and shows a share dialog for the doctor held by the fragment. It
 * formats a title from the doctor's name, clinic name and title, and a body from the mGoodAt
 * field. It then registers the same text, avatar and home-page link for four share targets, all
 * reporting to the fragment's mShareCallback, and finally logs the click.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareHelper;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.utils.EventLogger;

final class AlreadyRegisteredDialogListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;

    AlreadyRegisteredDialogListener(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        GarsavioShareDialog dialog = new ShareDialog(this);
        dialog.setSourcePage(ShareHelper.SourcePage.recommend_doctor);
        String shareContent = this.fragment.getResources().getString(StringRes2.doc_home_problem_share_title, new Object[]{this.fragment.mDoctor.doctorDetail.mDoctorName, this.fragment.mDoctor.doctorDetail.mClinicName, this.fragment.mDoctor.doctorDetail.mDoctorTitle});
        String extraContent = this.fragment.getResources().getString(StringRes2.doc_home_problem_share_content, new Object[]{this.fragment.mDoctor.doctorDetail.mGoodAt});
        String imgUrl = this.fragment.mDoctor.doctorDetail.mAvatar;
        String url = this.fragment.mDoctor.doctorHomeDetail.getDoctorHomeUrl();
        // Only links starting with "http" (which also covers "https") are kept as they are; any
        // other link is prefixed with the online host, so "/doc/1" becomes onlineHost() followed
        // by "/doc/1".
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = new StringBuilder().append(HostConfig.getInstance(this.fragment.getAppContext()).onlineHost()).append(url).toString();
        }
        dialog.addQZoneShare(shareContent, extraContent, imgUrl, url, this.fragment.mShareCallback);
        dialog.addWeixinFriendsShare(shareContent, extraContent, imgUrl, url, this.fragment.mShareCallback);
        dialog.addWeixinSessionShare(shareContent, extraContent, imgUrl, url, this.fragment.mShareCallback);
        // Weibo takes a single text rather than a separate title and body, so the two are joined
        // with a full-width comma.
        dialog.addWeiboShare(new StringBuilder().append(shareContent).append("，").append(extraContent).toString(), imgUrl, url, this.fragment.mShareCallback);
        dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "share_dialog");
        // The click is logged as soon as the dialog is shown, before the user picks any target.
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("DoctorHomeShareClick", this.fragment.getSourceCommonStatisticMap());
    }
}
