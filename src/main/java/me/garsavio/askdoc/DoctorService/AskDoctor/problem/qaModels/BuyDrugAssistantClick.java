/*
 * Handles a tap on the drug card's assistant action. After recording a buy-drug point tagged
 * "assistant", it either opens the post's existing assistant conversation or posts a
 * CommitPostEvent for the post on the holder's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.AssistantHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.data.ProblemPost;

final class BuyDrugAssistantClick implements View.OnClickListener {
    final ProblemPost mPost;
    final Context context;
    final BuyDrugCardHolder mHolder;

    BuyDrugAssistantClick(BuyDrugCardHolder holder, Context context, ProblemPost post) {
        mHolder = holder;
        this.context = context;
        mPost = post;
    }

    @Override
    public final void onClick(View view) {
        mHolder.addBuyDrugPoint(context, mPost, "assistant");

        // A conversation id counts only when it is non-empty and not "0". For example, both "" and
        // "0" fall through to the CommitPostEvent branch.
        if(!TextUtils.isEmpty(mPost.mAssistantConversationId) && !"0".equals(mPost.mAssistantConversationId)){
            AssistantHelper.getInstance().goToAssistant(context, "from_normal", null, mPost.mAssistantConversationId);
        }else{
            mHolder.mEventBus.post(new ProblemEvents.CommitPostEvent(mPost));
        }
    }
}
