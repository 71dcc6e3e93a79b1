/*
 * Groups event types: TopicEvent and SurveyEvent each carry one message, while GoToTipEvent,
 * ThankDoctorEvent and SearchUpdateEvent hold no data, so their type alone is the signal.
 */
package me.garsavio.family.unlimit.event;

import me.garsavio.family.unlimit.model.UnlimitMsg;

public final class UnlimitEvents {
    public static final class TopicEvent {
        public UnlimitMsg msg;

        public TopicEvent(UnlimitMsg unLimitedChatMsg) {
            msg = unLimitedChatMsg;
        }
    }

    public static final class SurveyEvent {
        public UnlimitMsg msg;

        public SurveyEvent(UnlimitMsg unLimitedChatMsg) {
            msg = unLimitedChatMsg;
        }
    }

    public static final class GoToTipEvent {
    }

    public static final class ThankDoctorEvent {
    }

    public static final class SearchUpdateEvent {
    }
}
