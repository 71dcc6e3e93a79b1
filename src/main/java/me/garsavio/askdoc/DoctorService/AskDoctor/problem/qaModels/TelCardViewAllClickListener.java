/*
 * Logs a view-all click on a telephone card, then asks QAMixCardHolder to show card detail for the
 * whole item list given at construction.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.model.utils.EventLogger;

final class TelCardViewAllClickListener implements View.OnClickListener {
    final String problemId;
    final ArrayList items;
    final Context context;
    final String cardType;
    final QAMixCardHolder holder;
    final boolean detailFlag;

    TelCardViewAllClickListener(QAMixCardHolder holder, String problemId, String cardType, Context context, boolean detailFlag, ArrayList items) {
        this.holder = holder;
        this.problemId = problemId;
        this.cardType = cardType;
        this.context = context;
        this.detailFlag = detailFlag;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "\u539f\u751f\u9875\u9762");
        map.put("problemId", this.problemId);
        map.put("type", this.cardType);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardViewAllClick", map);
        // The ask-card view-all listener builds a one-element list from a single sub-card, but
        // this one passes the caller's full items list unchanged, always with index -1.
        this.holder.gotoCardDetail(this.context, this.problemId, this.detailFlag, this.cardType, this.items, -1);
    }
}
