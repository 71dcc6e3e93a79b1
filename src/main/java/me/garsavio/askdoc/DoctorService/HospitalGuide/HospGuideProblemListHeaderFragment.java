/*
 * A header fragment that follows problem detail events on the bus and shows the problem title,
 * plus the doctor's portrait and name when the detail has a doctor. It adds itself to the
 * container on the first non-null detail and then refreshes its views on each later one. setView
 * runs from both the event handler and onCreateView, because events can arrive before the views
 * are bound.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.ProblemDetailEvent;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.ProblemDetail;

/**
 * List header of a hospital guide problem: the doctor who gives the guide and the problem title.
 * It joins the screen through the problem detail events on the bus and is added to the header
 * container on the first detail.
 */
public class HospGuideProblemListHeaderFragment extends Fragment {
    private int mContainerId;
    private ProblemDetail mProblemDetail;
    private WebImageView mPortraitView;
    private TextView mDoctorNameView;
    private TextView mTitleView;

    /**
     * The bus registration keeps the fragment alive until the first detail adds it.
     */
    public static void init(int containerId, EventBus eventBus) {
        HospGuideProblemListHeaderFragment fragment = new HospGuideProblemListHeaderFragment();
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    /**
     * Delivered on the main thread, as the method name tells the bus.
     */
    public void onEventMainThread(ProblemDetailEvent event) {
        mProblemDetail = event.problemDetail;
        // A null detail is still stored, but nothing on screen changes, and the header is never
        // removed.
        if (mProblemDetail == null) {
            return;
        }
        if (!isAdded()) {
            // The add is committed even after the activity has saved its state. The views are
            // filled when onCreateView runs.
            event.activity.getSupportFragmentManager().beginTransaction()
                    .add(mContainerId, this, HospGuideProblemListHeaderFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            setView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_hosp_guide_list_header_askdoc_rest, container, false);
        mPortraitView = (WebImageView) view.findViewById(AppResourceIds.IdRes2.hosp_guide_header_iv_portrait_askdoc_rest);
        mDoctorNameView = (TextView) view.findViewById(AppResourceIds.IdRes2.hosp_guide_header_tv_doctor_askdoc_rest);
        mTitleView = (TextView) view.findViewById(AppResourceIds.IdRes2.hosp_guide_header_tv_title_askdoc_rest);
        setView();
        return view;
    }

    /**
     * Without a doctor yet, only the title is shown.
     */
    private void setView() {
        // mTitleView stands in for all three views, since onCreateView binds them together.
        if (mProblemDetail == null || mTitleView == null) {
            return;
        }
        mTitleView.setText(mProblemDetail.getProblemTitle());
        if (TextUtils.isEmpty(mProblemDetail.getDoctorName())) {
            mPortraitView.setVisibility(View.GONE);
            mDoctorNameView.setVisibility(View.GONE);
        } else {
            mPortraitView.setVisibility(View.VISIBLE);
            mPortraitView.setImageURL(mProblemDetail.getDoctorImageUrl(), getActivity());
            mDoctorNameView.setVisibility(View.VISIBLE);
            // The name and title are joined by a space. For example, a name A with the title Chief
            // gives "A Chief", and a null title gives "A " with a trailing space.
            mDoctorNameView.setText(mProblemDetail.getDoctorName() + " " + (mProblemDetail.getDoctorTitle() == null ? "" : mProblemDetail.getDoctorTitle()));
        }
    }
}
