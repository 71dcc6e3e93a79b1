/*
 * Shows or hides a footer fragment as problem detail events arrive, depending on whether the
 * detail has a reassess footer. init creates the fragment and registers it on the bus. Each event
 * caches the activity and footer, stores the problem id when a footer exists, and adds or removes
 * the fragment. onCreateView writes the footer text into the bar and attaches
 * ReassessClickListener, which reads mProblemId.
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
import me.garsavio.base.model.ProblemDetail;

/**
 * Foot of the post list inviting the user to assess the answer again; shown while the question
 * has a "reassess" footer detail, it opens the reassessment screen.
 */
public class ReassessFooterFragment extends CYDoctorFragment {
    String mProblemId;
    private int mContainerId;
    private CYSupportNetworkActivity mActivity;
    private ProblemDetail.FooterDetail mFooterDetail;

    public static void init(int containerId, @NonNull EventBus eventBus) {
        ReassessFooterFragment fragment = new ReassessFooterFragment();
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    private static String getTagName() {
        return ReassessFooterFragment.class.getName();
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        // A null activity keeps the one from an earlier event; with no activity yet, the event
        // only updates the cached footer and cannot add or remove the bar.
        if (event.activity != null) {
            mActivity = event.activity;
        }
        mFooterDetail = ProblemDetail.FooterDetail.getDetail(event.problemDetail, "reassess");
        if (mActivity == null) {
            return;
        }
        if (mFooterDetail != null) {
            // The id is refreshed only when a footer exists; ReassessClickListener reads it when
            // the user taps.
            mProblemId = event.problemDetail.getProblemId();
            if (!isAdded()) {
                mActivity.getSupportFragmentManager().beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
            }
        } else if (isAdded()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.layout_myproblem_reassess_askdoc_ask, container, false);
        TextView textView = (TextView) view.findViewById(AppResourceIds.IdRes2.myproblem_reassess_tv_text_askdoc_ask);
        // The text is read once when the view is created; an empty text leaves the layout's own
        // text, and later events do not update it while the view exists.
        if (mFooterDetail != null && !TextUtils.isEmpty(mFooterDetail.mText)) {
            textView.setText(mFooterDetail.mText);
        }
        view.setOnClickListener(new ReassessClickListener(this));
        return view;
    }
}
