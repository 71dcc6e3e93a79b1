/*
 * Home-screen card that lists doctor topics. updateFragment rebuilds one clickable row per topic
 * inside mLLList, and the more link opens the full topic list in a web view. mLLList must be bound
 * and the fragment attached to an activity before updateFragment runs, because both are used
 * without checks.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.HostConfig;

@ContentView(idStr = "doc_service_home_topic_layout")
public class DocServiceTopicFragment extends CYDoctorNetworkFragment {

    // 显示话题
    @ViewBinding(idStr = "doc_home_ll_more_topic_list")
    protected LinearLayout mLLList;

    /**
     * Path that onClickMore appends to the online host from HostConfig.
     */
    private static final String TOPIC_URL = "/inapp/doctor_topic/user_home/topic_list/";

    private ArrayList<DoctorServiceHome.Topic> mTopics;

    public void updateFragment(ArrayList<DoctorServiceHome.Topic> topics) {
        mTopics = topics;
        // A null or empty list leaves the rows already shown in place instead of clearing them.
        if (mTopics != null && !mTopics.isEmpty()) {
            mLLList.removeAllViews();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view;
            for (int i = 0; i < mTopics.size(); i++) {
                DoctorServiceHome.Topic topic = mTopics.get(i);
                view = inflater.inflate(AppResourceIds.LayoutRes2.cell_doc_service_home_topic, null);
                if (view != null) {
                    // Only the last row hides its divider. With three topics, rows 0 and 1 keep it
                    // and row 2 drops it; a single topic shows no divider.
                    if (i == mTopics.size() - 1) {
                        view.findViewById(AppResourceIds.IdRes2.cell_doc_home_topic_divider).setVisibility(View.GONE);
                    }
                    ((TextView) view.findViewById(AppResourceIds.IdRes2.cell_doc_home_topic_tv_title)).setText(topic.mTitle);
                    ((TextView) view.findViewById(AppResourceIds.IdRes2.cell_doc_home_topic_tv_name)).setText(topic.mDoctor.getDoctorName());
                    ((TextView) view.findViewById(AppResourceIds.IdRes2.cell_doc_home_topic_tv_support)).setText(
                            getString(AppResourceIds.StringRes2.doc_service_home_topic_support, topic.mSupportNum, topic.mReplyNum));
                    ((RoundedImageView) view.findViewById(AppResourceIds.IdRes2.cell_doc_home_topic_riv_avatar)).setImageURL(
                            topic.mDoctor.getImageUrl(), getAppContext());
                    // Each row gets its own listener, which holds that topic's id.
                    String topicNo = topic.mId;
                    view.setOnClickListener(new TopicRepliesClickListener(this, topicNo));
                    mLLList.addView(view);
                }

            }
        }
    }

    /**
     * 点击查看更多话题，打开话题列表
     */
    @ClickResponder(idStr = "doc_home_tv_more")
    protected void onClickMore(View view) {
        // Builds the list address from the online host plus TOPIC_URL. It then passes that address
        // and the topics title string to NV.o under the keys z5 and z6, together with
        // CommonWebViewActivity40.
        String topicUrl = HostConfig.getInstance(getAppContext()).onlineHost() + TOPIC_URL;
        NV.o(getActivity(), CommonWebViewActivity40.class,
                "z5", topicUrl, "z6", getString(AppResourceIds.StringRes2.clinic_home_topics));
    }
}
