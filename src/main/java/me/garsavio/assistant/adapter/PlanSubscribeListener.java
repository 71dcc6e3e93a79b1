/*
 * Click handler for a recommended plan card that logs RobotPlanRecommedCard with the application
 * context. It then gives NV.o the plan-subscribe action, the card's URL under key z5, and
 * ARG_AUTO_SET_TITLE set to true.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class PlanSubscribeListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkContentDetail planCard;

    PlanSubscribeListener(TalkListAdapter listAdapter, TalkContentDetail card) {
        this.adapter = listAdapter;
        this.planCard = card;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("RobotPlanRecommedCard");
        NV.o(view.getContext(), "me.garsavio.HealthPlanIntent.ACTION_HEALTH_PLAN_SUBSCRIBE", "z5", this.planCard.getmUrl(), "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }
}
