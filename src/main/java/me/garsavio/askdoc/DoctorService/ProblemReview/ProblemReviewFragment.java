/*
 * Shows the reviews of one problem as a list, with a header that counts them, and handles the taps
 * that come from each review cell. initView registers the fragment as ProblemReviewViewHolder's
 * static click listener, maps Comment items to that holder, and starts loading from a
 * ProblemReviewDataSource built with mProblemId. renderData fills in the header once data exists.
 * A no-help tap pairs a ProblemReviewFeedbackOperation with its request and sends them as a
 * blocking operation, and the operation later calls back into getListAdapter and showToast.
 * onDestroy clears the static listener so cells stop calling into this fragment.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.docservice.model.doctor.problem.ProblemReviewDataSource;
import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.utils.EventLogger;

public class ProblemReviewFragment extends Data4G7ListModelFragment implements ProblemReviewViewHolder.ProblemReviewClickListener {

    @IntentArgs(key="f1")
    protected String mProblemId;

    protected TextView mHeaderTV;

    @Override
    protected void initView(View view) {
        super.initView(view);

        mHeaderTV = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_problem_review_header, null);
        getListView().setSelector(android.R.color.transparent);

        // The listener is static and shared by every holder, so it has to be set before cells are
        // bound. onDestroy resets it.
        ProblemReviewViewHolder.setClickListener(this);

        final G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ProblemReviewInfo.Comment.class, ProblemReviewViewHolder.class);
        adapter.addHeader(mHeaderTV);
        setListAdapter(adapter);

        // mProblemId must already be filled from the arguments here, because the data source
        // captures it at this point.
        setModel(new ProblemReviewDataSource(getActivity(), mProblemId));
        getModel().loadData();
    }

    @Override
    public ProblemReviewDataSource getModel() {
        return (ProblemReviewDataSource)super.getModel();
    }

    @Override
    protected void renderData() {
        super.renderData();

        // 显示评价人数
        if (getModel().getData() != null) {
            mHeaderTV.setText(getString(R.string.problem_review_comment_num,
                    getModel().getData().commentNum));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 解除点击监听引用
        ProblemReviewViewHolder.setClickListener(null);
    }

    @Override
    public void onClickViewSolution(String url) {
        EventLogger.getInstance(getAppContext()).addEvent("SecondPlanSpecialButtonClick");

        NV.o(this, CommonWebViewActivity40.class,
                "z5", url,
                "ARG_AUTO_SET_TITLE", true);
    }

    @Override
    public void onClickNoHelp(View view, ProblemReviewInfo.Comment comment) {
        EventLogger.getInstance(getAppContext()).addEvent("SecondPlanUnuserfulButtonClick");

        ProblemReviewFeedbackOperation operation = new ProblemReviewFeedbackOperation(this, getActivity(), comment, view);
        // The operation is the request's listener, so its success handler works on the same
        // comment and tapped view.
        ProblemReviewFeedbackRequest request = new ProblemReviewFeedbackRequest(comment.reviewId, ProblemReviewFeedbackRequest.FEEDBACK_NO_HELP, operation);
        new OperationRunner(getActivity()).sendBlockOperation(getActivity(), request, getString(R.string.submitting));
    }

    @Override
    public void onClickDoctorAvatar(String doctorId) {
        NV.o(this, ClinicDoctorHomeActivity.class,
                "f4", doctorId);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
