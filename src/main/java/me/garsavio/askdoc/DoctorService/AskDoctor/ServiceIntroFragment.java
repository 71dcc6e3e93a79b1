/*
 * Shows a doctor's profile as a header above the question list inherited from
 * ClinicDoctorAskProblemListFragment. setDoctorDetail stores the detail and inflates the header,
 * then binds its views through the fragment processor. It then fills in the name, title, badges,
 * tag chips and a three-column statistics row before adding the header to the list. Click handlers
 * open the thank-you page, open the web profile, or toggle follow status, with a login redirect
 * when the user is not logged in. DoctorDataCallback sets the list to idle when a page response
 * carries no data.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.AutoFeedLineLayout;
import me.garsavio.widget.widget.ListStatus;

public class ServiceIntroFragment extends ClinicDoctorAskProblemListFragment {

    @ViewBinding(idStr = "doctor_home_tv_online")
    protected TextView mTVOnline;

    @ViewBinding(idStr = "doctor_home_textview_title")
    protected TextView mDocTitleView;

    protected ClinicDoctorDetail mDoctorDetail;

    @ViewBinding(idStr = "doctor_home_textview_hospital")
    protected TextView mHospitalView;

    @ViewBinding(idStr = "clinic_doctor_home_tv_intro")
    protected TextView mTVGoodAt;

    /**
     * 擅长
     */
    @ViewBinding(idStr ="doc_home_tag_ll_goodat")
    protected LinearLayout mLLGoodAt;

    @ViewBinding(idStr ="doc_home_tag_afll_goodat")
    protected AutoFeedLineLayout mAfllGoodAt;

    /**
     * 评价
     */
    @ViewBinding(idStr ="doc_home_tag_ll_assess")
    protected LinearLayout mLLAssess;

    @ViewBinding(idStr ="doc_home_tag_afll_assess")
    protected AutoFeedLineLayout mAfllAssess;


    /**
     * 医生标签
     */
    @ViewBinding(idStr ="doc_home_tag_ll")
    protected LinearLayout mLLTag;

    @ViewBinding(idStr ="doctor_home_button_follow")
    protected TextView mTVFollow;

    protected View mHeaderView;

    /**
     * 头像
     */
    @ViewBinding(idStr ="doctor_home_webimageview_avatar")
    protected RoundedImageView mAvatarView;

    /**
     * 姓名
     */
    @ViewBinding(idStr ="doctor_home_textview_name")
    protected TextView mDocNameView;

    /**
     * 仲裁医生
     */
    @ViewBinding(idStr ="doctor_home_is_arbiter")
    protected TextView mDocArbterView;

    @ViewBinding(idStr = "add_reg_address_container")
    protected LinearLayout mAddressContanier;

    @IntentArgs(key = "arg_service_type")
    protected String mServiceType;

    /**
     * Passes getHeaderView's result to addHeader; that result is null when the detail or its
     * mHospitalService is null.
     */
    public void setDoctorDetail(ClinicDoctorDetail doctorDetail) {
        this.mDoctorDetail = doctorDetail;
        addHeader(getHeaderView());
    }

    protected View getHeaderView() {

        // This guard must come before refreshViews, which dereferences mDoctorDetail without
        // checking it.
        if ((mDoctorDetail == null) || mDoctorDetail.mHospitalService == null){
            return null;
        }

        // The header is inflated with no parent, and bindViews fills the @ViewBinding fields from
        // it, so refreshViews can only run after this step.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.layout_service_intro_header, null);
        getFragmentProcessor().bindViews(this, this.mHeaderView);

        refreshViews();

        return mHeaderView;
    }

    @Override
    protected NetworkOperation.OperationListener getWebOperationCallback(int page) {
        // Page 0 is the first load and any higher page is treated as loading more.
        return new DoctorDataCallback(page > 0);
    }

    /**
     * Assumes a non-null mDoctorDetail and bound header views, which holds when it is reached
     * through getHeaderView.
     */
    protected void refreshViews() {

        setFollowStatus();
        // An empty hospital name hides the view; this method never sets it back to VISIBLE.
        if (!TextUtils.isEmpty(mDoctorDetail.mHospital)) {
            mHospitalView.setText(mDoctorDetail.mHospital);
        } else {
            mHospitalView.setVisibility(View.GONE);
        }

        mAvatarView.setImageURL(mDoctorDetail.mAvatar, getActivity());
        mDocNameView.setText(mDoctorDetail.mDoctorName);

        //仲裁医生
        if("1".equals(mDoctorDetail.mIsArbiter)){
            mDocArbterView.setVisibility(View.VISIBLE);
        }else{
            mDocArbterView.setVisibility(View.GONE);
        }

        //医院科室 职称
        mDocTitleView.setText(mDoctorDetail.mClinicName + " " + mDoctorDetail.mTitle);


        // For "inquiry" the online label follows telephone-service availability, and for "video"
        // it is always hidden; any other service type leaves the label as it is.
        if ("inquiry".equals(mServiceType)) {
            if (!mDoctorDetail.mTelephoneService.mIsAvailable) {
                mTVOnline.setVisibility(View.GONE);
            } else {
                mTVOnline.setVisibility(View.VISIBLE);
            }
        } else if ("video".equals(mServiceType)) {
            mTVOnline.setVisibility(View.GONE);
        }

        mTVGoodAt.setText(mDoctorDetail.mGoodAt);

        refreshIndexView();
        refreshTagView();
    }

    /**
     * The whole tag container shows if either list is non-empty; otherwise the method returns
     * early and the two sub-sections are left untouched.
     */
    private void refreshTagView() {
        //有一项不为空时，显示整个标签容器
        if ((mDoctorDetail.mTags.mImpressionList != null && !mDoctorDetail.mTags.mImpressionList.isEmpty())
                || (mDoctorDetail.mTags.mGoodAtList != null && !mDoctorDetail.mTags.mGoodAtList.isEmpty())){
            //显示标签
            mLLTag.setVisibility(View.VISIBLE);
        }else{
            mLLTag.setVisibility(View.GONE);
            return;
        }
        //擅长
        if (mDoctorDetail.mTags.mGoodAtList != null && !mDoctorDetail.mTags.mGoodAtList.isEmpty()){
            mLLGoodAt.setVisibility(View.VISIBLE);
            // A chip is appended for each tag; this method does not remove chips that are already
            // present.
            for(String goodAt: mDoctorDetail.mTags.mGoodAtList){
                mAfllGoodAt.addView(getTagView(goodAt));
            }
        }else{
            mLLGoodAt.setVisibility(View.GONE);
        }
        //评价
        if (mDoctorDetail.mTags.mImpressionList != null && !mDoctorDetail.mTags.mImpressionList.isEmpty()){
            mLLAssess.setVisibility(View.VISIBLE);
            for(String impression: mDoctorDetail.mTags.mImpressionList){
                mAfllAssess.addView(getTagView(impression));
            }
        }else
            mLLAssess.setVisibility(View.GONE);
    }

    /**
     * Returns a new tag view only for a non-empty name; otherwise it returns null.
     */
    private View getTagView(String tagName){
        TextView tag = null;
        if(!TextUtils.isEmpty(tagName)){
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            tag = (TextView)inflater.inflate(R.layout.textview_clinic_doc_home_tag, null);
            tag.setText(tagName);
        }
        return tag;
    }

    /**
     * Fills a fixed 3×3 grid with one row per statistic, whose columns are the title, the value
     * and the trend badge, all looked up by id inside the header.
     */
    private void refreshIndexView() {
        if (mHeaderView == null)
            return;
        final int[][] ids = {
                {R.id.clinic_doctor_home_tv_title_0,
                        R.id.clinic_doctor_home_tv_rate_0,
                        R.id.clinic_doctor_home_tv_status_0},
                {R.id.clinic_doctor_home_tv_title_1,
                        R.id.clinic_doctor_home_tv_rate_1,
                        R.id.clinic_doctor_home_tv_status_1},
                {R.id.clinic_doctor_home_tv_title_2,
                        R.id.clinic_doctor_home_tv_rate_2,
                        R.id.clinic_doctor_home_tv_status_2}
        };

        TextView status;
        // First column.
        int row = 0;
        ((TextView) mHeaderView.findViewById(ids[row][0])).setText("粉丝数");
        ((TextView) mHeaderView.findViewById(ids[row][1])).setText("" + mDoctorDetail.mFansCount);
        // The trend is tri-state: null hides the badge, true shows "高" on badge_service, and false
        // shows "低" on green_badge_service.
        Boolean trend1 = mDoctorDetail.mFansCountTrend;
        status = (TextView) mHeaderView.findViewById(ids[row][2]);
        if (trend1 != null) {
            status.setVisibility(View.VISIBLE);
            status.setText(trend1 ? "高" : "低");
            status.setBackgroundResource(trend1 ? R.drawable.badge_service : R.drawable.green_badge_service);
        } else
            status.setVisibility(View.GONE);

        // Second column.
        row = 1;
        ((TextView) mHeaderView.findViewById(ids[row][0])).setText("服务人数");
        ((TextView) mHeaderView.findViewById(ids[row][1])).setText("" + mDoctorDetail.mReplyNum);
        Boolean trend2 = mDoctorDetail.mReplyNumTrend;
        status = (TextView) mHeaderView.findViewById(ids[row][2]);
        if (trend2 != null) {
            status.setVisibility(View.VISIBLE);
            status.setText(trend2 ? "高" : "低");
            status.setBackgroundResource(trend2 ? R.drawable.badge_service : R.drawable.green_badge_service);
        } else
            status.setVisibility(View.GONE);

        // Third column.
        row = 2;
        ((TextView) mHeaderView.findViewById(ids[row][0])).setText("收到心意");
        ((TextView) mHeaderView.findViewById(ids[row][1])).setText("" + mDoctorDetail.mThankDocNum);
        // The third statistic has no trend field, so its badge is always hidden.
        mHeaderView.findViewById(ids[row][2]).setVisibility(View.GONE);
    }

    /**
     * 收到心意
     */
    @ClickResponder(idStr ="doctor_home_textview_thanks")
    protected void onThanksClick(View v) {
        // Opens ThankDoctorActivity with the pay flag set to true and the inherited mDoctorId
        // under "f4".
        NV.o(getActivity(), ThankDoctorActivity.class, "thank_doc_is_pay", Boolean.valueOf(true),
                "f4", mDoctorId);
    }

    /**
     * 展开整个医生简介
     */
    @ClickResponder(idStr ="clinic_doctor_home_tv_detail")
    protected void onIntroLLClick(View v) {
        // The web profile opens only when the URL map holds a non-empty "identify_info_url".
        if (mDoctorDetail != null && mDoctorDetail.mH5Urls != null) {
            String _url = mDoctorDetail.mH5Urls.get("identify_info_url");
            if (!TextUtils.isEmpty(_url))
                NV.o(this, CommonWebViewActivity40.class, "z5", _url, "ARG_AUTO_SET_TITLE", true);
        }
    }

    @ClickResponder(idStr ="doctor_home_button_follow")
    protected void onClickFollow(View v) {
        // A logged-out user is sent to the login action instead. Otherwise a blocking request asks
        // for the opposite of the current follow state, e.g. mHasFollowed true sends false, and
        // the "submitting" text is shown while it runs.
        if (!UserAccount.getUser(getAppContext()).isLoggedIn())
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        else
            getScheduler().sendBlockOperation(getActivity(),
                    new DoctorFollowRequest(mDoctorId,
                            !mDoctorDetail.mHasFollowed, new DoctorFollowCallback(this)), getString(R.string.submitting));
    }

    /**
     * Followed shows a gray button with large white text and the unfollow label. Not followed
     * shows a white button with a green stroke, green text and the follow label; that branch
     * changes only the text color, not the whole text appearance.
     */
    protected void setFollowStatus() {

        if (mDoctorDetail.mHasFollowed) {
            mTVFollow.setBackgroundResource(R.drawable.button_bkg_gray_40);
            mTVFollow.setTextAppearance(getActivity(), R.style.TextAppearance_Large_White);
            mTVFollow.setText(R.string.doctor_home_unfollow);
        } else {
            mTVFollow.setBackgroundResource(R.drawable.button_bkg_white_with_green_stroke);
            mTVFollow.setTextColor(getResources().getColor(R.color.button_bkg_green_solid_normal));
            mTVFollow.setText(R.string.doctor_follow_add);
        }

    }

    public final class DoctorDataCallback extends RemoteDataList2Fragment.DataRequestCallback {

        public DoctorDataCallback(boolean isLoadingMore) {
            super(isLoadingMore);
        }

        @Override
        public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            // A null result or null data skips the superclass handling and just sets the list back
            // to idle.
            if (result != null && result.getData() != null){
                super.operationExecutedSuccess(op, result);
            }else{
                ServiceIntroFragment.this.setListStatus(ListStatus.STATE_IDLE);
            }
        }
    }
}
