/*
 * Fills the four view fields of a BuyDrugCardHolder from an inflated card view. Each field is
 * looked up by the same string id that its @ViewBinding annotation names, and its current value is
 * passed along to getView.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class BuyDrugCardHolder$$Processor<T extends BuyDrugCardHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T object, View view) {
        // The id strings must match the holder's annotations exactly, because this method is the
        // only place that assigns these fields.
        object.mTipTextView = (TextView) getView(view, "problem_card_buy_drug_tip", object.mTipTextView);
        object.mAssistantButton = (TextView) getView(view, "problem_card_buy_drug_assistant", object.mAssistantButton);
        object.mDrugCardListView = (LinearLayout) getView(view, "problem_card_buy_drug_card_list", object.mDrugCardListView);
        object.mBottomButton = (TextView) getView(view, "problem_card_buy_drug_bottom_button", object.mBottomButton);
    }
}
