/*
 * Shows a clinic's home page. On creation it requests the clinic detail JSON for the id received
 * in the launch extras; once mCommunityClinicDetail holds the parsed result, initView fills the
 * header, thumbnail, phone, follow count and two doctor lists. The follow button, the check-all
 * button and the phone number are handled by @ClickResponder methods: following needs a logged-in
 * user, and unfollowing goes through a confirmation dialog before gotoFollow sends the request.
 * The follow and phone handlers return early while mCommunityClinicDetail is null. Lifecycle
 * overrides also report start, stop, post-create and post-resume to the instrumentation agent.
 */
package me.garsavio.family.offlineclinic;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@NBSInstrumented
@ContentView(idStr = "activity_community_clinic_main")
public class CommunityClinicMainActivity extends CYSupportNetworkActivity  implements TraceFieldInterface {

    @ViewBinding(idStr = "community_clinic_doc_list")
    LinearLayout mDocListContainer;
    @ViewBinding(idStr = "community_resident_doc_list")
    LinearLayout mResidentDocContainer;
    @ViewBinding(idStr = "clinic_doctor")
    RelativeLayout mDoctorViewTitle;
    @ViewBinding(idStr = "resident_doctor_layout")
    RelativeLayout mResidentDocTittleLayout;
    @ViewBinding(idStr = "community_clinic_tag")
    TextView mCommunityClinicTag;
    @ViewBinding(idStr = "clinic_name")
    TextView mClinicName;
    @ViewBinding(idStr = "community_address")
    TextView mCommunityAddress;
    @ViewBinding(idStr = "clinic_detail_address")
    RelativeLayout addressLayout;
    @ViewBinding(idStr = "thumbnail")
    RelativeLayout thumbnailLayout;
    @ViewBinding(idStr = "clinic_phone_number")
    TextView clinicPhoneView;
    @ViewBinding(idStr = "community_clinic_follow_num")
    TextView mFollowNumView;
    @ViewBinding(idStr = "pic_num")
    TextView mPicNumView;
    @ViewBinding(idStr = "clinic_image_view")
    WebImageView mClinicImageView;
    @ViewBinding(idStr = "btn_follow_community_clinic")
    TextView followBtn;
    @ViewBinding(idStr = "check_all_doctor")
    TextView btnCheckAll;

    /**
     * Filled from the clinic_appoint_info_id intent extra by the processor's parseExtrasInternal;
     * loadData puts it into the request path.
     */
    @IntentArgs(key = "clinic_appoint_info_id")
    String clinicId;

    /**
     * Created on the first unfollow attempt and reused after that, so its button listener is
     * attached only once.
     */
    private ClinicFollowDialog mDialog;

    /**
     * Both arrays are rebuilt by initView from the pipe-separated image strings in the detail.
     */
    private String[] thumbnailImageArray;
    String[] bigImageArray;

    ClinicFollowSuccessDialog mFollowDialog;

    /**
     * Null until the detail response is stored. onClickFollow and onClickClinicPhone check for
     * null before using it, while initView and its helpers assume it is set.
     */
    CommunityClinicDetail mCommunityClinicDetail;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        setTitle("晨曦诊所");
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * JSON model with a success flag, a has_followed_num count and an error_msg text.
     */
    public static class FollowResult extends JSONableObject {
        @JSONDict(key = "success")
        boolean isSuccess;
        @JSONDict(key = "has_followed_num")
        int FollowNum;
        @JSONDict(key = "error_msg")
        String errorMsg;
    }

    protected void loadData() {
        // The id is concatenated into the path as it is; for example, clinicId 42 gives
        // /offline_clinic/clinic/42/home/. The response is parsed into CommunityClinicDetail and
        // handed to a callback that holds this activity.
        String url = "/offline_clinic/clinic/" + clinicId + "/home/";

        getScheduler().sendOperation(new GenericJsonOperation(url,
                CommunityClinicDetail.class, new CommunityClinicDetailCallback(this)));

    }

