/*
 * On a tap, records the "assistant" point on the cart activity. If a cart detail is loaded, it
 * then asks QAAssistantHelper to load the assistant for the activity's mProblemId with the tag
 * "goods_detail", reporting progress through AssistantRequestCallback.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAAssistantHelper;

final class AssistantClickListener2 implements View.OnClickListener {
    final ShoppingCartActivity activity;

    AssistantClickListener2(ShoppingCartActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.point("assistant");
        if (this.activity.mShoppingCartDetail != null) {
            new QAAssistantHelper().loadQAAssistant(this.activity, this.activity.mProblemId, "goods_detail", new AssistantRequestCallback(this));
        }
    }
}
