/*
 * Renders the card rows of a question-and-answer list: drug, check and operation recommendation
 * cards, plus a "mix" card that groups all three. getContentViewLayout picks the single or
 * multiple layout, and showContentView fills it: setSingleCard for one sub card,
 * setMultiSubCardView for several, setMixCardView for "mix". The getCell helpers inflate each row,
 * and each row gets a click listener carrying this holder, the problem id and sub card ids.
 * gotoCardDetail turns such data into either a web page or an AskCardActivity launch.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.askcard.AskCardActivity;
import me.garsavio.base.ad.common.ImageAd;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.ProblemPostSubCard;

/**
 * QAMixCardHolder$$Processor assigns each field from the view whose id name equals its idStr.
 * setSingleCard uses the name, desc, extra, details, ad-tag and content views, while the multi and
 * mix branches use mLLContent and mLLViewAll.
 */
public class QAMixCardHolder extends QABaseViewHolder {
    @ViewBinding(idStr = "problem_card_tv_single_name")
    public TextView mTVName;
    @ViewBinding(idStr = "problem_card_tv_single_desc")
    public TextView mTVDesc;
    @ViewBinding(idStr = "problem_card_tv_single_extra")
    public ViewGroup mLayoutExtra;
    @ViewBinding(idStr = "problem_card_tv_single_extra_title")
    public TextView mTVExtraTitle;
    @ViewBinding(idStr = "problem_card_ll_single_extra_content")
    public LinearLayout mLLExtraContent;
    @ViewBinding(idStr = "problem_card_ll_details")
    public LinearLayout mLLDetails;
    @ViewBinding(idStr = "img_ad_tag")
    public ImageAd mImageAdTag;
    @ViewBinding(idStr = "problem_card_ll_content")
    public LinearLayout mLLContent;
    @ViewBinding(idStr = "problem_card_ll_view_all")
    public LinearLayout mLLViewAll;
    private static final String URL_CARD_DETAIL = "/problem_card/detail/?problem_id=%s&type=%s&sub_card_list=%s&index=%s&h5_detail=1";
    /**
     * CARD_MAX_MULTI_ITEM_COUNT caps the rows in the multiple layout, and
     * CARD_MAX_EXTRA_ITEM_COUNT caps the website or institute rows in a single card. Both are 3.
     */
    private static final int CARD_MAX_MULTI_ITEM_COUNT = 3;
    private static final int CARD_MAX_EXTRA_ITEM_COUNT = 3;

    public QAMixCardHolder(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        // "mix" always gets the multiple layout. Drug, check or operation get it only with two or
        // more sub cards, and everything else gets the single layout.
        boolean isGroup = "mix".equals(problemPost.getContentTypeText());
        boolean isMulti = "check".equals(problemPost.getContentTypeText()) || "operation".equals(problemPost.getContentTypeText()) || "drug".equals(problemPost.getContentTypeText());
        boolean hasMultiSubCard = problemPost.mSubCardList != null && problemPost.mSubCardList.size() > 1;

        // && binds tighter than ||, so this reads isGroup || (isMulti && hasMultiSubCard). For
        // example, "drug" with 2 sub cards gives the multiple layout and "drug" with 1 gives the
        // single one.
        return isGroup || isMulti && hasMultiSubCard ? AppResourceIds.LayoutRes2.problem_post_card_multiple : AppResourceIds.LayoutRes2.problem_post_card_single;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        this.mAvatarView.setVisibility(View.GONE);
        String typeText = problemPost.getContentTypeText();
        if ("drug".equals(typeText) || "operation".equals(typeText) || "check".equals(typeText)) {
            // A null mSubCardList shows nothing; an empty list falls to the multi branch and
            // adds no rows.
            if (problemPost.mSubCardList == null) {
                return;
            }
            if (problemPost.mSubCardList.size() == 1) {
                this.setSingleCard(context, problemPost);
            } else {
                this.setMultiSubCardView(context, problemPost);
            }
        } else if ("mix".equals(typeText)) {
            this.setMixCardView(context, problemPost);
        }

    }

