/*
 * Records a buy-drug click for one pharmacy institute. It then passes that institute's own URL to
 * NV.o with an action string, so each pharmacy shown on a card needs its own listener instance.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ProblemPostSubCard;
import me.garsavio.model.utils.EventLogger;

final class BuyDrugInstituteClickListener implements View.OnClickListener {
    final String problemId;
    final ProblemPostSubCard.Institute institute;
    final String itemName;
    final String cardType;
    final Context context;
    final QAMixCardHolder holder;

    BuyDrugInstituteClickListener(QAMixCardHolder holder, String problemId, String cardType, String itemName, ProblemPostSubCard.Institute institute, Context context) {
        this.holder = holder;
        this.problemId = problemId;
        this.cardType = cardType;
        this.itemName = itemName;
        this.institute = institute;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "\u539f\u751f\u9875\u9762");
        map.put("problemId", this.problemId);
        map.put("type", this.cardType);
        map.put("item", this.itemName);
        // Both the pharmacy name and the target URL come from the institute captured at
        // construction, unlike the ask-card listeners, which take the URL as a separate argument.
        // The QAAskCardBuyDrugClick event name is shared with the website listener.
        map.put("pharmacy", this.institute.mInstituteName);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardBuyDrugClick", map);
        NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", this.institute.mUrl, "ARG_AUTO_SET_TITLE", true);
    }
}
