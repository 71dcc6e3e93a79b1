/*
 * Renders one emergency-doctor row in a list. setData takes the doctor item from a DoctorListItem.
 * getEmergencyView writes the name, price and purchase count, builds an optional speed-answer tag
 * and one dotted line per emergency-info entry, and finishes with a divider. The tag row and info
 * container are cleared at the start of each bind, so the same holder can be rebound to another
 * item without leftover views.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class EmergencyViewHolder extends G7ViewHolder<DoctorListItem> {

    @ViewBinding(idStr = "emergency_view")
    ViewGroup mRootView;

    @ViewBinding(idStr = "doc_select_emergency_portrait")
    WebImageView mRIVPortrait;

    @ViewBinding(idStr = "doc_emergency_doctor_tv_name")
    TextView mEmergencyTitle;

    @ViewBinding(idStr = "doc_emergency_doctor_tag_list_layout")
    LinearLayout mTitleTagListview;

    @ViewBinding(idStr = "doc_emergency_doctor_ll_container")
    LinearLayout mLLContainer;

    @ViewBinding(idStr = "doctors_money_text")
    TextView mPrice;

    @ViewBinding(idStr = "doctors_select_num")
    TextView mSelectNum;

    @ViewBinding(idStr = "doc_emergency_cb_check")
    CheckBox mCBCheck;

    @Override
    public int getViewLayout(DoctorListItem item) {
        // The layout is fixed; the item does not affect it.
        return R.layout.cell_doc_select_emergency;
    }

    @Override
    protected void setData(Context context, DoctorListItem data) {
        getEmergencyView(context, data.getDoctorItem());
    }

    private void getEmergencyView(Context context, FindDoctorList.FindDoctorListItem doctorListItem) {
        // The root is made non-focusable and non-clickable so it does not take touches or focus
        // itself, and the check box is hidden, so this row never shows a selection state.
        mRootView.setBackgroundResource(R.drawable.selector_white_and_gray);
        mRootView.setFocusable(false);
        mRootView.setClickable(false);
        mEmergencyTitle.setText(doctorListItem.name);
        mPrice.setText(doctorListItem.priceStr);
        mCBCheck.setVisibility(View.GONE);

        // The purchase count is formatted into the doc_select_purchase string resource.
        String numberStr = context.getString(R.string.doc_select_purchase, doctorListItem.mPurchaseNum);
        mSelectNum.setText(numberStr);
        // Cleared before adding so a rebound row does not keep the previous item's tag.
        mTitleTagListview.removeAllViews();
        if (!TextUtils.isEmpty(doctorListItem.mSpeedAnswer)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tag spacing is a 5dp left margin with 2dp horizontal and 1dp vertical padding, each
            // converted to pixels for this context.
            layoutParams.setMargins(AppUtils.dpToPx(context, 5F), 0, 0, 0);
            int vPadding = AppUtils.dpToPx(context, 1F);
            int hPadding = AppUtils.dpToPx(context, 2F);


            TextView tag = new TextView(context);

            tag.setText(doctorListItem.mSpeedAnswer);
            tag.setTextColor(context.getResources().getColor(R.color.A9));
            tag.setTextSize(10F);
            tag.setTypeface(null, Typeface.ITALIC);
            tag.setPadding(hPadding, vPadding, hPadding, vPadding);
            tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_bkg_red));
            tag.setLayoutParams(layoutParams);
            mTitleTagListview.addView(tag);
            mTitleTagListview.setVisibility(View.VISIBLE);
        } else {
            // Without speed-answer text the whole tag row is hidden rather than left empty.
            mTitleTagListview.setVisibility(View.GONE);
        }

        mLLContainer.removeAllViews();
        TextView labelTextView;
        // A null or empty list adds no labels, but the divider below is still added.
        if (doctorListItem.mEmergencyInfoArray != null && doctorListItem.mEmergencyInfoArray.size() > 0) {
            // One layout params object is shared by all labels: full width, with a 5dp top and
            // 10dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, AppUtils.dpToPx(context, 5F), AppUtils.dpToPx(context, 10F), 0);
            // Each entry becomes a 13sp dark-gray text line with a gray dot drawn 3dp to its left;
            // e.g. two entries give two labels followed by the divider, three children in all.
            for (int i = 0; i < doctorListItem.mEmergencyInfoArray.size(); i++) {
                labelTextView = new TextView(context);
                labelTextView.setText(doctorListItem.mEmergencyInfoArray.get(i));
                labelTextView.setTextColor(Color.parseColor("#323232"));
                labelTextView.setTextSize(13F);
                labelTextView.setLayoutParams(layoutParams);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.gray_dot), null, null, null);
                labelTextView.setCompoundDrawablePadding(AppUtils.dpToPx(context, 3F));

                mLLContainer.addView(labelTextView);
            }

        }

        // The divider is always the container's last child, 0.8dp tall after a 5dp gap.
        View lineView = new View(context);
        LinearLayout.LayoutParams lineViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 0.8F));
        lineViewLayoutParams.topMargin = AppUtils.dpToPx(context, 5F);
        lineView.setBackgroundResource(R.color.stroke_default);
        mLLContainer.addView(lineView, lineViewLayoutParams);
    }



}
