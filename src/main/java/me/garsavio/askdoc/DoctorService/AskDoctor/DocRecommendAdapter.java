/*
 * A list adapter showing recommended doctors, where each row is a doctor card, or an upgrade offer
 * card for entries whose mType is "qa_upgrade". Each card has a check button whose background
 * depends on single or multiple selection. Selection state lives in each Doctor's mSelected flag
 * inside the shared list: setSingleChecked and setMultipleChecked change those flags and ask the
 * list to redraw, and getDoctorView and getUpgradeView read them back into the check buttons. Rows
 * are recycled through view holders stored as the row's tag, and every bound row gets a click
 * listener that carries its position.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public final class DocRecommendAdapter extends BaseAdapter {
    /**
     * Selection modes for mType. In this class they only decide which check background is drawn:
     * round for SINGLE, square for anything else.
     */
    public static final int MULTIPLE = 1;
    public static final int SINGLE = 0;
    /**
     * Package-visible, like mDoctorList and mType; this class itself never posts to it.
     */
    EventBus mEventBus;
    /**
     * The caller's list is held by reference, not copied, so rows and selection flags are shared
     * with the caller. It may be null, which getCount treats as empty.
     */
    ArrayList<AskMoreDocDetail.Doctor> mDoctorList;
    int mType = 0;
    private Context mContext;
    /**
     * When true, tapping the already selected row in single mode clears it instead of keeping it
     * selected.
     */
    private boolean mClickUnCheck = false;

    public DocRecommendAdapter(Context cxt, ArrayList<AskMoreDocDetail.Doctor> list, EventBus eventBus) {
        this(cxt, list, eventBus, SINGLE);
    }

    /**
     * type is the selection mode, SINGLE or MULTIPLE; any other value is treated like MULTIPLE
     * when choosing the check background.
     */
    public DocRecommendAdapter(Context cxt, ArrayList<AskMoreDocDetail.Doctor> list, EventBus eventBus, int type) {
        this.mContext = cxt;
        this.mDoctorList = list;
        this.mEventBus = eventBus;
        this.mType = type;
    }


    public final int getCount() {
        // A null list counts as zero rows.
        int n = 0;
        if (this.mDoctorList != null)
            n = this.mDoctorList.size();
        return n;
    }

    public final AskMoreDocDetail.Doctor getItem(int position) {
        // Returns null only for a null list; a position outside a non-null list makes
        // ArrayList.get throw IndexOutOfBoundsException.
        if (this.mDoctorList != null) {
            return this.mDoctorList.get(position);
        }
        return null;
    }


    /**
     * Only rows bound after this call get the new check background, since no redraw is requested
     * here.
     */
    public final void setType(int type) {
        this.mType = type;
    }

    public final void setClickUncheck(boolean clickUncheck) {
        this.mClickUnCheck = clickUncheck;
    }


    /**
     * Selects only the row at position and clears every other row; a position outside the list
     * clears all rows. Needs a non-null list.
     */
    final void setSingleChecked(int position) {
        // The loop ends only through the return below, so an empty list returns at once. Example
        // with three rows and position 1: rows 0 and 2 become unselected and row 1 becomes
        // selected. If mClickUnCheck is true and row 1 was already selected, it flips off and no
        // row is left selected.
        for (int i = 0; ; i++) {
            if (i >= this.mDoctorList.size()) {
                return;
            }
            
            if (i != position){
                getItem(i).mSelected = false;
            } else if (mClickUnCheck){
                getItem(i).mSelected = !getItem(i).mSelected;
            } else {
                getItem(i).mSelected = true;
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Toggles only the row at position and leaves the others as they are; a position outside the
     * list changes nothing. Needs a non-null list.
     */
    final void setMultipleChecked(int position) {
        for (int i = 0; ; i++) {
            if (i >= this.mDoctorList.size()) {
                return;
            }
            // Example: flags [true, false] with position 1 become [true, true]; calling again with
            // 1 gives [true, false].
            if (i == position) {
                getItem(i).mSelected = !getItem(i).mSelected;
            }
            notifyDataSetChanged();
        }
    }

    public final long getItemId(int position) {
        // Row ids are plain positions, so they do not stay attached to a doctor when the list
        // changes.
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null;

        AskMoreDocDetail.Doctor doctor = getItem(position);
        // A null item arises only from a null list; that row gets an empty placeholder view and no
        // click listener.
        if (doctor == null) {
            view = new G7BaseAdapter.EmptyView(this.mContext);
        } else {
            // The constant is compared first, so a Doctor whose mType is null falls through to the
            // doctor card.
            if ("qa_upgrade".equals(doctor.mType)) {
                view = getUpgradeView(doctor, convertView);
            } else {
                view = getDoctorView(position, doctor, convertView);
            }
            // Set on every bind, replacing whatever listener the recycled view carried, so a click
            // reports the row's current position.
            view.setOnClickListener(new DocRecommendClickListener(this, position));
        }
        return view;

    }

    protected final View getDoctorView(int position, AskMoreDocDetail.Doctor doctor, View convertView) {
        DoctorViewHolder doctorViewHolder = null;
        // Only a recycled view whose id is the doctor container id is reused, with its tag cast to
        // DoctorViewHolder. Any other view, such as an upgrade row, is replaced by a freshly
        // inflated doctor row whose new holder is stored as its tag.
        if ((convertView != null)
                && (convertView.getId() == AppResourceIds.IdRes2.problem_refund_doctor_layout_container)) {
            doctorViewHolder = (DoctorViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(AppResourceIds.LayoutRes2.cell_problem_refund_doctor_list, null);
            doctorViewHolder = new DoctorViewHolder(convertView);
            convertView.setTag(doctorViewHolder);
        }
        if (mType == SINGLE) {
            doctorViewHolder.mRBCheck
                    .setBackgroundResource(AppResourceIds.DrawableIds.choice_bkg);
        } else {
            doctorViewHolder.mRBCheck
                    .setBackgroundResource(AppResourceIds.DrawableIds.choice_square_bkg);
        }
        // The check button is enabled only while the row is selected, and its checked state
        // mirrors mSelected.
        if (doctor.mSelected) {
            doctorViewHolder.mRBCheck.setEnabled(true);
        } else {
            doctorViewHolder.mRBCheck.setEnabled(false);
        }
        doctorViewHolder.mRBCheck.setChecked(doctor.mSelected);
        // Only the first entry of mTopList is shown; a missing tag object, missing list or empty
        // list hides the tag view.
        if ((doctor.mTags == null) || (doctor.mTags.mTopList == null)
                || (doctor.mTags.mTopList.size() <= 0)) {
            doctorViewHolder.mTVTag.setVisibility(View.GONE);
        } else {
            doctorViewHolder.mTVTag.setVisibility(View.VISIBLE);
            doctorViewHolder.mTVTag
                    .setText(doctor.mTags.mTopList.get(0));
        }
        if ((doctor.mTags == null) || (doctor.mTags.mRecommendTags == null)
                || (doctor.mTags.mRecommendTags.isEmpty())) {
            doctorViewHolder.mAfllTags.setVisibility( View.GONE);
        } else {
            doctorViewHolder.mAfllTags.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the previous doctor's tag views.
            doctorViewHolder.mAfllTags.removeAllViews();
            for (int i = 0; i < doctor.mTags.mRecommendTags.size(); i++) {
                String tag = doctor.mTags.mRecommendTags.get(i);
                // Null or empty tag strings are skipped. Every other tag is inflated against the
                // flow layout without attaching, then added to it.
                if (!TextUtils.isEmpty(tag)) {
                    TextView tv = (TextView) LayoutInflater.from(this.mContext).inflate(
                            AppResourceIds.LayoutRes2.view_doctor_tag, doctorViewHolder.mAfllTags, false);
                    tv.setText(tag);
                    doctorViewHolder.mAfllTags.addView(tv);
                }
            }
        }
        // The default avatar is set before any URL load, and a URL is requested only for a
        // non-empty image string.
        doctorViewHolder.mRIVDocotorImage.setDefaultResourceId(AppResourceIds.DrawableIds.default_doctor_avatar);
        if (!TextUtils.isEmpty(doctor.mImage)) {
            doctorViewHolder.mRIVDocotorImage.setImageURL( doctor.mImage,
                    this.mContext);
        }
        doctorViewHolder.mTVHospital.setText(doctor.mHospitalName);
        // Ready-made price text wins; otherwise mPrice is formatted into the ask_more_price_new
        // string.
        if (!TextUtils.isEmpty(doctor.mPriceText)) {
            doctorViewHolder.mTVPrice.setText(doctor.mPriceText);
        } else {
            doctorViewHolder.mTVPrice.setText(
                    this.mContext.getString( AppResourceIds.StringRes2.ask_more_price_new,  doctor.mPrice));
        }
        doctorViewHolder.mTVPurchaseNum.setText(this.mContext.getString(
                AppResourceIds.StringRes2.ask_more_purchase_num,   doctor.mPurchaseNum));
        doctorViewHolder.mTVName.setText(doctor.mName);
        doctorViewHolder.mTVTitle.setText(doctor.mClinicName + " "
                + doctor.mTitle);
        // For a followed doctor the follow button is disabled and shows the followed text and
        // unfollow background. Its click listener receives both the doctor and its position.
        doctorViewHolder.mTVFollow.setEnabled(!doctor.mFollowed);
        doctorViewHolder.mTVFollow.setText(doctor.mFollowed
                ? AppResourceIds.StringRes2.doctor_has_followed :   AppResourceIds.StringRes2.doctor_follow);
        doctorViewHolder.mTVFollow.setBackgroundResource( doctor.mFollowed
                ? AppResourceIds.DrawableIds.shape_doc_select_unfollow : AppResourceIds.DrawableIds.shape_doc_select_follow);
        doctorViewHolder.mTVFollow.setOnClickListener(new DocFollowClickListener(this,
                doctor, position));
        // Emptied on every bind so a recycled row never keeps the previous doctor's good-at text;
        // with a null mGoodAt the container stays empty.
        doctorViewHolder.mLLContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        if (doctor.mGoodAt != null) {
            TextView goodAtTv = new TextView(this.mContext);
            goodAtTv.setLayoutParams(layoutParams);
            goodAtTv.setEllipsize(TextUtils.TruncateAt.END);
            goodAtTv.setMaxLines(2);
            // Adds 4 dp between lines on top of normal spacing, with the multiplier left at 1.
            goodAtTv.setLineSpacing(
                    AppUtils.dpToPx(GarsavioApp.getAppContext(), 4.0F), 1.0F);
            goodAtTv.setText(doctor.mGoodAt.mText);
            // The font size is halved and read as sp, so an mFontSize of 28 gives 14 sp.
            goodAtTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) doctor.mGoodAt.mFontSize / 2.0F);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, which aborts binding this row.
            goodAtTv.setTextColor(Color.parseColor( doctor.mGoodAt.mFontColor));
            doctorViewHolder.mLLContainer.addView(goodAtTv);
        }
        return convertView;
    }

    protected final View getUpgradeView(AskMoreDocDetail.Doctor doctor, View convertView) {
        UpgradeViewHolder upgradeViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        // Same reuse rule as the doctor row, keyed on the upgrade container id, so a doctor row's
        // holder is never cast to UpgradeViewHolder.
        if ((convertView != null)
                && (convertView.getId() ==  AppResourceIds.IdRes2.doc_rmd_upgrade_layout_container)) {
            upgradeViewHolder = (UpgradeViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    AppResourceIds.LayoutRes2.cell_problem_doc_recommend_qa_upgrade, null);
            upgradeViewHolder = new UpgradeViewHolder(convertView);
            convertView.setTag(upgradeViewHolder);
        }
        upgradeViewHolder.mTVPrice.setText(doctor.mPriceText);
        upgradeViewHolder.mRIVUpgradeImage.setDefaultResourceId(
                AppResourceIds.DrawableIds.avatar_doctor_emergency);
        if (!TextUtils.isEmpty(doctor.mImage)) {
            // A loaded image gets no border. Without an image URL, the default avatar is drawn
            // with a 0.5 dp border.
            upgradeViewHolder.mRIVUpgradeImage.setBorderWidth(0);
            upgradeViewHolder.mRIVUpgradeImage.setImageURL( doctor.mImage,
                    this.mContext);
        } else {
            upgradeViewHolder.mRIVUpgradeImage.setBorderWidth(AppUtils
                    .dpToPx(this.mContext, 0.5F));
        }
        if (mType == SINGLE) {
            upgradeViewHolder.mRBCheck
                    .setBackgroundResource(AppResourceIds.DrawableIds.choice_bkg);
        } else {
            upgradeViewHolder.mRBCheck
                    .setBackgroundResource(AppResourceIds.DrawableIds.choice_square_bkg);
        }
        if (doctor.mSelected) {
            upgradeViewHolder.mRBCheck.setEnabled(true);
        } else {
            upgradeViewHolder.mRBCheck.setEnabled(false);
        }
        upgradeViewHolder.mRBCheck.setChecked(doctor.mSelected);
        // A missing or empty description list hides the block and returns early, skipping the
        // rebuild below.
        if ((doctor.mUpgradeDescList == null) || (doctor.mUpgradeDescList.isEmpty())) {
            upgradeViewHolder.mLayoutDesc.setVisibility(View.GONE);
            return convertView;
        }
        upgradeViewHolder.mLayoutDesc.setVisibility(View.VISIBLE);
        // Description views left from a recycled row are removed before the list is rebuilt.
        upgradeViewHolder.mLayoutDesc.removeAllViews();
        Iterator<String> iterDesc = doctor.mUpgradeDescList.iterator();
        while (true) {
            if (!iterDesc.hasNext()) {
                break;
            }
            String desc = iterDesc.next();
            if (!TextUtils.isEmpty(desc)) {
                TextView tvDesc = (TextView) inflater.inflate(
                        AppResourceIds.LayoutRes2.view_prob_doc_rmd_upgrade_desc, null);
                tvDesc.setText(desc);
                upgradeViewHolder.mLayoutDesc.addView(tvDesc);
            }
        }
        // Catches lists whose entries are all empty. For example, ["", null] adds no child, so the
        // block is hidden again.
        if (upgradeViewHolder.mLayoutDesc.getChildCount() <= 0)
            upgradeViewHolder.mLayoutDesc.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Widgets of one doctor row; the public fields are assigned by
     * DocRecommendAdapter$DoctorViewHolder$$Processor using the ids in their ViewBinding
     * annotations.
     */
    public static class DoctorViewHolder {
        @ViewBinding(idStr = "cell_askmore_riv_doctor_portrait")
        public RoundedImageView mRIVDocotorImage;
        @ViewBinding(idStr = "cell_askmore_ll_container")
        public LinearLayout mLLContainer;
        @ViewBinding(idStr = "cell_askmore_rb_check")
        public RadioButton mRBCheck;
        @ViewBinding(idStr = "cell_askmore_tv_name")
        public TextView mTVName;
        @ViewBinding(idStr = "cell_askmore_tv_clinic_and_title")
        public TextView mTVTitle;
        @ViewBinding(idStr = "cell_askmore_tv_hospital")
        public TextView mTVHospital;
        @ViewBinding(idStr = "cell_askmore_tv_toptag")
        public TextView mTVTag;
        @ViewBinding(idStr = "cell_askmore_tv_price")
        public TextView mTVPrice;
        @ViewBinding(idStr = "cell_askmore_tv_pusrchase_num")
        public TextView mTVPurchaseNum;
        @ViewBinding(idStr = "cell_askmore_tv_follow")
        public TextView mTVFollow;
        @ViewBinding(idStr = "cell_askmore_afll_recommend_tags")
        public AutoFeedLineLayout mAfllTags;

        /**
         * Asks ProcessorRegistry for the processor registered for this holder's class and has it
         * bind the annotated fields from layout.
         */
        public DoctorViewHolder(View layout) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, layout);
        }
    }

    /**
     * The four widgets of an upgrade row, bound the same way by
     * DocRecommendAdapter$UpgradeViewHolder$$Processor.
     */
    public static class UpgradeViewHolder {
        @ViewBinding(idStr = "doc_rmd_upgrade_riv_portrait")
        public RoundedImageView mRIVUpgradeImage;
        @ViewBinding(idStr = "doc_rmd_upgrade_tv_price")
        public TextView mTVPrice;
        @ViewBinding(idStr = "doc_rmd_upgrade_rb_check")
        public RadioButton mRBCheck;
        @ViewBinding(idStr = "doc_rmd_upgrade_layout_desc")
        public LinearLayout mLayoutDesc;

        public UpgradeViewHolder(View layout) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, layout);
        }
    }
}
