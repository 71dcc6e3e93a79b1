/*
 * Handles a tap on the check entry of a mixed card. It logs a QAAskCardViewTypeClick event with
 * the problem id and type "check". It then asks the holder to open the card detail for type
 * "check", passing the card list it was given.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.model.utils.EventLogger;

final class QAMixCheckClickListener implements View.OnClickListener {
    final QAMixCardHolder mHolder;
    final ArrayList mCardList;
    final Context context;
    final String mProblemId;
    final boolean mIsFromList;

    QAMixCheckClickListener(QAMixCardHolder holder, String problemId, Context context, boolean isFromList, ArrayList cardList) {
        mHolder = holder;
        mProblemId = problemId;
        this.context = context;
        mIsFromList = isFromList;
        mCardList = cardList;
    }

    @Override
    public final void onClick(View view) {
        // add check event for check card
        Map<String, String> eventParamMap = new HashMap<String, String>();
        eventParamMap.put("from", "原生页面");
        eventParamMap.put("problemId", mProblemId);
        eventParamMap.put("type", "check");
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardViewTypeClick", eventParamMap);

        // The final -1 is the same in the check, drug and operation listeners; only the type
        // string differs between them.
        mHolder.gotoCardDetail(context, mProblemId, mIsFromList, "check", mCardList, -1);
    }
}
