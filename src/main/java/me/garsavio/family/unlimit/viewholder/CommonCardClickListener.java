/*
 * Click handler for a card message that chooses an event by the message's content type and posts
 * it on the card holder's event bus.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.event.UnlimitEvents;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class CommonCardClickListener implements View.OnClickListener {
    final UnlimitCommonCardViewHolder cardHolder;
    final UnlimitMsg msg;

    CommonCardClickListener(UnlimitCommonCardViewHolder holder, UnlimitMsg msg) {
        this.cardHolder = holder;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        // Comparing from the literal side means a null type posts nothing, and any type other than
        // "topic" or "survey_table" is ignored as well.
        if ("topic".equals(this.msg.content.type)) {
            this.cardHolder.mEventBus.post(new UnlimitEvents.TopicEvent(this.msg));
        } else if ("survey_table".equals(this.msg.content.type)) {
            this.cardHolder.mEventBus.post(new UnlimitEvents.SurveyEvent(this.msg));
        }
    }
}
