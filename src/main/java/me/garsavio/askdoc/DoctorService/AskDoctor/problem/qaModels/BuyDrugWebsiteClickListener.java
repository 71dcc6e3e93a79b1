/*
 * Website counterpart of the institute listener. It logs the same QAAskCardBuyDrugClick event,
 * naming the website as the pharmacy, then passes the website's URL together with
 * CommonWebViewActivity40 to NV.o.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.data.ProblemPostSubCard;
import me.garsavio.model.utils.EventLogger;

final class BuyDrugWebsiteClickListener implements View.OnClickListener {
    final String problemId;
    final ProblemPostSubCard.Website website;
    final String itemName;
    final Context context;
    final QAMixCardHolder holder;

    BuyDrugWebsiteClickListener(QAMixCardHolder holder, String problemId, String itemName, ProblemPostSubCard.Website website, Context context) {
        this.holder = holder;
        this.problemId = problemId;
        this.itemName = itemName;
        this.website = website;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "\u539f\u751f\u9875\u9762");
        map.put("problemId", this.problemId);
        // The type is fixed to "drug" rather than taken from an argument. Events from this
        // listener therefore always report that type, while the institute listener reports
        // whatever card type its caller supplied.
        map.put("type", "drug");
        map.put("item", this.itemName);
        map.put("pharmacy", this.website.mWebsiteName);
        EventLogger.getInstance(view.getContext()).addEvent("QAAskCardBuyDrugClick", map);
        NV.o(context, CommonWebViewActivity40.class, "z5", website.mUrl, "ARG_AUTO_SET_TITLE", true);
    }
}
