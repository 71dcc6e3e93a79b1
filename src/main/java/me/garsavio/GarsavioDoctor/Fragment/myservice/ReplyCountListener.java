package me.garsavio.GarsavioDoctor.Fragment.myservice;

/**
 * Receives new-reply counts for the topic list fragment and forwards each one to the UI thread.
 */
final class ReplyCountListener implements DocTopicListFragment.OnNewReplyListener {

	ReplyCountListener(DocTopicListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onNewReply(int replyCount) {
		// A new runnable is built for each count, so every update carries its own value to the UI
		// thread.
		fragment.getActivity().runOnUiThread(new ReplyCountUpdateRunnable(this, replyCount));
	}
	
	final DocTopicListFragment fragment;
}