    /**
     * 去掉下划线并设置文字颜色。
     */
    private class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Runs at draw time: the spanned phone text is painted in text_black_2 with
            // underlining turned off.
            ds.setColor(getResources().getColor(AppResourceIds.ColorRes2.text_black_2));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Reads mCommunityClinicDetail without a null check, so it must run only after the detail has
     * been stored.
     */
    final void initView() {
        mClinicName.setText(mCommunityClinicDetail.clinicName);
        mCommunityAddress.setText(mCommunityClinicDetail.detailAddress);
        addressLayout.setOnClickListener(new MapLaunchClickListener(this));
        // The regex needs the escape because a bare | means alternation. For example,
        // "a.jpg|b.jpg" yields two entries: the first becomes the thumbnail, and the label shows 2
        // followed by the zhang string.
        thumbnailImageArray = mCommunityClinicDetail.images.split("\\|");
        bigImageArray = mCommunityClinicDetail.bigImages.split("\\|");
        if (thumbnailImageArray!= null && thumbnailImageArray.length >0) {
            mClinicImageView.setImageURL(thumbnailImageArray[0], this);
            mClinicImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPicNumView.setVisibility(View.VISIBLE);
            mPicNumView.setText(Integer.toString(thumbnailImageArray.length) + getString(AppResourceIds.StringRes2.zhang));
        }
        // The preview listener is attached whether or not the image label was set.
        thumbnailLayout.setOnClickListener(new ImagePreviewClickListener(this));
        if (mCommunityClinicDetail.isCommunity) {
            mCommunityClinicTag.setVisibility(View.VISIBLE);
        } else {
            mCommunityClinicTag.setVisibility(View.GONE);
        }
        clinicPhoneView.setText(mCommunityClinicDetail.phone);
        NoUnderlineSpan span = new NoUnderlineSpan();
        // The span can only be attached when the TextView's text is Spannable; otherwise the
        // number keeps its default styling.
        if (clinicPhoneView.getText() instanceof Spannable) {
            Spannable text = (Spannable) clinicPhoneView.getText();
            // The span covers the whole number, from index 0 to its length.
            text.setSpan(span,0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mCommunityClinicDetail.hasFollowedNum == 0)  {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // the count is zero.
            mFollowNumView.setVisibility(View.INVISIBLE);
        } else {
            mFollowNumView.setVisibility(View.VISIBLE);
            // For example, 12 followers gives 已有12人关注.
            mFollowNumView.setText("已有" + mCommunityClinicDetail.hasFollowedNum + "人关注");
        }
        if (mCommunityClinicDetail.isMore) {
            btnCheckAll.setVisibility(View.VISIBLE);
        } else {
            btnCheckAll.setVisibility(View.GONE);
        }
        // The follow button and both lists are built last. The list builders append rows to their
        // containers without clearing them, so each further call to initView adds another set of
        // rows.
        upDateFollowStaus();
        initDocView();
        initResidentDocView();
    }

    private void initDocView(){
        // A null or empty list hides the whole doctor section title.
        if (mCommunityClinicDetail.mDoctorList == null || mCommunityClinicDetail.mDoctorList.size() == 0) {
            mDoctorViewTitle.setVisibility(View.GONE);
        } else {
            if (mCommunityClinicDetail.mDoctorList != null && mCommunityClinicDetail.mDoctorList.size() > 0) {
                mDoctorViewTitle.setVisibility(View.VISIBLE);
                int size = mCommunityClinicDetail.mDoctorList.size();
                for (int i = 0; i < size; i++) {
                    CommunityClinicDetail.DoctorInfo doctor = mCommunityClinicDetail.mDoctorList.get(i);
                    // Each doctor gets a freshly inflated row, and the views below are looked up
                    // inside that row, not in the activity.
                    View contentView = LayoutInflater.from(getApplicationContext()).inflate(AppResourceIds.LayoutRes2.doctor_info, null);
                    RoundedImageView docImageView = (RoundedImageView)contentView.findViewById(AppResourceIds.IdRes2.doc_portrait);
                    docImageView.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
                    docImageView.setImageURL(doctor.docImage, getApplicationContext());
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.doc_name)).setText(doctor.docName);
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.doc_clinic)).setText(doctor.department);
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.good_at)).setText(doctor.goodAt);
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.hospital)).setText(doctor.hospital);
                    TextView showpriceView = (TextView)contentView.findViewById(AppResourceIds.IdRes2.real_price);
                    // The price check compares text: only the exact string "0" shows 免费, while
                    // "0.00" still goes through the real_price format.
                    if ("0".equals(doctor.realPrice)) {
                        showpriceView.setText("免费");
                    } else {
                        showpriceView.setText(String.format(
                                getApplicationContext().getResources().getString(AppResourceIds.StringRes2.real_price), doctor.realPrice));
                    }
                    // Despite the variable names, this view has id show_price and shows showPrice
                    // through the show_price format, struck through, while showpriceView above
                    // shows realPrice.
                    TextView realPriceView =   (TextView)contentView.findViewById(AppResourceIds.IdRes2.show_price);
                    realPriceView.setText(String.format(
                            getApplicationContext().getResources().getString(AppResourceIds.StringRes2.show_price), doctor.showPrice));
                    realPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.title)).setText(doctor.docTitle);
                    // Only the last row hides its bottom divider, and INVISIBLE keeps that row the
                    // same height as the others.
                    if (i == size - 1) {
                        contentView.findViewById(AppResourceIds.IdRes2.doc_bottom_line).setVisibility(View.INVISIBLE);
                    }
                    TextView topTag = (TextView)contentView.findViewById(AppResourceIds.IdRes2.doctor_textview_toptag);
                    // Only the first top tag is shown; a missing tags object, a null list or an
                    // empty list hides the tag view.
                    if (doctor.mTags != null && doctor.mTags.mTopList != null && !doctor.mTags.mTopList.isEmpty()) {
                        topTag.setVisibility(View.VISIBLE);
                        topTag.setText(doctor.mTags.mTopList.get(0));
                    } else {
                        topTag.setVisibility(View.GONE);
                    }
                    String doctor_id = mCommunityClinicDetail.mDoctorList.get(i).doctorId;
                    mDocListContainer.addView(contentView);
                    // Tapping a row passes that doctor's id to the listener; the resident rows
                    // below get no click handling.
                    contentView.setOnClickListener(new AppointIntroClickListener(this, doctor_id));
                }
            }
        }
    }

    private void initResidentDocView(){
        // Uses the same hiding rule as the doctor list, applied to the resident section title.
        if (mCommunityClinicDetail.residentDoctorList == null || mCommunityClinicDetail.residentDoctorList.size() == 0) {
            mResidentDocTittleLayout.setVisibility(View.GONE);
        } else {
            if (mCommunityClinicDetail.residentDoctorList != null && mCommunityClinicDetail.residentDoctorList.size() > 0) {
                mResidentDocTittleLayout.setVisibility(View.VISIBLE);
                int size = mCommunityClinicDetail.residentDoctorList.size();
                for (int i = 0; i < size; i++) {
                    CommunityClinicDetail.ResidentInfo doctor = mCommunityClinicDetail.residentDoctorList.get(i);
                    View contentView = LayoutInflater.from(getApplicationContext()).inflate(AppResourceIds.LayoutRes2.cell_community_resident_doctor, null);
                    RoundedImageView docImageView = (RoundedImageView)contentView.findViewById(AppResourceIds.IdRes2.resident_doc_portrait);
                    docImageView.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
                    docImageView.setImageURL(doctor.docImage, getApplicationContext());
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.resident_doc_name)).setText(doctor.docName);
                    ((TextView)contentView.findViewById(AppResourceIds.IdRes2.resident_doc_tittle)).setText(doctor.docTitle);
                    mResidentDocContainer.addView(contentView);
                }
            }
        }
    }

    /**
     * Depends only on hasFollowed, so it must be run again whenever that flag changes for the
     * button to match.
     */
    protected void upDateFollowStaus() {
        if (mCommunityClinicDetail.hasFollowed) {
            followBtn.setText(AppResourceIds.StringRes2.doctor_has_followed);
            followBtn.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_gray_10));
            followBtn.setBackgroundResource(AppResourceIds.DrawableRes2.button_bkg_gray_normal);
        } else {
            followBtn.setText(AppResourceIds.StringRes2.doctor_follow);
            followBtn.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.white));
            followBtn.setBackgroundResource(AppResourceIds.DrawableRes2.button_bkg_green_normal_40);
        }
    }

    @ClickResponder(idStr = "btn_follow_community_clinic")
    protected void onClickFollow(View v) {
        // A logged-out user is sent to the login screen and nothing else happens.
        boolean loggedIn = UserAccount.getUser(getApplicationContext()).isLoggedIn();
        if (!loggedIn) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        } else {
            // Taps that come before the detail arrives are ignored.
            if (mCommunityClinicDetail == null) {
                return;
            }

            // Unfollowing needs confirmation through the dialog, whose listener is set once when
            // the dialog is created; following is sent straight away.
            if (mCommunityClinicDetail.hasFollowed) {
                if (mDialog == null) {
                    mDialog = new ClinicFollowDialog();
                    mDialog.setOnButtonClickListener(new FollowConfirmDialogListener(this));
                }
                mDialog.show(getFragmentManager(), "cancel_follow_clinic");
            } else {
                gotoFollow();
            }
        }
    }

    protected void gotoFollow() {
        FollowResultCallback cb = new FollowResultCallback(this, this);
        // The flag is the desired new state: "0" when currently followed, meaning unfollow, and
        // "1" otherwise.
        String flag = mCommunityClinicDetail.hasFollowed ? "0" : "1";
        ClinicFollowRequest request = new ClinicFollowRequest(mCommunityClinicDetail.clinicId, flag, cb);
        // The request goes out through sendBlockOperation together with this activity and the
        // submitting string.
        getScheduler().sendBlockOperation(this, request, getString(AppResourceIds.StringRes2.submitting));
    }

    @ClickResponder(idStr = "check_all_doctor")
    protected void checkAllDoctor(View v) {
        // Without a network, a toast is shown instead of opening the list.
        boolean isNetworkOK = NetworkUtils.getNetworkState(getApplicationContext());
        if (!isNetworkOK) {
            showToast(AppResourceIds.StringRes2.network_not_available);
        } else {
            // The clinic id comes from the loaded detail, not from the intent extra, and is passed
            // under the same key this activity reads.
            NV.o(this, AllDoctorListActivity.class,
                    "clinic_appoint_info_id", mCommunityClinicDetail.clinicId);
        }
    }

    @ClickResponder(idStr = "clinic_phone_number")
    protected void onClickClinicPhone(View v) {
        // Needs both a loaded detail and a non-empty phone; otherwise the tap does nothing.
        if(mCommunityClinicDetail != null && !TextUtils.isEmpty(mCommunityClinicDetail.phone)){
            CYAlertDialogFragment dlg = new CYAlertDialogFragment();
            // The message embeds the phone number through %s. The OK and Cancel labels are passed
            // to setButtons in that order, and the call itself is left to the listener.
            dlg.setTitle("确定拨打").setMessage(
                    String.format("确定拨打诊所电话 %s ?", mCommunityClinicDetail.phone))
                    .setButtons(getString(AppResourceIds.StringRes2.ok), getString(AppResourceIds.StringRes2.cancel))
                    .setOnButtonClickListener(new CallPhoneDialogListener(this));
            showDialog(dlg, "");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these hooks reports the event under the simple class name before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
