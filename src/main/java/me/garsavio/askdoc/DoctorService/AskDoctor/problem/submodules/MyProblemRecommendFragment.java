/*
 * Adds a recommend-doctor button under a problem detail when the problem carries a
 * "recommend_doctor" footer, and removes the button when it does not. init registers a new
 * instance on the bus and keeps the host activity only through a weak reference. Each
 * ProblemDetailEvent drives add or remove through that activity's fragment manager. Tapping the
 * button goes through RecommendClickListener, and gotoRecommendList routes by footer status to the
 * refund page or the doctor recommendation page.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.DoctorRecommendActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.MineProblemDetailActivity361;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.model.ProblemDetail;

public class MyProblemRecommendFragment extends CYDoctorNetworkFragment {

    private int mContainerId;
    /**
     * Weak so the bus-registered fragment does not keep the activity alive; once the activity is
     * collected, add and remove do nothing.
     */
    private WeakReference<MineProblemDetailActivity361> mActivity;
    private ProblemDetail.FooterDetail mFooterDetail;

    ProblemDetail mProblemDetail;

    public static void init(MineProblemDetailActivity361 activity, int containerId, EventBus eventBus) {
        MyProblemRecommendFragment fragment = new MyProblemRecommendFragment();
        fragment.mActivity = new WeakReference<MineProblemDetailActivity361>(activity);
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment transaction attaches the view itself.
        return inflater.inflate(AppResourceIds.LayoutRes2.layout_mp_recommend_btn,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The whole root view is the click target.
        view.setOnClickListener(new RecommendClickListener(this));
    }

    /**
     * Routes on the footer status: "f" or "s" opens the refund detail for this problem, "e" opens
     * doctor recommendations with the clinic number. A null footer, an empty status or any other
     * status does nothing. Extras are passed to NV.o as key/value pairs.
     */
    protected void gotoRecommendList(@NonNull ProblemDetail problemDetail) {
        if (mFooterDetail != null) {
            String status = mFooterDetail.status;
            String clinicNo = mFooterDetail.clinic_no;
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("f") || status.equals("s")) {
                    // 跳转退款页
                    NV.o(getActivity(), ProblemRefundDetailActivity.class,
                            "f1", problemDetail.getProblemId(),
                            "Args.ARG_FROM_PROBLEM_DETAIL", true);
                } else if (status.equals("e")) {
                    // 跳转医生推荐界面
                    NV.o(getActivity(), DoctorRecommendActivity.class,
                            "f1", problemDetail.getProblemId(),
                            "f2", clinicNo,
                            "Args.ARG_DOC_RCM_TYPE", 0);
                }
            }
        }

    }

    public void onEventMainThread(ProblemDetailEvent event) {
        mProblemDetail = event.problemDetail;
        // Stored on every event, so a later click routes by the latest footer status even when the
        // fragment is already shown.
        mFooterDetail = ProblemDetail.FooterDetail.getDetail(mProblemDetail, "recommend_doctor");

        // Adding happens only when not yet attached; an attached fragment with a footer needs no
        // refresh because its button content is fixed.
        if (!this.isAdded() && mFooterDetail != null) {
            add();
        }
        if (mFooterDetail == null) {
            remove();
        }
    }

    private void add() {
        if (!this.isAdded()) {
            try {
                if (mActivity != null) {
                    MineProblemDetailActivity361 activity = mActivity.get();
                    if (activity != null) {
                        // Plain commit throws IllegalStateException after the activity saved its
                        // state; the catch below logs it and the add is skipped.
                        activity.getSupportFragmentManager().beginTransaction().add(mContainerId, this, getTagName()).commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void remove() {
        if (this.isAdded()) {
            try {
                if (mActivity != null) {
                    MineProblemDetailActivity361 activity = mActivity.get();
                    if (activity != null) {
                        activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every instance gets the same tag, the class name.
     */
    private String getTagName() {
        return MyProblemRecommendFragment.class.getName();
    }
}
