/*
 * Renders a question-and-answer post as a card of recommended drugs and records analytics when
 * that card is used. showContentView hides the avatar and sets the tip text and the assistant
 * button. It then rebuilds the card list with one inflated item view per entry of
 * mBuyDrugItemList. The assistant button, the bottom button and every item view get click
 * listeners that receive this holder and the post. addBuyDrugPoint logs an event with mProblemId,
 * which showContentView stores, so logging is only meaningful after a bind.
 * BuyDrugCardHolder$$Processor fills the annotated view fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.usercenter.BuyDrugCradItemDetail;
import me.garsavio.model.utils.EventLogger;

import org.json.JSONArray;

public class BuyDrugCardHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "problem_card_buy_drug_tip")
    public TextView mTipTextView;

    @ViewBinding(idStr = "problem_card_buy_drug_assistant")
    public TextView mAssistantButton;

    @ViewBinding(idStr = "problem_card_buy_drug_card_list")
    public LinearLayout mDrugCardListView;

    @ViewBinding(idStr = "problem_card_buy_drug_bottom_button")
    public TextView mBottomButton;

    /**
     * Starts as the empty string rather than null, and each bind resets it, to "" when the post
     * carries no problem info.
     */
    String mProblemId = "";

    public BuyDrugCardHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost data) {
        return LayoutRes2.problem_post_card_buy_drug;
    }

    @Override
    protected void showContentView(final Context context, final ProblemPost data) {
        mAvatarView.setVisibility(View.GONE);
        mProblemId = (data.mProblemInfo != null) ? data.mProblemInfo.mId : "";
        // An empty tip leaves whatever text the view already had, including text from an earlier
        // bind of a reused holder.
        if (!TextUtils.isEmpty(data.mTipText)) {
            mTipTextView.setText(data.mTipText);
        }

        mAssistantButton.setVisibility(data.mIsHideAssistant ? View.GONE : View.VISIBLE);
        mAssistantButton.setOnClickListener(new BuyDrugAssistantClick(this, context, data));
        mBottomButton.setOnClickListener(new BuyDrugAllClick(this, context, data));

        // The holder is reused across posts, so without clearing, cards from the previous bind
        // would pile up after the new ones.
        if (mDrugCardListView.getChildCount() > 0) {
            mDrugCardListView.removeAllViews();
        }

        // Despite its name, this 104 dp value is used as the height of every item view.
        int cardWidth = AppUtils.dpToPx(context.getApplicationContext(), 104);
        for (int i = 0; i < data.mBuyDrugItemList.size(); ++i) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutRes2.cell_problem_card_buy_drug_item, null);
            WebImageView imageView = (WebImageView) view.findViewById(IdRes2.problem_card_buy_drug_item_image);
            TextView titleView = (TextView) view.findViewById(IdRes2.problem_card_buy_drug_item_title);
            TextView priceView = (TextView) view.findViewById(IdRes2.problem_card_buy_drug_item_price);
            TextView pharmacyView = (TextView) view.findViewById(IdRes2.problem_card_buy_drug_item_pharmacy);

            // Only the last item gets 10 dp of left and right padding. With three items, that is
            // index 2 only.
            if (i == data.mBuyDrugItemList.size() - 1) {
                int padding = AppUtils.dpToPx(context, 10);
                view.setPadding(padding, 0, padding, 0);
            }

            // A single item fills the screen width minus a 15 dp margin on each side, so a 360 dp
            // wide screen gives 330 dp. Two or more items are each 268 dp wide.
            int width = (data.mBuyDrugItemList.size() == 1) ?
                    AppUtils.getScreenWidth(context.getApplicationContext()) - AppUtils.dpToPx(context.getApplicationContext(), 15) * 2 :
                    AppUtils.dpToPx(context.getApplicationContext(), 268);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, cardWidth);
            view.setLayoutParams(lp);

            BuyDrugCradItemDetail item = data.mBuyDrugItemList.get(i);
            if (!TextUtils.isEmpty(item.mImageUrl)) {
                imageView.setImageURL(item.mImageUrl, context);
            }
            titleView.setText(getText(item.mName));
            priceView.setText(getPrice(context, item.mPrice));
            pharmacyView.setText(getText(item.mVendor));
            view.setOnClickListener(new BuyDrugSingleClick(this, context, data, item));
            mDrugCardListView.addView(view);
        }
    }

    /**
     * Maps null or empty text to "", so setText never receives null.
     */
    private String getText(String text) {
        return "" + (TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * The price string must parse as an int and is divided by 100 with two decimals. For example,
     * "1999" becomes "¥19.99" and "5" becomes "¥0.05". An empty or null price becomes "".
     */
    private String getPrice(Context context, String price) {
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            price = "¥" + String.format("%.2f", (double) Integer.parseInt(price) / 100);
        }
        return price;
    }

    /**
     * Builds the event map from the given type, the stored problem id, the clinic name, the item
     * count and the goods codes as a JSON array. Any exception, including one from a null list, is
     * caught and printed, so a logging failure never reaches the caller.
     */
    final void addBuyDrugPoint(Context context, ProblemPost data, String type) {
        try {
            HashMap<String, String> events = new HashMap<String, String>();
            events.put("type", type);
            events.put("problem_id_str", mProblemId);
            events.put("source_clinic_name", data.mSourceClinicName);
            events.put("goods_count_str", String.valueOf(data.mBuyDrugItemList.size()));
            events.put("goods_code_list_str", getGoodsCodeList(data));
            EventLogger.getInstance(context.getApplicationContext()).addEvent("QADrugRecommandCard", events);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps list order. Codes "A1" and "B2" give ["A1","B2"], and an empty list gives "[]".
     */
    private String getGoodsCodeList(ProblemPost data) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.mBuyDrugItemList.size(); ++i) {
            jsonArray.put(data.mBuyDrugItemList.get(i).mGoodsCode);
        }
        return jsonArray.toString();
    }

}
