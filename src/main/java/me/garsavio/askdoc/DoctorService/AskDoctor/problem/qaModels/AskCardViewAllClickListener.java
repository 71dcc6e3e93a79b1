/*
 * Gives a card's view-all control the same two-way handling as the ad listener. A non-empty URL is
 * logged as an ad click and handed to NV.o with an action string instead of an activity class.
 * Otherwise a view-all event is logged and QAMixCardHolder opens card detail for this single
 * sub-card.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ProblemPostSubCard;
import me.garsavio.model.utils.EventLogger;

final class AskCardViewAllClickListener implements View.OnClickListener {
    final String url;
    final String problemId;
    final Context context;
    final ProblemPostSubCard subCard;
    final String cardType;
    final QAMixCardHolder holder;
    final boolean detailFlag;

    AskCardViewAllClickListener(QAMixCardHolder holder, String url, String problemId, Context context, String cardType, ProblemPostSubCard problemPostSubCard, boolean detailFlag) {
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
        // subCard is read only on the fallback path below, so its id matters only when url is null
        // or empty.
        if (!TextUtils.isEmpty(this.url)) {
            map.put("problem_id", this.problemId);
            map.put("url", this.url);
            EventLogger.getInstance(view.getContext()).addEvent("QaASKCardAdClick", map);
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.url, "ARG_AUTO_SET_TITLE", true);
            return;
        }
        map.put("problemId", this.problemId);
        // The source label goes under "from" here, with no "item" entry. The intro click in the ad
        // listener uses "source" and also records the sub-card name.
        map.put("from", "\u539f\u751f\u9875\u9762");
        map.put("type", this.cardType);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardViewAllClick", map);
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(this.subCard.mSubCardId);
        this.holder.gotoCardDetail(this.context, this.problemId, this.detailFlag, this.cardType, arrayList, -1);
    }
}
