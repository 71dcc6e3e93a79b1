/*
 * Turns DoctorListItem rows into list cells. viewForObject picks a builder by the item's type
 * string, and each builder reuses convertView only when its root id matches the layout that
 * builder inflates; otherwise it inflates a new one. The ad, emergency and doctor cells keep a
 * view holder in the root's tag, filled once per inflation by a GeneralProcessor fetched in the
 * constructor for that holder class. The hot-word cell instead rebuilds its keyword rows on every
 * bind. Because recycled views come back with old content, each bind resets texts, visibilities
 * and child lists explicitly.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.R;
import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.cyutil.ui.ViewSizeUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.AutoFeedLineLayout;

/**
 * List adapter for the find-doctor screen that renders four cell kinds (hot words, ad banner,
 * emergency service, doctor) from DoctorListItem items.
 */
public final class FindDoctorAdapter extends G7BaseAdapter
{
    /**
     * Same value as the purchase cap that getDoctorView compares against and displays.
     */
    private static final int MAX_PURCHASE_NUM = 999999;
    /**
     * Binds FindDoctorViewHolder fields; the next two processors do the same for the ad and
     * emergency holders.
     */
    private GeneralProcessor processor;
    private GeneralProcessor processorAd;
    private GeneralProcessor processorEmergency;
    /**
     * One listener instance is shared by every hot-word keyword view, and each of those views
     * carries its keyword as its tag.
     */
    private View.OnClickListener mHotSearchKeywordClickListener;

    public FindDoctorAdapter(Context context)
    {
        super(context);
        // Each processor is fetched once per adapter from the registry by holder class and reused
        // for every inflated cell of that kind.
        this.processor = ((GeneralProcessor)ProcessorRegistry.adaptProcessor(FindDoctorAdapter.FindDoctorViewHolder.class));
        this.processorAd = ((GeneralProcessor)ProcessorRegistry.adaptProcessor(FindDoctorAdapter.AdBannerViewHolder.class));
        this.processorEmergency = ((GeneralProcessor)ProcessorRegistry.adaptProcessor(FindDoctorAdapter.EmergencyViewHolder.class));
        this.mHotSearchKeywordClickListener = new HotWordClickListener(null, context);
    }

    @Override
    public final int getViewTypeCount()
    {
        // Only one view type is reported, so the list may hand any recycled row to any builder.
        // Each builder's root id check, not the view type, decides whether convertView can be
        // reused.
        return 1;
    }

    @Override
    public final View viewForObject(Object item, View convertView, ViewGroup parent)
    {
        // The item must be a DoctorListItem or this cast throws. TextUtils.equals treats a null
        // type as unequal to each string, so a null or unrecognised type falls through to the
        // doctor cell.
        DoctorListItem cell = (DoctorListItem)item;
        if (TextUtils.equals(cell.getType(), "hot_word"))
            return getHotWordView(cell.getHotWordList(), convertView, parent);
        if (TextUtils.equals(cell.getType(), "ad"))
            return getAdView(cell.getBannerAdDetail(), convertView, parent);
        if (TextUtils.equals(cell.getType(), "emergency"))
            return getEmergencyView(cell, convertView, parent);
        return getDoctorView(cell, convertView, parent);
    }

