/*
 * Fills one doctor card in the keyword search result list from a KeySearchDoctorItem.
 * getViewLayout returns the card layout, and the ViewBinding fields are bound from it by their
 * string names. setData then writes the item's portrait, text fields, thank and reply counts,
 * price line and problem section into those views. The portrait, price and problem views are set
 * on every path through setData, so a reused holder does not keep those states from a previous
 * item.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class KeySearchDoctorListViewHolder extends G7ViewHolder<KeySearchDoctorResult.KeySearchDoctorItem> {

    @ViewBinding(idStr = "cell_search_doc_riv_portrait")
    WebImageView mPortraitView;

    @ViewBinding(idStr = "cell_search_doc_tv_name")
    TextView mNameView;

    @ViewBinding(idStr = "cell_search_doc_tv_clinic")
    TextView mClinicView;

    @ViewBinding(idStr = "cell_search_doc_tv_title")
    TextView mTitleView;

    @ViewBinding(idStr = "cell_search_doc_tv_hospital")
    TextView mHospitalView;

    @ViewBinding(idStr = "cell_search_doc_tv_goodat")
    TextView mGoodAtView;

    @ViewBinding(idStr = "cell_search_doc_tv_receive_prize_count")
    TextView mReceivePrizeView;

    @ViewBinding(idStr = "cell_search_doc_tv_serve_people_count")
    TextView mServePeopleView;

    @ViewBinding(idStr = "cell_search_doc_tv_price")
    TextView mPriceView;

    @ViewBinding(idStr = "cell_search_doc_problem_question")
    TextView mAskView;

    @ViewBinding(idStr = "cell_search_doc_problem_content")
    TextView mAnswerView;

    @ViewBinding(idStr = "cell_search_doc_ll_problem")
    LinearLayout mProblemLayout;

    @ViewBinding(idStr = "cell_search_doc_ll_root")
    LinearLayout mRootView;

    @ViewBinding(idStr = "cell_search_doc_v_divider")
    View mDividerView;


    @Override
    public int getViewLayout(KeySearchDoctorResult.KeySearchDoctorItem data) {
        // The same card layout is returned whatever the item holds, so the item argument plays no
        // part in the choice.
        return AppResourceIds.LayoutRes2.cell_search_result_doc_card;
    }


    @Override
    protected void setData(Context context, KeySearchDoctorResult.KeySearchDoctorItem item) {
        // The default portrait is set and shown before any URL load. A reused card therefore drops
        // the previous doctor's picture, and an item whose image is null or empty keeps the
        // default.
        mPortraitView.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
        mPortraitView.setImageResource(AppResourceIds.DrawableIds.default_doc_portrait);
        if (!TextUtils.isEmpty(item.image)) {
            mPortraitView.setImageURL(item.image, context.getApplicationContext());
        }
        mNameView.setText(item.name);
        mClinicView.setText(item.clinic);
        mTitleView.setText(item.title);
        mHospitalView.setText(item.hospital);
        mGoodAtView.setText(item.goodAt);
        // The int counts are joined with an empty string so setText receives text; passing the int
        // alone would pick the overload that treats it as a string resource id.
        mReceivePrizeView.setText(item.thankNum + "");
        mServePeopleView.setText(item.replyNum + "");

        // With no price group the price view shows the consultation as not open, so a recycled card
        // keeps nothing of the previous doctor's price text and color.
        if (item.priceGroup != null) {
            // Zero counts as open. For example, a price of 0 is formatted with 0 in place of %d
            // and the view is enabled, while a price of -1 takes the not-open branch below.
            if (item.priceGroup.price >= 0) {
                // The price is formatted with the device's default locale.
                mPriceView.setText(String.format(Locale.getDefault(), "图文咨询%d元/次", item.priceGroup.price));
                mPriceView.setEnabled(true);
                mPriceView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_color_search_doc_card_ask));
            } else {
                // a negative price means the consultation service is not open
                mPriceView.setText("图文咨询未开通");
                mPriceView.setEnabled(false);
                mPriceView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_gray));
            }
        } else {
            mPriceView.setText("图文咨询未开通");
            mPriceView.setEnabled(false);
            mPriceView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_gray));
        }
        // Only whether the problem object is present decides visibility here; the divider is shown
        // and hidden together with the problem block.
        if (item.problem != null) {
            mProblemLayout.setVisibility(View.VISIBLE);
            mDividerView.setVisibility(View.VISIBLE);
        } else {
            mProblemLayout.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
        }
    }
}
