/*
 * Groups the event objects sent over the problem screen's event bus. Each one is a plain carrier:
 * the post events hold the ProblemPost they concern, LoadDataEvent holds two loading flags,
 * AlertEvent holds an alert type string and RefreshEvent carries nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.model.data.ProblemPost;

public final class ProblemEvents {

    public static final class AlertEvent {
        public String alertType;

        public AlertEvent(String alertType) {
            this.alertType = alertType;
        }
    }

    public static final class RefreshEvent {
    }

    public static final class LoadDataEvent {
        public boolean force;
        public boolean loadingMore;

        /**
         * Argument order is (more, forceRefresh); RefundQueryCallback passes (false, true) to
         * force a reload without loading more.
         */
        public LoadDataEvent(boolean more, boolean forceRefresh) {
            this.loadingMore = more;
            this.force = forceRefresh;
        }
    }

    public static final class CommitPostEvent {
        public ProblemPost post;

        public CommitPostEvent(ProblemPost post) {
            this.post = post;
        }
    }

    public static final class LongClickPostEvent {
        public ProblemPost post;

        public LongClickPostEvent(ProblemPost post) {
            this.post = post;
        }
    }

    public static final class ViewPostEvent {
        public ProblemPost post;

        public ViewPostEvent(ProblemPost post) {
            this.post = post;
        }
    }

    public static final class ResendPostEvent {
        public ProblemPost post;

        public ResendPostEvent(ProblemPost post) {
            this.post = post;
        }
    }
}
