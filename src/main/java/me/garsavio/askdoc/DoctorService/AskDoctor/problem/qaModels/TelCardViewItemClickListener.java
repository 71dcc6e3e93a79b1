/*
 * Logs a click on one item of a telephone card and opens card detail through QAMixCardHolder. It
 * carries the item's name for the event and its position for the detail call.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.model.utils.EventLogger;

final class TelCardViewItemClickListener implements View.OnClickListener {
    final String cardType;
    final QAMixCardHolder holder;
    /**
     * Position within items, forwarded unchanged. Every other listener here that calls
     * gotoCardDetail passes -1 instead.
     */
    final int index;
    final String itemName;
    final boolean detailFlag;
    final ArrayList items;
    final String problemId;
    final Context context;

    TelCardViewItemClickListener(QAMixCardHolder holder, String problemId, String cardType, String itemName, Context context, boolean detailFlag, ArrayList items, int index) {
        this.holder = holder;
        this.problemId = problemId;
        this.cardType = cardType;
        this.itemName = itemName;
        this.context = context;
        this.detailFlag = detailFlag;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "\u539f\u751f\u9875\u9762");
        map.put("problemId", this.problemId);
        map.put("type", this.cardType);
        map.put("item", this.itemName);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardViewItemClick", map);
        // The full items list goes along with this listener's index, so the detail call receives
        // both the list and the tapped position. For the third entry of a list, index would be 2.
        this.holder.gotoCardDetail(this.context, this.problemId, this.detailFlag, this.cardType, this.items, this.index);
    }
}