    /**
     * Builds one summary row for each non-empty check, drug or operation list. A row's title is a
     * string resource formatted with the list size, its description is the item names joined by
     * single spaces, and its listener gets every sub card id of that list.
     */
    private void setMixCardView(Context context, ProblemPost problemPost) {
        this.mLLViewAll.setVisibility(View.GONE);
        this.mLLContent.removeAllViews();
        boolean cardIsGotoH5 = problemPost.mCardIsGotoH5;
        // Without problem info the id is empty, and gotoCardDetail returns without navigating for
        // an empty id.
        String problemId = problemPost.mProblemInfo != null ? problemPost.mProblemInfo.mId : "";
        // needDivider records whether a row was already added. Each row is inserted at index 0, so
        // the first row added ends up at the bottom with no divider, and every row placed above it
        // shows one.
        boolean needDivider = false;
        View view;
        if (problemPost.mCheckCardList != null && !problemPost.mCheckCardList.isEmpty()) {
            String cardTitle = context.getString(AppResourceIds.StringRes2.problem_post_card_mix_check, problemPost.mCheckCardList.size());
            StringBuilder cardDesc = new StringBuilder();

            // Names ["Blood test", "X-ray"] give "Blood test X-ray". There is no trailing space
            // because the last index skips the append.
            for(int i = 0; i < problemPost.mCheckCardList.size(); ++i) {
                cardDesc.append(problemPost.mCheckCardList.get(i).mName);
                if (i != problemPost.mCheckCardList.size() - 1) {
                    cardDesc.append(" ");
                }
            }

            ArrayList<String> cardIds = new ArrayList(problemPost.mCheckCardList.size());

            for(int i = 0; i < problemPost.mCheckCardList.size(); ++i) {
                cardIds.add(problemPost.mCheckCardList.get(i).mSubCardId);
            }

            View checkCardView = this.getCellMultiCardView(context, cardTitle, cardDesc.toString(), false);
            checkCardView.setOnClickListener(new QAMixCheckClickListener(this, problemId, context, cardIsGotoH5, cardIds));
            // mLLContent was cleared above, as in setMultiSubCardView.
            this.mLLContent.addView(checkCardView, 0);
            needDivider = true;
        }

        if (problemPost.mDrugCardList != null && !problemPost.mDrugCardList.isEmpty()) {
            String cardTitle = context.getString(AppResourceIds.StringRes2.problem_post_card_mix_drug, problemPost.mDrugCardList.size());
            StringBuilder cardDesc = new StringBuilder();

            for(int i = 0; i < problemPost.mDrugCardList.size(); ++i) {
                cardDesc.append(problemPost.mDrugCardList.get(i).mName);
                if (i != problemPost.mDrugCardList.size() - 1) {
                    cardDesc.append(" ");
                }
            }

            ArrayList<String> cardIds = new ArrayList(problemPost.mDrugCardList.size());

            for(int i = 0; i < problemPost.mDrugCardList.size(); ++i) {
                cardIds.add(problemPost.mDrugCardList.get(i).mSubCardId);
            }

            view = this.getCellMultiCardView(context, cardTitle, cardDesc.toString(), needDivider);
            view.setOnClickListener(new QAMixDrugClickListener(this, problemId, context, cardIsGotoH5, cardIds));
            // Inserting at index 0 reverses the add order: with all three lists present the rows
            // read operation, drug, check from top to bottom.
            this.mLLContent.addView(view, 0);
            needDivider = true;
        }

        if (problemPost.mOperationCardList != null && !problemPost.mOperationCardList.isEmpty()) {
            String cardTitle = context.getString(AppResourceIds.StringRes2.problem_post_card_mix_operation, problemPost.mOperationCardList.size());
            StringBuilder cardDesc = new StringBuilder();

            for(int i = 0; i < problemPost.mOperationCardList.size(); ++i) {
                cardDesc.append(problemPost.mOperationCardList.get(i).mName);
                if (i != problemPost.mOperationCardList.size() - 1) {
                    cardDesc.append(" ");
                }
            }

            ArrayList<String> cardIds = new ArrayList(problemPost.mOperationCardList.size());

            for(int i = 0; i < problemPost.mOperationCardList.size(); ++i) {
                cardIds.add(problemPost.mOperationCardList.get(i).mSubCardId);
            }

            // The operation row is added last and so lands on top. It shows a divider only when a
            // check or drug row sits below it.
            view = this.getCellMultiCardView(context, cardTitle, cardDesc.toString(), needDivider);
            view.setOnClickListener(new QAMixOperationClickListener(this, problemId, context, cardIsGotoH5, cardIds));
            this.mLLContent.addView(view, 0);
        }

    }

