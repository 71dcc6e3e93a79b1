/*
 * Shows a home screen section of recent patient reviews, each either a good assessment of a doctor
 * or a reward to one. onViewCreated first loads strings and icons, then styles the header,
 * registers PatientReviewStatusListener2 on the shared PatientReviewCache and turns the right
 * button into a refresh control through ErrorClickListener. refreshFragmentUI inflates one row per
 * review and fills it according to its reviewType. Clicking a row passes its problemId to
 * PatientReviewItemClickListener.
 */
package me.garsavio.GarsavioDoctor.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewCache;
import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "doc_home_patient_review_layout")
public class HomePatientReviewFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mTitleView;

    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mMoreButton;

    @ViewBinding(idStr = "home_patient_review_list")
    protected LinearLayout mReviewList;

    /**
     * Format strings and icons are loaded once in initData and reused for every row, so
     * refreshFragmentUI does not look them up for each item.
     */
    private String mInstructionForAssess;
    private String mInstructionForReward;
    private Drawable mDrawableForAssess;
    private Drawable mDrawableForReward;

    private LayoutInflater mInflater;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is loaded before initView registers the cache listener, so mInflater and the cached
        // strings are ready before any refresh can use them.
        initData();
        initView();
    }

    private void initView() {
        mTitleView.setText(R.string.home_patient_review_title);
        mTitleView.setTextColor(getResources().getColor(R.color.A11));
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                R.drawable.icon_home_patient_review_left), null,
                getResources().getDrawable(R.drawable.icon_home_patient_review_right), null);
        mTitleView.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10.0f));
        PatientReviewCache mCache = PatientReviewCache.getInstance();
        // The cache comes from getInstance, and the same object is handed to ErrorClickListener
        // below.
        mCache.setOnModelStatusChangedListener(new PatientReviewStatusListener2(this));
        mMoreButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_home_title_refresh), null, null, null);
        // The right button shows only the refresh icon with no text, and a click goes to
        // ErrorClickListener along with the cache.
        mMoreButton.setOnClickListener(new ErrorClickListener(this, mCache));
    }

    private void initData() {
        mInflater = getActivity().getLayoutInflater();
        mInstructionForAssess = getString(R.string.home_patient_review_instruction_assess);
        mInstructionForReward = getString(R.string.home_patient_review_instruction_reward);
        mDrawableForAssess = getResources().getDrawable(R.drawable.icon_patient_review_good_assess);
        mDrawableForReward = getResources().getDrawable(R.drawable.icon_patient_review_thank_doc);
    }

    public void refreshFragmentUI(PatientReviewDetail detail) {
        // A call is ignored until the fragment is added and has a view; an earlier call is not
        // retried.
        if (isAdded() && detail != null && detail.data != null && getView() != null) {
            try {
                // Old rows are removed first, so each refresh shows only the current data.
                mReviewList.removeAllViews();
                ArrayList<PatientReviewDetail.Data> dataList = detail.data;
                int dataSize = dataList.size();
                for (int i = 0; i < dataSize; i++) {
                    PatientReviewDetail.Data data = dataList.get(i);
                    // Inflating with a null root drops the row root's layout parameters, so
                    // addView gives the row the list's default parameters.
                    View view = mInflater.inflate(R.layout.view_home_patient_review, null);
                    if (view == null) {
                        continue;
                    }
                    // 最后一条线不显示
                    if (i == dataSize - 1) {
                        view.findViewById(R.id.patient_review_bottom_line).setVisibility(View.INVISIBLE);
                    }

                    RoundedImageView headImg = (RoundedImageView) view.findViewById(R.id.patient_review_head_image);
                    headImg.setImageURL(data.userImage, getAppContext());
                    TextView username = (TextView) view.findViewById(R.id.patient_review_username);
                    username.setText(data.userName);
                    TextView instruction = (TextView) view.findViewById(R.id.patient_review_instruction);
                    TextView iconLeft = (TextView) view.findViewById(R.id.patient_review_icon);
                    TextView content = (TextView) view.findViewById(R.id.patient_review_content);
                    // The constant is compared first, so a null or unknown reviewType matches
                    // neither branch and the row keeps its layout defaults apart from the image
                    // and name.
                    if ("assess".equals(data.reviewType)) {
                        // The doctor's name fills the placeholder in the instruction format
                        // string.
                        instruction.setText(String.format(mInstructionForAssess, data.doctorInfo.doctorName));
                        iconLeft.setCompoundDrawablesWithIntrinsicBounds(mDrawableForAssess, null, null, null);
                        iconLeft.setText(R.string.home_patient_review_assess_good);
                        content.setText(data.assess.assessRemark);
                    } else if ("reward".equals(data.reviewType)) {
                        iconLeft.setCompoundDrawablesWithIntrinsicBounds(mDrawableForReward, null, null, null);
                        instruction.setText(String.format(mInstructionForReward, data.doctorInfo.doctorName));
                        // The reward price is formatted into its own string resource to become the
                        // icon's label.
                        iconLeft.setText(String.format(getString(R.string.home_patient_review_reward_price),
                                data.reward.price));
                        content.setText(data.reward.rewardWords);
                    }
                    String id = data.problemId;
                    // The click listener receives the problemId, which may be null if the review
                    // has none.
                    view.setOnClickListener(new PatientReviewItemClickListener(this, id));
                    mReviewList.addView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
