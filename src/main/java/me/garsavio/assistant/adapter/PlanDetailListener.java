/*
 * Click handler for a plan card that logs RobotFinishedPlanCardClick through the application
 * context. It then gives NV.o the plan-detail action with the card's mSubscribeId and mPlanId
 * fields under their health_plan keys, using the clicked view's context.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class PlanDetailListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkContentDetail planCard;

    PlanDetailListener(TalkListAdapter listAdapter, TalkContentDetail card) {
        this.adapter = listAdapter;
        this.planCard = card;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("RobotFinishedPlanCardClick");
        NV.o(view.getContext(), "me.garsavio.HealthPlanIntent.ACTION_HEALTH_PLAN_DETAIL", "health_plan_subscribe_id", this.planCard.mSubscribeId, "health_plan_id", this.planCard.mPlanId);
    }
}
