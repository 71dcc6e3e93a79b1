/*
 * Handles a tap on an ask card's ad or intro entry. It logs an analytics event through
 * EventLogger, then either passes the card's URL to NV.o or asks the owning QAMixCardHolder to
 * show card detail. The constructor captures everything onClick needs, so one instance is bound to
 * one sub-card.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.data.ProblemPostSubCard;
import me.garsavio.model.utils.EventLogger;

final class AskCardAdClickListener implements View.OnClickListener {
    final String url;
    final String problemId;
    final Context context;
    final ProblemPostSubCard subCard;
    final String cardType;
    final QAMixCardHolder holder;
    final boolean detailFlag;

    AskCardAdClickListener(QAMixCardHolder holder, String url, String problemId, Context context, String cardType, ProblemPostSubCard problemPostSubCard, boolean detailFlag) {
        this.holder = holder;
        this.url = url;
        this.problemId = problemId;
        this.context = context;
        this.cardType = cardType;
        this.subCard = problemPostSubCard;
        this.detailFlag = detailFlag;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so a sub-card without a URL takes the detail
        // path. This branch logs the id under "problem_id", while the other branch uses
        // "problemId".
        if (!TextUtils.isEmpty(this.url)) {
            map.put("problem_id", this.problemId);
            map.put("url", this.url);
            EventLogger.getInstance(view.getContext()).addEvent("QaASKCardAdClick", map);
            NV.o(this.context, CommonWebViewActivity40.class, "z5", this.url, "ARG_AUTO_SET_TITLE", true);
            return;
        }
        map.put("problemId", this.problemId);
        map.put("source", "\u539f\u751f\u9875\u9762");
        map.put("type", this.cardType);
        map.put("item", this.subCard.mName);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardIntroClick", map);
        // gotoCardDetail takes a list of sub-card ids. A one-element list holds just this card's
        // id, and the index is fixed at -1.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(this.subCard.mSubCardId);
        this.holder.gotoCardDetail(this.context, this.problemId, this.detailFlag, this.cardType, arrayList, -1);
    }
}
