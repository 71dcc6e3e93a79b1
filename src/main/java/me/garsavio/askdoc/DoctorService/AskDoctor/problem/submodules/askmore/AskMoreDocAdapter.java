/*
 * Supplies ListView rows for AskMoreDocDetail.Doctor entries, each showing a radio button,
 * portrait, name, clinic and title, hospital, first top tag, price, purchase count, follow button
 * and good-at text. Only selection changes the doctor objects: a row click flips the radio, and
 * DocCheckChangeListener writes mSelected and posts an AskMoreRefreshEvent on the shared EventBus.
 * The follow button only posts a DoctorFollowState on that same bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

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

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;

import de.greenrobot.event.EventBus;

public class AskMoreDocAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Package-visible so the row listeners can post on it.
     */
    EventBus mEventBus;
    /**
     * Held by reference and may be null, in which case the adapter behaves as if the list were
     * empty.
     */
    private ArrayList<AskMoreDocDetail.Doctor> mDoctorList;

    public AskMoreDocAdapter(Context context, ArrayList<AskMoreDocDetail.Doctor> doctorList, EventBus eventBus) {
        this.mContext = context;
        this.mDoctorList = doctorList;
        this.mEventBus = eventBus;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.mDoctorList == null ? 0 : this.mDoctorList.size();
    }

    @Override
    public AskMoreDocDetail.Doctor getItem(int position) {
        // With a null list this returns null; a position past the end still throws from
        // ArrayList.get.
        return this.mDoctorList == null ? null : (AskMoreDocDetail.Doctor) this.mDoctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift if the list is reordered.
        return (long) position;
    }

    protected int getLayoutResId() {
        return AppResourceIds.LayoutRes2.cell_ask_more_doctor_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder docViewHolder;
        // A new row is inflated and its child views are cached in a DocViewHolder set as its tag.
        // Recycled rows reuse that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(getLayoutResId(), null);
            docViewHolder = new DocViewHolder();
            docViewHolder.mLLContainer = (LinearLayout) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_ll_container);
            docViewHolder.mRBCheck = (RadioButton) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_rb_check);
            docViewHolder.mRIVDocotorImage = (RoundedImageView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_riv_doctor_portrait);
            docViewHolder.mTVName = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_name);
            docViewHolder.mTVTitle = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_clinic_and_title);
            docViewHolder.mTVHospital = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_hospital);
            docViewHolder.mTVTag = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_toptag);
            docViewHolder.mTVPrice = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_price);
            docViewHolder.mTVPurchaseNum = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_pusrchase_num);
            docViewHolder.mTVFollow = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_askmore_tv_follow);
            convertView.setTag(docViewHolder);
        } else {
            docViewHolder = (DocViewHolder) convertView.getTag();
        }
        AskMoreDocDetail.Doctor doc = getItem(position);
        docViewHolder.mRIVDocotorImage.setImageURL(doc.mImage, this.mContext);
        // The new position's listener is attached before setChecked, so a recycled row's old
        // listener cannot write this doctor's state into the previous doctor. setChecked may then
        // fire the new listener, which writes back the same mSelected value and posts a refresh
        // event.
        docViewHolder.mRBCheck.setOnCheckedChangeListener(new DocCheckChangeListener(this, position));
        docViewHolder.mRBCheck.setChecked(doc.mSelected);
        // A click anywhere on the row flips its radio, which leads to the same check listener.
        convertView.setOnClickListener(new CheckRowClickListener(this));
        // The tag view shows only the first entry of mTopList. It is hidden when mTags, mTopList
        // or any entry is missing.
        if (doc.mTags == null || doc.mTags.mTopList == null || doc.mTags.mTopList.size() <= 0) {
            docViewHolder.mTVTag.setVisibility(View.GONE);
        } else {
            docViewHolder.mTVTag.setVisibility(View.VISIBLE);
            docViewHolder.mTVTag.setText(doc.mTags.mTopList.get(0));
        }
        docViewHolder.mTVHospital.setText(doc.mHospitalName);
        // mPrice and mPurchaseNum are boxed and each passed as the single format argument of its
        // string resource.
        docViewHolder.mTVPrice.setText(this.mContext.getString(AppResourceIds.StringRes2.ask_more_price, new Object[]{Integer.valueOf(doc.mPrice)}));
        docViewHolder.mTVPurchaseNum.setText(this.mContext.getString(AppResourceIds.StringRes2.ask_more_purchase_num, new Object[]{Integer.valueOf(doc.mPurchaseNum)}));
        docViewHolder.mTVName.setText(doc.mName);
        docViewHolder.mTVTitle.setText(doc.mClinicName + " " + doc.mTitle);
        // A followed doctor gets a disabled button with the followed text and the unfollow
        // background; an unfollowed doctor keeps a clickable follow button.
        docViewHolder.mTVFollow.setEnabled(!doc.mFollowed);
        docViewHolder.mTVFollow.setText(doc.mFollowed ? AppResourceIds.StringRes2.doctor_has_followed : AppResourceIds.StringRes2.doctor_follow);
        docViewHolder.mTVFollow.setBackgroundResource(doc.mFollowed ? AppResourceIds.DrawableIds.shape_doc_select_unfollow : AppResourceIds.DrawableIds.shape_doc_select_follow);
        docViewHolder.mTVFollow.setOnClickListener(new FollowClickListener(this, doc));
        // The container is emptied first because a recycled row still holds the previous doctor's
        // text view.
        docViewHolder.mLLContainer.removeAllViews();
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        TextView textView = new TextView(this.mContext);
        textView.setLayoutParams(layoutParams);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(2);
        textView.setText(doc.mGoodAt.mText);
        // mFontSize is halved to give sp, so 28 becomes 14sp. mGoodAt must be non-null and
        // mFontColor must be a string Color.parseColor accepts, or binding throws.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((float) doc.mGoodAt.mFontSize) / 2.0f);
        textView.setTextColor(Color.parseColor(doc.mGoodAt.mFontColor));
        docViewHolder.mLLContainer.addView(textView);
        return convertView;
    }

    /**
     * Caches one row's child views; it is stored as the row view's tag.
     */
    public static final class DocViewHolder {
        public LinearLayout mLLContainer;
        public RadioButton mRBCheck;
        public RoundedImageView mRIVDocotorImage;
        public TextView mTVFollow;
        public TextView mTVHospital;
        public TextView mTVName;
        public TextView mTVPrice;
        public TextView mTVPurchaseNum;
        public TextView mTVTag;
        public TextView mTVTitle;
    }
}