    /**
     * Fills the single layout from the first sub card. It sets the name, description and extra
     * title text, shows the ad tag only when the post has a url, and lists websites (drug) or
     * institutes (check, operation) in the extra section.
     */
    private void setSingleCard(Context context, ProblemPost problemPost) {
        ProblemPostSubCard subCard = problemPost.mSubCardList.get(0);
        PriceFormatter.showTextViewContent(this.mTVName, subCard.mName, true);
        PriceFormatter.showTextViewContent(this.mTVDesc, subCard.mDesc, true);
        PriceFormatter.showTextViewContent(this.mTVExtraTitle, problemPost.mCardExtraTitle, true);
        this.mLLExtraContent.removeAllViews();
        String cardAdUrl = problemPost.mUrl;
        String problemId = problemPost.mProblemInfo != null ? problemPost.mProblemInfo.mId : "";
        String cardType = problemPost.getContentTypeText();
        boolean cardIsGotoH5 = problemPost.mCardIsGotoH5;
        this.mImageAdTag.setVisibility(TextUtils.isEmpty(problemPost.mUrl) ? View.GONE : View.VISIBLE);
        // The content area and the details link get listeners built from the same url, problem id,
        // type, sub card and H5 flag; only the listener class differs.
        this.mLLContent.setOnClickListener(new AskCardAdClickListener(this, cardAdUrl, problemId, context, cardType, subCard, cardIsGotoH5));
        this.mLLDetails.setOnClickListener(new AskCardViewAllClickListener(this, cardAdUrl, problemId, context, cardType, subCard, cardIsGotoH5));
        boolean needSplitDesc = false;
        int i;
        if ("drug".equals(cardType)) {
            if (subCard.mDrugWebsite != null && !subCard.mDrugWebsite.isEmpty()) {
                this.mLayoutExtra.setVisibility(View.VISIBLE);

                // Rows stop at the list size or CARD_MAX_EXTRA_ITEM_COUNT, whichever comes first,
                // so 5 websites yield rows for indices 0, 1 and 2.
                for(i = 0; i < subCard.mDrugWebsite.size() && i < CARD_MAX_EXTRA_ITEM_COUNT; ++i) {
                    View cellView = this.getCellSingleCardView(context, subCard.mDrugWebsite.get(i), subCard, problemId);
                    this.mLLExtraContent.addView(cellView);
                }
            } else {
                this.mLayoutExtra.setVisibility(View.GONE);
            }

            // True when the list fills all three extra rows. In that case the description is cut
            // to one line; otherwise it may take up to three.
            needSplitDesc = subCard.mDrugWebsite != null && subCard.mDrugWebsite.size() >= CARD_MAX_EXTRA_ITEM_COUNT;
        } else if ("check".equals(cardType) || "operation".equals(cardType)) {
            if (subCard.mInstitute != null && !subCard.mInstitute.isEmpty()) {
                this.mLayoutExtra.setVisibility(View.VISIBLE);

                for(i = 0; i < subCard.mInstitute.size() && i < CARD_MAX_EXTRA_ITEM_COUNT; ++i) {
                    View cellView = this.getCellSingleCardView(context, subCard.mInstitute.get(i), subCard, cardType, problemId);
                    this.mLLExtraContent.addView(cellView);
                }
            } else {
                this.mLayoutExtra.setVisibility(View.GONE);
            }

            needSplitDesc = subCard.mInstitute != null && subCard.mInstitute.size() >= CARD_MAX_EXTRA_ITEM_COUNT;
        }

        // Both branches end long text with an ellipsis. setSingleLine(false) undoes a single-line
        // setting left by an earlier call on this same view.
        if (needSplitDesc) {
            this.mTVDesc.setSingleLine();
            this.mTVDesc.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            this.mTVDesc.setSingleLine(false);
            this.mTVDesc.setMaxLines(3);
            this.mTVDesc.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    /**
     * Builds one drug website row. The buy link appears only when the website has a url and the
     * price only when present; the website name and arrival time are set as given.
     */
    private View getCellSingleCardView(Context context, ProblemPostSubCard.Website website, ProblemPostSubCard subCard, String problemId) {
        View view = this.getInflater(context).inflate(AppResourceIds.LayoutRes2.cell_pro_post_card_single_drug, (ViewGroup)null, false);
        TextView tvDrugUrl = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_drug_tv_view);
        if (TextUtils.isEmpty(website.mUrl)) {
            // INVISIBLE rather than GONE keeps the link's space in the row, so a row without a url
            // keeps the shape of one with a url.
            tvDrugUrl.setVisibility(View.INVISIBLE);
            tvDrugUrl.setOnClickListener(null);
        } else {
            tvDrugUrl.setVisibility(View.VISIBLE);

            String drugName = subCard.mName;
            tvDrugUrl.setOnClickListener(new BuyDrugWebsiteClickListener(this, problemId, drugName, website, context));
        }

        TextView tvDrugPrice = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_drug_tv_price);
        if (TextUtils.isEmpty(website.mPrice)) {
            tvDrugPrice.setVisibility(View.INVISIBLE);
        } else {
            tvDrugPrice.setVisibility(View.VISIBLE);
            tvDrugPrice.setText(website.mPrice);
        }

        TextView tvDrugWebsite = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_drug_tv_website);
        tvDrugWebsite.setText(website.mWebsiteName);
        TextView tvDrugTime = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_drug_tv_arrive_time);
        tvDrugTime.setText(website.mArriveTime);
        return view;
    }

    /**
     * Builds one institute row for check or operation cards: the name, an optional price and an
     * optional link. Each optional part is set INVISIBLE when its text is empty.
     */
    private View getCellSingleCardView(Context context, ProblemPostSubCard.Institute hospital, ProblemPostSubCard subCard, String cardType, String problemId) {
        View view = this.getInflater(context).inflate(AppResourceIds.LayoutRes2.cell_pro_post_card_single_check_and_operation, (ViewGroup)null, false);
        TextView tvHospitalName = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_single_tv_hospital);
        tvHospitalName.setText(hospital.mInstituteName);
        TextView tvItemPrice = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_single_tv_price);
        if (TextUtils.isEmpty(hospital.mPrice)) {
            tvItemPrice.setVisibility(View.INVISIBLE);
        } else {
            tvItemPrice.setVisibility(View.VISIBLE);
            tvItemPrice.setText(hospital.mPrice);
        }

        // This layout reuses the drug cell's link id, cell_post_card_drug_tv_view.
        TextView tvHospitalUrl = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_drug_tv_view);
        if (TextUtils.isEmpty(hospital.mUrl)) {
            tvHospitalUrl.setVisibility(View.INVISIBLE);
            tvHospitalUrl.setOnClickListener(null);
        } else {
            tvHospitalUrl.setVisibility(View.VISIBLE);

            String cardSubName = subCard.mName;
            tvHospitalUrl.setOnClickListener(new BuyDrugInstituteClickListener(this, problemId, cardType, cardSubName, hospital, context));
        }

        return view;
    }

    /**
     * Lists up to three sub cards as rows and shows the view-all link. The link and every row
     * receive the full id list of all sub cards, not just the ones shown, and each row also
     * receives its own index.
     */
    private void setMultiSubCardView(Context context, ProblemPost problemPost) {
        this.mLLContent.removeAllViews();
        String contentTypeText = problemPost.getContentTypeText();
        ArrayList<String> subCardIdList = new ArrayList(problemPost.mSubCardList.size());
        boolean cardIsGotoH5 = problemPost.mCardIsGotoH5;

        for(int i = 0; i < problemPost.mSubCardList.size(); ++i) {
            subCardIdList.add(problemPost.mSubCardList.get(i).mSubCardId);
        }

        View cardView;
        String problemId = problemPost.mProblemInfo != null ? problemPost.mProblemInfo.mId : "";
        this.mLLViewAll.setVisibility(View.VISIBLE);
        this.mLLViewAll.setOnClickListener(new TelCardViewAllClickListener(this, problemId, contentTypeText, context, cardIsGotoH5, subCardIdList));

        for(int i = 0; i < problemPost.mSubCardList.size() && i < CARD_MAX_MULTI_ITEM_COUNT; ++i) {
            ProblemPostSubCard subCard = problemPost.mSubCardList.get(i);
            // The divider is hidden on the last row shown. With 5 sub cards, rows 0 and 1 show it
            // and row 2 does not, since i equals CARD_MAX_MULTI_ITEM_COUNT - 1. With 2 sub cards
            // only row 0 shows it.
            boolean needDivider = i != problemPost.mSubCardList.size() - 1 && i != CARD_MAX_MULTI_ITEM_COUNT - 1;
            cardView = this.getCellMultiCardView(context, subCard.mName, subCard.mDesc, needDivider);
            String cardSubName = subCard.mName;
            cardView.setOnClickListener(new TelCardViewItemClickListener(this, problemId, contentTypeText, cardSubName, context, cardIsGotoH5, subCardIdList, i));
            this.mLLContent.addView(cardView);
        }

    }

    /**
     * Inflates one row of the multiple layout and sets its title and description. An unneeded
     * divider is GONE, so it takes no space.
     */
    private View getCellMultiCardView(Context context, String title, String desc, boolean needDivider) {
        View view = this.getInflater(context).inflate(AppResourceIds.LayoutRes2.cell_pro_post_card_multi, (ViewGroup)null);
        TextView tvName = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_multi_tv_name);
        TextView tvDesc = (TextView)view.findViewById(AppResourceIds.IdRes2.cell_post_card_multi_tv_desc);
        View divider = view.findViewById(AppResourceIds.IdRes2.cell_post_card_multi_divider);
        tvName.setText(title);
        tvDesc.setText(desc);
        divider.setVisibility(needDivider ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Opens the detail for a card group and does nothing when problemId is empty. With
     * cardIsGotoH5 it builds a relative URL and opens it in a web view through NV. Otherwise it
     * starts AskCardActivity with the type, problem id and id list as extras.
     */
    final void gotoCardDetail(Context context, String problemId, boolean cardIsGotoH5, String cardType, ArrayList<String> subCardIdList, int cardExpandingIndex) {
        if (!TextUtils.isEmpty(problemId)) {
            String urlCardDetail;
            if (cardIsGotoH5) {
                // The id list is written via ArrayList.toString. For example, problem "42", type
                // "drug", ids [a, b] and index 1 give
                // "/problem_card/detail/?problem_id=42&type=drug&sub_card_list=[a,
                // b]&index=1&h5_detail=1"; the brackets, comma and space go into the URL as they
                // are.
                urlCardDetail = String.format("/problem_card/detail/?problem_id=%s&type=%s&sub_card_list=%s&index=%s&h5_detail=1", problemId, cardType, subCardIdList.toString(), cardExpandingIndex);
                NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", urlCardDetail, "ARG_AUTO_SET_TITLE", true);
            } else {
                Intent intent = NV.buildIntent(context, AskCardActivity.class, new Object[]{"Args.ARG_CARD_TYPE", cardType, "f1", problemId, "Args.ARG_CARD_LIST", subCardIdList});
                // A negative index leaves the expanding-index extra out, so the activity receives
                // no index rather than a negative one.
                if (cardExpandingIndex >= 0) {
                    intent.putExtra("Args.ARG_CARD_EXPANDING_INDEX", cardExpandingIndex);
                }

                context.startActivity(intent);
            }
        }

    }

    /**
     * "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns the
     * context's LayoutInflater.
     */
    private LayoutInflater getInflater(Context context) {
        return (LayoutInflater)context.getSystemService("layout_inflater");
    }
}
