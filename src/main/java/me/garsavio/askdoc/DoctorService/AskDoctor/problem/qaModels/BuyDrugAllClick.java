/*
 * Handles a tap on the drug card's "all" action. It records a buy-drug point tagged "all" through
 * the shared card holder. It then calls NV.o with the shopping-cart action string, the holder's
 * problem id and a request_need_id flag of true.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ProblemPost;

final class BuyDrugAllClick implements View.OnClickListener {
    final ProblemPost mPost;
    final Context context;
    final BuyDrugCardHolder mHolder;

    BuyDrugAllClick(BuyDrugCardHolder holder, Context context, ProblemPost post) {
        mHolder = holder;
        this.context = context;
        mPost = post;
    }

    @Override
    public final void onClick(View view) {
        mHolder.addBuyDrugPoint(context, mPost, "all");

        NV.o(context,
                "me.garsavio.GarsavioIntent.ACTION_SHOPPING_CART",
                "problem_id", mHolder.mProblemId,
                "request_need_id", true);
    }
}
