/*
 * A footer fragment that follows problem detail events on the given bus and shows the close info
 * of the latest detail. The fragment adds itself to a container when close info appears, updates
 * its text while shown, and removes itself when a later detail has none. Events may arrive before
 * its view exists, so setView runs both from the event handler and from onCreateView.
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
import me.garsavio.model.data.ProblemDetail;

/**
 * List footer of a hospital guide problem: the closing note the server gives once the guide has
 * ended. It is added to the footer container when a detail with a note arrives and removed when
 * a later detail has none.
 */
public class HospGuideProblemListFooterFragment extends Fragment {
    private int mContainerId;
    private ProblemDetail mProblemDetail;
    private TextView mInfoView;

    /**
     * Only the bus registration holds the new fragment until an event adds it. mContainerId is set
     * before registering because the add transaction needs it.
     */
    public static void init(int containerId, EventBus eventBus) {
        HospGuideProblemListFooterFragment fragment = new HospGuideProblemListFooterFragment();
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    /**
     * The onEventMainThread name makes the bus deliver these events on the main thread.
     */
    public void onEventMainThread(ProblemDetailEvent event) {
        mProblemDetail = event.problemDetail;
        // Both a detail and non-empty close info are needed; a null detail or an empty note hides
        // the footer.
        boolean show = mProblemDetail != null && !TextUtils.isEmpty(mProblemDetail.getCloseInfo());
        if (show && !isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where commit would throw. The text is filled in later, when onCreateView
            // calls setView.
            event.activity.getSupportFragmentManager().beginTransaction()
                    .add(mContainerId, this, HospGuideProblemListFooterFragment.class.getName())
                    .commitAllowingStateLoss();
        } else if (show) {
            // Already on screen, so only the text changes.
            setView();
        } else if (isAdded()) {
            event.activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_hosp_guide_list_footer_askdoc_rest, container, false);
        mInfoView = (TextView) view.findViewById(AppResourceIds.IdRes2.hosp_guide_footer_tv_info_askdoc_rest);
        setView();
        return view;
    }

    private void setView() {
        // mInfoView stays null until onCreateView, so an early event only stores the detail.
        if (mProblemDetail != null && mInfoView != null) {
            mInfoView.setText(mProblemDetail.getCloseInfo());
        }
    }
}
