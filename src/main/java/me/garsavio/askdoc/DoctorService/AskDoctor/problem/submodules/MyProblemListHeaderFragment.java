/*
 * Shows a header fragment once a problem detail with a non-empty doctor id arrives, and fills its
 * views with that doctor's name, title and avatar. init creates the fragment and registers it on
 * the bus. onEventMainThread stores the detail and activity, adds the fragment the first time, and
 * on later events refreshes the views in place. onCreateView looks up the views, attaches
 * TopDoctorClickListener and calls refreshView, so a detail cached before the view existed is
 * shown as soon as the view is built.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.model.ProblemDetail;

/**
 * Head of the post list of a question: the doctor who answers it, opening the doctor's home page
 * when tapped. It shows once a doctor is assigned.
 */
public class MyProblemListHeaderFragment extends CYDoctorFragment {
    ProblemDetail mProblemDetail;
    private int mContainerId;
    private CYSupportNetworkActivity mActivity;
    private WebImageView mAvatarView;
    private TextView mNameView;
    private TextView mTitleView;

    public static void init(int containerId, @NonNull EventBus eventBus) {
        MyProblemListHeaderFragment fragment = new MyProblemListHeaderFragment();
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    private static String getTagName() {
        return MyProblemListHeaderFragment.class.getName();
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        // The detail is stored before the checks, so a detail without a doctor still replaces the
        // cached one while the views keep their current text.
        mProblemDetail = event.problemDetail;
        if (event.activity != null) {
            mActivity = event.activity;
        }
        if (mProblemDetail == null || TextUtils.isEmpty(mProblemDetail.getDoctorId()) || mActivity == null) {
            return;
        }
        // Once added, the header is not removed here; a later event without a doctor id leaves it
        // showing the last values it was given.
        if (!isAdded()) {
            mActivity.getSupportFragmentManager().beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        } else {
            refreshView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.layout_myproblem_list_header_askdoc_ask, container, false);
        mAvatarView = (WebImageView) view.findViewById(AppResourceIds.IdRes2.myproblem_list_header_wiv_avatar_askdoc_ask);
        mNameView = (TextView) view.findViewById(AppResourceIds.IdRes2.myproblem_list_header_tv_name_askdoc_ask);
        mTitleView = (TextView) view.findViewById(AppResourceIds.IdRes2.myproblem_list_header_tv_title_askdoc_ask);
        view.setOnClickListener(new TopDoctorClickListener(this));
        refreshView();
        return view;
    }

    private void refreshView() {
        // mNameView is null until onCreateView has run, so an earlier call is skipped; the three
        // views are set together, so checking one of them is enough.
        if (mNameView == null || mProblemDetail == null) {
            return;
        }
        mNameView.setText(mProblemDetail.getDoctorName());
        mTitleView.setText(mProblemDetail.getDoctorTitle());
        // An empty image URL leaves whatever avatar was shown before.
        if (!TextUtils.isEmpty(mProblemDetail.getDoctorImageUrl())) {
            mAvatarView.setImageURL(mProblemDetail.getDoctorImageUrl(), getActivity());
        }
    }
}
