/*
 * Handles a tap on the operation entry of a mixed card. It logs a QAAskCardViewTypeClick event
 * with the problem id and type "operation". It then asks the holder to open the card detail for
 * type "operation", passing the card list it was given.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.model.utils.EventLogger;

final class QAMixOperationClickListener implements View.OnClickListener {
    final QAMixCardHolder mHolder;
    final ArrayList mCardList;
    final Context context;
    final String mProblemId;
    final boolean mIsFromList;

    QAMixOperationClickListener(QAMixCardHolder holder, String problemId, Context context, boolean isFromList, ArrayList cardList) {
        mHolder = holder;
        mProblemId = problemId;
        this.context = context;
        mIsFromList = isFromList;
        mCardList = cardList;
    }

    @Override
    public final void onClick(View view) {
        // add check event for operation card
        Map<String, String> eventParamMap = new HashMap<String, String>();
        // The from and problemId values match the check and drug listeners; only type and the
        // detail type passed below change.
        eventParamMap.put("from", "原生页面");
        eventParamMap.put("problemId", mProblemId);
        eventParamMap.put("type", "operation");
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardViewTypeClick", eventParamMap);

        mHolder.gotoCardDetail(context, mProblemId, mIsFromList, "operation", mCardList, -1);
    }
}
