/*
 * Renders one doctor entry in the find-doctor list: the holder names its cell layout, and setData
 * fills the bound views from the item's FindDoctorListItem. Tags and description lines are built
 * as TextViews at runtime and added to two LinearLayouts, which are emptied first so a reused
 * holder shows only the current item. A divider always ends the description block, and price,
 * original price and purchase count are formatted from string resources.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FindDoctorCommonItemHolder extends G7ViewHolder<DoctorListItem> {

    @ViewBinding(idStr = "find_doctor_common_item")
    public View mRootView;
    @ViewBinding(idStr = "find_doctor_common_item_portrait")
    public RoundedImageView mPortraitView;
    @ViewBinding(idStr = "find_doctor_common_item_name")
    public TextView mNameView;
    @ViewBinding(idStr = "find_doctor_common_item_tag_list")
    public LinearLayout mTagListView;
    @ViewBinding(idStr = "find_doctor_common_item_doctor_description_list")
    public LinearLayout mDescriptionListView;
    @ViewBinding(idStr = "find_doctor_common_item_price")
    public TextView mPriceView;
    @ViewBinding(idStr = "find_doctor_common_item_original_price")
    public TextView mOriginalPriceView;
    @ViewBinding(idStr = "find_doctor_common_item_buy_number")
    public TextView mBuyNumberView;

    @Override
    public int getViewLayout(DoctorListItem item) {
        return AppResourceIds.LayoutRes2.cell_find_doctor_common_item;
    }

    @Override
    public void setData(final Context context, final DoctorListItem item) {
        // data is dereferenced below without a null check, so getDoctorItem must return non-null
        // here.
        final FindDoctorList.FindDoctorListItem data = item.getDoctorItem();
        mRootView.setOnClickListener(new CommonItemClickListener(this, item, data, context));
        mPortraitView.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
        // With an empty image string no URL is set, and the portrait falls back to the default
        // resource set just above.
        if (!TextUtils.isEmpty(data.image)) {
            mPortraitView.setImageURL(data.image, context);
        }

        mNameView.setText(data.name);
        mTagListView.removeAllViews();
        if (data.mTagList != null && data.mTagList.size() > 0) {
            // Each tag view gets its own copy of these LayoutParams, so all tags share the
            // margins while keeping their own width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPx(context, 5), 0, 0, 0);
            int tagHeight = AppUtils.dpToPx(context, 1);
            int tagHMargin = AppUtils.dpToPx(context, 2);

            for (int i = 0; i < data.mTagList.size(); ++i) {
                TextView tagTV = new TextView(context);
                String tag = data.mTagList.get(i);
                // Empty tags are skipped; if every tag is empty the list still becomes visible,
                // with no children.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                tagTV.setText(tag);
                tagTV.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.A9));
                tagTV.setTextSize(10);
                tagTV.setTypeface(null, Typeface.ITALIC);
                tagTV.setPadding(tagHMargin, tagHeight, tagHMargin, tagHeight);
                tagTV.setBackgroundDrawable(context.getResources().getDrawable(
                        AppResourceIds.DrawableIds.textview_bkg_red));
                tagTV.setLayoutParams(new LinearLayout.LayoutParams(params));

                // params now points at this tag's own copy, which the next iteration copies again;
                // its width is rewritten every time, so only the margins carry over. Width is the
                // measured text plus three horizontal margins, e.g. text of 40px with tagHMargin
                // 4px gives 40 + 12 = 52px, leaving 4px beyond the 8px of side padding.
                params = (LinearLayout.LayoutParams) tagTV.getLayoutParams();
                params.width = (int) tagTV.getPaint().measureText(tag) + 3 * tagHMargin;
                tagTV.setLayoutParams(params);

                mTagListView.addView(tagTV);
            }

            mTagListView.setVisibility(View.VISIBLE);
        } else {
            mTagListView.setVisibility(View.GONE);
        }

        // The description block has no GONE branch: it stays visible even for an empty list,
        // because the divider below is always added.
        mDescriptionListView.removeAllViews();
        if (data.mDescriptionList != null && data.mDescriptionList.size() > 0) {
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descParams.setMargins(0, AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 10), 0);

            for (int i = 0; i < data.mDescriptionList.size(); ++i) {
                TextView descTV = new TextView(context);
                String desc = data.mDescriptionList.get(i);
                // A null entry still yields a line, showing the gray dot with no text.
                if (desc == null) {
                    desc = "";
                }
                descTV.setText(desc);
                descTV.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.A2));
                descTV.setTextSize(13);
                // Unlike the tags, every description view shares this single LayoutParams
                // instance.
                descTV.setLayoutParams(descParams);
                descTV.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                        AppResourceIds.DrawableIds.gray_dot), null, null, null);
                descTV.setCompoundDrawablePadding(AppUtils.dpToPx(context, 5));

                mDescriptionListView.addView(descTV);
            }
        }

        // hr
        View hr = new View(context);
        LinearLayout.LayoutParams hrLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 0.8f));
        hrLayoutParams.topMargin = AppUtils.dpToPx(context, 5);
        hr.setBackgroundResource(AppResourceIds.ColorIds.stroke_default);
        // Added after the descriptions on every call; the removeAllViews above keeps dividers from
        // piling up when setData runs again on this holder.
        mDescriptionListView.addView(hr, hrLayoutParams);

        mPriceView.setText(context.getString(
                AppResourceIds.StringRes2.doc_select_Price, data.price));
        // Only a positive original price is shown; zero or below hides the view.
        if (data.originalPrice > 0) {
            mOriginalPriceView.setText(String.format(context.getString(
                    AppResourceIds.StringRes2.doc_select_original_price),
                    data.originalPrice));
            // setFlags replaces the whole flag set, which clears anti-aliasing along with any
            // other flags, so it is turned back on in the next line.
            mOriginalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPriceView.getPaint().setAntiAlias(true);
            mOriginalPriceView.setVisibility(View.VISIBLE);
        } else  {
            mOriginalPriceView.setVisibility(View.GONE);
        }
        mBuyNumberView.setText((context.getString(
                AppResourceIds.StringRes2.doc_select_purchase, data.mPurchaseNum)));
    }
}