    private View getHotWordView(List<String> hotWords, View convertView, ViewGroup parent)
    {
        View hotWordView = convertView;
        // A recycled view is kept only if it is the hot-word container root, and on reuse its old
        // keyword rows are removed before new ones are added.
        if ((hotWordView == null) || (hotWordView.getId() != R.id.hot_search_keyword_layout))
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int layoutId = R.layout.cell_hotword_container;
            hotWordView = inflater.inflate(layoutId, parent, false);
        }
        else
        {
            ((ViewGroup)hotWordView).removeAllViews();
        }
        addHotSearchKeyword((ViewGroup)hotWordView, hotWords);
        return hotWordView;
    }

    private View getAdView(BannerAdDetail adDetail, View convertView, ViewGroup parent)
    {
        View adCellView = convertView;
        AdBannerViewHolder holder;
        // Reuse requires the recycled root to carry banner_ad_view. On a fresh inflate the holder
        // is bound once and stored in the tag, so a reused view's tag must be an
        // AdBannerViewHolder.
        if ((adCellView == null) || (adCellView.getId() != R.id.banner_ad_view))
        {
            int layoutId = R.layout.cell_adview_container;
            View inflatedView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            holder = new FindDoctorAdapter.AdBannerViewHolder();
            this.processorAd.bindViews(holder, inflatedView);
            inflatedView.setTag(holder);
            adCellView = inflatedView;
        }
        else
        {
            holder = (AdBannerViewHolder)adCellView.getTag();
        }
        ViewSizeUtils.adjustHeight(holder.adView, 1242, 430, "insert_doc_list_ad");
        // adDetail must be non-null, since its imageUrl is read here on every bind.
        holder.adView.setImageURL(adDetail.imageUrl, getContext());
        // The show event is logged on every bind, so an ad cell scrolled off and back on logs it
        // again.
        EventLogger.getInstance(getContext().getApplicationContext()).addEvent("ADFindDocShow");
        // A new listener is set on each bind so a recycled cell always carries the ad it currently
        // shows, not the one it showed before.
        adCellView.setOnClickListener(new BannerAdClickListener(null, getContext(), adDetail));
        return adCellView;
    }

    private void addHotSearchKeyword(ViewGroup container, List<String> keywords)
    {
        ArrayList keywordViews = new ArrayList();
        // keywords must be non-null. An empty list yields a zero-length view array, which still
        // leaves one empty row in the container.
        Iterator iterator = keywords.iterator();
        while (iterator.hasNext())
        {
            String keyword = (String)iterator.next();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int layoutId = R.layout.cell_find_doctor_hot_keyword;
            // Inflated with no parent, so the layout's own root layout params are not applied;
            // populateView wraps each view and gives it explicit params.
            View keywordView = inflater.inflate(layoutId, null);
            TextView contentView = (TextView)keywordView.findViewById(R.id.content);
            contentView.setText(keyword);
            // Stores the keyword on the view itself, which is the view the shared listener
            // receives on click.
            keywordView.setTag(keyword);
            keywordView.setOnClickListener(this.mHotSearchKeywordClickListener);
            keywordViews.add(keywordView);
        }
        View[] viewArray = (View[])keywordViews.toArray(new View[keywordViews.size()]);
        populateView(container, viewArray, getContext());
    }

    // Lays the views out in rows, starting a new row when the screen width is used up.
    private void populateView(ViewGroup container, View[] views, Context context)
    {
        // Display size and the dp conversion use the adapter's context, while the new layouts are
        // built with the context argument.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        container.removeAllViews();
        int lineWidth = 0;
        Point screenSize = new Point();
        display.getSize(screenSize);
        // The row limit is the screen width minus 20dp. For example, a screen 1080px wide at
        // density 3 gives 1080 - 60 = 1020px.
        int maxLineWidth = screenSize.x - ScreenUtils.dpToPx(getContext(), 20.0F);
        LinearLayout lineLayout = new LinearLayout(context);
        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout.setLayoutParams(lineParams);
        lineLayout.setGravity(Gravity.START);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        int viewCount = views.length;
        for (int index = 0; index < viewCount; index++)
        {
            View view = views[index];
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // measure(0, 0) passes an UNSPECIFIED spec, so the width read next is the view's
            // natural width, not one bounded by the row.
            view.measure(0, 0);
            int viewWidth = view.getMeasuredWidth();
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemLayout.addView(view, viewParams);
            itemLayout.measure(0, 0);
            ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.setLayoutParams(itemParams);
            // lineWidth sums the widths in the current row including this view, so the check below
            // decides overflow after it would be appended. With a 1020px limit and widths 400,
            // 400, 300, the first two stay in row one at 400 and 800. At 1100 the limit is
            // reached, so the 300 view starts row two, with lineWidth reset to its wrapper's
            // width.
            lineWidth += view.getMeasuredWidth();
            if (lineWidth >= maxLineWidth)
            {
                // The wrapper keeps its measured size in the new row. The finished row is added
                // before the new one is created, so if the very first view already reaches the
                // limit, the still-empty first row is added.
                int itemWidth = itemLayout.getMeasuredWidth();
                int itemHeight = itemLayout.getMeasuredHeight();
                LinearLayout.LayoutParams newLineItemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                lineWidth = itemLayout.getMeasuredWidth();
                container.addView(lineLayout);
                lineLayout = new LinearLayout(context);
                ViewGroup.LayoutParams newLineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineLayout.setLayoutParams(newLineParams);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setGravity(Gravity.START);
                lineLayout.addView(itemLayout, newLineItemParams);
            } else
            {
                lineLayout.addView(itemLayout);
            }
        }
        // The last row, full or not, is added after the loop; with no views this adds one empty
        // row.
        container.addView(lineLayout);
    }

    private View getEmergencyView(DoctorListItem cell, View convertView, ViewGroup parent)
    {
        // doctorItem must be non-null here, because its fields are read below without the check
        // getDoctorView makes.
        FindDoctorList.FindDoctorListItem doctorItem = cell.getDoctorItem();
        Context context = getContext();
        View cellView = convertView;
        EmergencyViewHolder holder;
        // Reuse requires the emergency_view root. A fresh root gets the selector background and is
        // made neither focusable nor clickable, so the row itself does not take clicks from the
        // list's own item handling.
        if ((cellView == null) || (cellView.getId() != R.id.emergency_view))
        {
            int layoutId = R.layout.cell_doc_select_emergency;
            View inflatedView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            int backgroundId = R.drawable.selector_white_and_gray;
            inflatedView.setBackgroundResource(backgroundId);
            inflatedView.setFocusable(false);
            inflatedView.setClickable(false);
            EmergencyViewHolder newHolder = new EmergencyViewHolder();
            this.processorEmergency.bindViews(newHolder, inflatedView);
            inflatedView.setTag(newHolder);
            holder = newHolder;
            cellView = inflatedView;
        }
        else
        {
            holder = (EmergencyViewHolder)cellView.getTag();
        }
        holder.mEmergencyTitle.setText(doctorItem.name);
        holder.mPrice.setText(doctorItem.priceStr);
        // The checkbox is hidden on every bind, so it never shows in this list.
        holder.mCBCheck.setVisibility(View.GONE);
        int purchaseStringId = R.string.doc_select_purchase;
        Object[] purchaseArgs = new Object[1];
        // The purchase count is formatted as is, with no cap, unlike the doctor cell.
        Integer purchaseNum = Integer.valueOf(doctorItem.mPurchaseNum);
        purchaseArgs[0] = purchaseNum;
        String purchaseText = context.getString(purchaseStringId, purchaseArgs);
        holder.mSelectNum.setText(purchaseText);
        // The tag shows only when mSpeedAnswer is non-empty; the else branch hides it again on a
        // recycled row that showed one.
        if (!TextUtils.isEmpty(doctorItem.mSpeedAnswer))
        {
            holder.mTitleTag.setVisibility(View.VISIBLE);
            holder.mTitleTag.setText(doctorItem.mSpeedAnswer);
        } else
        {
            holder.mTitleTag.setVisibility(View.GONE);
        }
        // Cleared on every bind because the container is reused with the holder; without this,
        // info lines and dividers from earlier items would pile up.
        holder.mLLContainer.removeAllViews();
        // A null or empty list adds no info lines, but the divider below is still appended.
        if ((doctorItem.mEmergencyInfoArray != null) && (doctorItem.mEmergencyInfoArray.size() > 0))
        {
            // One params object is shared by every info line, giving each a 5dp top margin and a
            // 10dp right margin.
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int topMargin = ScreenUtils.dpToPx(context, 5.0F);
            int rightMargin = ScreenUtils.dpToPx(context, 10.0F);
            infoParams.setMargins(0, topMargin, rightMargin, 0);
            for (int index = 0; index < doctorItem.mEmergencyInfoArray.size(); index++)
            {
                TextView infoView = new TextView(context);
                Object info = doctorItem.mEmergencyInfoArray.get(index);
                // Every element must be a String or this cast throws ClassCastException.
                String infoText = (String)info;
                infoView.setText(infoText);
                infoView.setTextColor(Color.parseColor("#323232"));
                infoView.setTextSize(13.0F);
                infoView.setLayoutParams(infoParams);
                Resources resources = context.getResources();
                int dotId = R.drawable.gray_dot;
                Drawable dotDrawable = resources.getDrawable(dotId);
                // Each line gets the gray dot drawable on its left, 3dp from the text.
                infoView.setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null);
                int drawablePadding = ScreenUtils.dpToPx(context, 3.0F);
                infoView.setCompoundDrawablePadding(drawablePadding);
                holder.mLLContainer.addView(infoView);
            }
        }
        // A divider 0.8dp high with a 5dp top margin is always appended last, whether or not any
        // info lines were added.
        View dividerView = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 0.8F));
        int dividerTopMargin = ScreenUtils.dpToPx(context, 5.0F);
        dividerParams.topMargin = dividerTopMargin;
        int dividerColorId = R.color.stroke_default;
        dividerView.setBackgroundResource(dividerColorId);
        holder.mLLContainer.addView(dividerView, dividerParams);
        return cellView;
    }

    private View getDoctorView(DoctorListItem cell, View convertView, ViewGroup parent)
    {
        FindDoctorList.FindDoctorListItem doctorItem = cell.getDoctorItem();
        FindDoctorViewHolder holder;
        View cellView;
        // Reuse requires the cell_clinic_doctors_list root; otherwise cell_find_doctor is inflated
        // and its holder is bound and tagged.
        if ((convertView == null) || (convertView.getId() != R.id.cell_clinic_doctors_list))
        {
            int layoutId = R.layout.cell_find_doctor;
            View inflatedView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            FindDoctorViewHolder newHolder = new FindDoctorViewHolder();
            this.processor.bindViews(newHolder, inflatedView);
            inflatedView.setTag(newHolder);
            cellView = inflatedView;
            holder = newHolder;
        }
        else
        {
            holder = (FindDoctorViewHolder)convertView.getTag();
            cellView = convertView;
        }
        // With a null doctorItem nothing is set, so a recycled view comes back still showing the
        // previous doctor, and a new one keeps its layout defaults.
        if (doctorItem != null)
        {
            holder.mPortraitView.setDefaultResourceId(R.drawable.default_doc_portrait);
            // The default resource is set before each load, and the image is loaded with the
            // application context rather than the adapter's context.
            holder.mPortraitView.setImageURL(doctorItem.image, getContext().getApplicationContext());
            holder.mDoctorNameView.setText(doctorItem.name);
            holder.mDoctorTitleView.setText(doctorItem.docTitle);
            holder.mHospitalView.setText(doctorItem.hospital);
            holder.mCLinicView.setText(doctorItem.clinicName);
            // The line limit comes from each item, so it is set on every bind rather than once per
            // view.
            int maxGoodAtLines = cell.getMaxGoodAtLines();
            holder.mGoodAtView.setMaxLines(maxGoodAtLines);
            int goodAtStringId = R.string.find_doctor_item_goodat;
            Object[] goodAtArgs = new Object[1];
            String goodAt = doctorItem.goodAt;
            goodAtArgs[0] = goodAt;
            String goodAtText = getContext().getString(goodAtStringId, goodAtArgs);
            holder.mGoodAtView.setText(goodAtText);
            // Tags are hidden when the tags object, its list, or the list's contents are absent.
            // Otherwise the old tag views are removed before new ones are added.
            if ((doctorItem.tags == null) || (doctorItem.tags.mRecommendTags == null) || (doctorItem.tags.mRecommendTags.isEmpty()))
            {
                holder.mAfllTags.setVisibility(View.GONE);
            } else
            {
                holder.mAfllTags.setVisibility(View.VISIBLE);
                holder.mAfllTags.removeAllViews();
                for (int index = 0; index < doctorItem.tags.mRecommendTags.size(); index++)
                {
                    String tagText = doctorItem.tags.mRecommendTags.get(index);
                    // Null or empty tag strings are skipped, so a list holding only empty strings
                    // leaves the tag row visible but empty.
                    if (!TextUtils.isEmpty(tagText))
                    {
                        // Inflated against the tag container only to get its layout params; since
                        // attachToRoot is false, the view is added by hand below.
                        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.view_doctor_tag, holder.mAfllTags, false);
                        TextView tagTextView = (TextView)tagView;
                        tagTextView.setText(tagText);
                        holder.mAfllTags.addView(tagTextView);
                    }
                }
            }
            if (doctorItem.specialService)
                holder.mSpecialService.setVisibility(View.VISIBLE);
            else
                holder.mSpecialService.setVisibility(View.GONE);
            // The price shows only when priceStr is non-empty, and its colour is A11 when the
            // doctor is online and color_666666 otherwise.
            if (!TextUtils.isEmpty(doctorItem.priceStr))
            {
                holder.mLowestPrice.setVisibility(View.VISIBLE);
                holder.mLowestPrice.setText(doctorItem.priceStr);
                if (doctorItem.isOnline)
                {
                    int onlineColorId = R.color.A11;
                    int onlineColor = getContext().getResources().getColor(onlineColorId);
                    holder.mLowestPrice.setTextColor(onlineColor);
                } else
                {
                    int offlineColorId = R.color.color_666666;
                    int offlineColor = getContext().getResources().getColor(offlineColorId);
                    holder.mLowestPrice.setTextColor(offlineColor);
                }
            } else
            {
                holder.mLowestPrice.setVisibility(View.GONE);
            }
            // Counts above 999999 show the cap string with 999999. For example, 1200000 shows the
            // cap text, while exactly 999999 uses the normal string with the real number.
            if (doctorItem.mPurchaseNum > 999999)
            {
                int maxPurchaseStringId = R.string.find_doctor_max_purchase_num;
                Object[] maxPurchaseArgs = new Object[1];
                Integer maxPurchaseNum = Integer.valueOf(999999);
                maxPurchaseArgs[0] = maxPurchaseNum;
                String maxPurchaseText = getContext().getString(maxPurchaseStringId, maxPurchaseArgs);
                holder.mPurchaseNum.setText(maxPurchaseText);
            } else
            {
                int purchaseStringId = R.string.find_doctor_purchase_num;
                Object[] purchaseArgs = new Object[1];
                Integer purchaseNum = Integer.valueOf(doctorItem.mPurchaseNum);
                purchaseArgs[0] = purchaseNum;
                String purchaseText = getContext().getString(purchaseStringId, purchaseArgs);
                holder.mPurchaseNum.setText(purchaseText);
            }
            // The divider and the tag are always shown or hidden together.
            if (doctorItem.serverRecommend)
            {
                holder.mServerRecommendDivider.setVisibility(View.VISIBLE);
                holder.mServerRecommendTag.setVisibility(View.VISIBLE);
            } else
            {
                holder.mServerRecommendDivider.setVisibility(View.GONE);
                holder.mServerRecommendTag.setVisibility(View.GONE);
            }
        }
        return cellView;
    }

    public static class EmergencyViewHolder
    {

        /**
         * Each idStr must match the name the holder's processor looks up, since the processor
         * assigns these package-private fields directly.
         */
        @ViewBinding(idStr="doc_select_emergency_portrait")
        WebImageView mRIVPortrait;

        @ViewBinding(idStr="doc_emergency_doctor_tv_name")
        TextView mEmergencyTitle;

        @ViewBinding(idStr="doc_tag")
        TextView mTitleTag;

        @ViewBinding(idStr="doc_emergency_doctor_ll_container")
        LinearLayout mLLContainer;

        @ViewBinding(idStr="doctors_money_text")
        TextView mPrice;

        @ViewBinding(idStr="doctors_select_num")
        TextView mSelectNum;

        @ViewBinding(idStr="doc_emergency_cb_check")
        CheckBox mCBCheck;
    }

    public static class AdBannerViewHolder
    {

        /**
         * Holds the banner image that getAdView resizes and loads on each bind.
         */
        @ViewBinding(idStr="banner_ad_view")
        WebImageView adView;
    }

    public static class FindDoctorViewHolder
    {

        /**
         * These protected fields are still reachable by the processor, which is in the same
         * package.
         */
        @ViewBinding(idStr="find_doctor_special_service")
        protected ImageView mSpecialService;

        @ViewBinding(idStr="experts_webimageview_portrait")
        protected RoundedImageView mPortraitView;

        @ViewBinding(idStr="experts_textview_name")
        protected TextView mDoctorNameView;

        @ViewBinding(idStr="experts_textview_title")
        protected TextView mDoctorTitleView;

        @ViewBinding(idStr="experts_textview_goodat")
        protected TextView mGoodAtView;

        @ViewBinding(idStr="experts_textview_hospital")
        protected TextView mHospitalView;

        @ViewBinding(idStr="experts_textview_clinic")
        protected TextView mCLinicView;

        @ViewBinding(idStr="experts_tv_lowest_price")
        protected TextView mLowestPrice;

        @ViewBinding(idStr="experts_afll_tags")
        protected AutoFeedLineLayout mAfllTags;

        @ViewBinding(idStr="purchase_num")
        protected TextView mPurchaseNum;

        @ViewBinding(idStr="server_recommend_tag")
        protected TextView mServerRecommendTag;

        @ViewBinding(idStr="server_recommend_divider")
        protected TextView mServerRecommendDivider;
    }
}
