/*
 * Click handler for the hot-topic "more" control: it logs an event, then passes NV.o the
 * presenter's activity, CommonWebViewActivity40 and key–value pairs holding the topic list URL, a
 * title from resources and a loading flag.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.c.HospitalUtil;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.utils.EventLogger;

final class HotTopicMoreListener implements View.OnClickListener {
    final HospitalCloudPresenter presenter;
    HotTopicMoreListener(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(view.getContext()).addEvent("OnlineHospitalHotTopicMore");
        // The URL under "z5" is HostConfig's onlineHost plus a fixed path; mActivity is only set
        // once attachView has run.
        NV.o(presenter.mActivity, CommonWebViewActivity40.class,
                "z5",  HostConfig.getInstance(presenter.mContext).onlineHost()+ "/inapp/doctor_topic/user_home/topic_list/",
                "z6", HospitalUtil.getStringFromRes(R.string.clinic_home_topics),
                "IS_SHOW_CIRCLE_LOADING", true);
    }
}
