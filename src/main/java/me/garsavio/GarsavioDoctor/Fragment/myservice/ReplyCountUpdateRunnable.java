package me.garsavio.GarsavioDoctor.Fragment.myservice;

/**
 * UI-thread step that stores a reply count on the topic list fragment and updates its header.
 */
final class ReplyCountUpdateRunnable implements Runnable {

	ReplyCountUpdateRunnable(ReplyCountListener listener, int count) {
		super();
		this.owner = listener;
		this.replyCount = count;
	}

	@Override
	public final void run() {
		// The count is stored first, even when it is zero, so mReplyNum always holds the latest
		// count.
		owner.fragment.mReplyNum = replyCount;
		// With a positive count, the header is built if missing, or its text is updated. A count
		// of zero or less hides the replies.
		if (replyCount > 0) {
			if (!owner.fragment.isHeader) {
				owner.fragment.initHeadView(replyCount);
			} else if (owner.fragment.mTvNewReply != null) {
				owner.fragment.mTvNewReply.setText(String.valueOf(replyCount + "条新评论"));
			}
		} else {
			owner.fragment.hideReplies();
		}
	}

	final ReplyCountListener owner;
	final int replyCount;
}
