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

	/**
	 * Posted when a post's ad row has been shown.
	 */
	public static final class AdShownEvent {
		public ProblemPost post;

		public AdShownEvent(final ProblemPost post) {
			this.post = post;
		}
	}

	/**
	 * Asks the screen to keep its list position after the adapter changed.
	 */
	public static final class AdapterChangeEvent {
	}

	/**
	 * Asks the screen to scroll its list down to the latest rows.
	 */
	public static final class ListScrollEvent {
	}

	/**
	 * Asks the screen to offer sending the post again.
	 */
	public static final class RepostEvent {
		public ProblemPost post;

		public RepostEvent(final ProblemPost post) {
			this.post = post;
		}
	}

	/**
	 * Tells the bottom bar that the problem detail it shows for has changed.
	 */
	public static final class DetailChangedEvent {
		public ProblemDetail problemDetail;

		public DetailChangedEvent(final ProblemDetail problemDetail) {
			this.problemDetail = problemDetail;
		}
	}
}
