package me.garsavio.base.adapter;

import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.data.ProblemPost;

/**
 * Event types posted on the EventBus; each carries the post or detail it concerns in a public
 * mutable field.
 */
public final class QAEvents {

	public static final class PostAddEvent {
		public ProblemPost post;

		public PostAddEvent(final ProblemPost post) {
			this.post = post;
		}
	}

	public static final class AdapterRefreshEvent {
		public ProblemPost post;

		public AdapterRefreshEvent(final ProblemPost post) {
			this.post = post;
		}
	}

	public static final class ProblemDetailEvent {
		public ProblemDetail problemDetail;

		public ProblemDetailEvent(final ProblemDetail problemDetail) {
			this.problemDetail = problemDetail;
		}
	}

	public static final class EmptyEvent {
	}

	/**
	 * Posted by PostClickListener when a post row is tapped.
	 */
	public static final class PostSelectedEvent {
		public ProblemPost post;

		public PostSelectedEvent(final ProblemPost post) {
			this.post = post;
		}
	}

	public static final class PostImageEvent {
		public ProblemPost post;

		public PostImageEvent(final ProblemPost post) {
			this.post = post;
		}
	}
	
	public static final class PostUpdateEvent {
		public ProblemPost post;

		public PostUpdateEvent(final ProblemPost post) {
			this.post = post;
		}
	}
}
