/*
 * Handles a tap on one drug inside a drug card. It records a buy-drug point tagged "single". It
 * then calls NV.o with the medicine-detail action string, the tapped item's goods code, the
 * holder's problem id and a source of "drug_card".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.usercenter.BuyDrugCradItemDetail;

final class BuyDrugSingleClick implements View.OnClickListener {
    final ProblemPost mPost;
    final BuyDrugCradItemDetail mDetail;
    final Context context;
    final BuyDrugCardHolder mHolder;

    BuyDrugSingleClick(BuyDrugCardHolder holder, Context context, ProblemPost post, BuyDrugCradItemDetail detail) {
        mHolder = holder;
        this.context = context;
        mPost = post;
        // The detail is fixed for the life of the listener, so each drug row needs its own
        // instance to pass its own goods code.
        mDetail = detail;
    }

    @Override
    public final void onClick(View view) {
        mHolder.addBuyDrugPoint(context, mPost, "single");

        NV.o(context,
                "me.garsavio.GarsavioIntent.ACTION_MEDICINE_DETAIL",
                "goods_code", mDetail.mGoodsCode,
                "problem_id", mHolder.mProblemId,
                "source", "drug_card");
    }
}
