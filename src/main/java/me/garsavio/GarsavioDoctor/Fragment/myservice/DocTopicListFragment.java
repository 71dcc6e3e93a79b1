/*
 * Shows a paged list of TopicDetail rows, loaded by a DocTopicListModel built from the k1 source
 * and the g20 query and drawn by DocTopicViewHolder. A new-replies header is either added as an
 * adapter header or pinned at the top of the RelativeLayout root. The choice depends on the last
 * model status and on mReplyNum. initHeadView and hideReplies switch between the two places.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DocTopicListModel;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicSearchSource;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.DataModel;
import me.garsavio.model.ListModelWithHints;

public class DocTopicListFragment extends Data4G7ListModelFragment {
    public static DocTopicListFragment newInstance() {
        return new DocTopicListFragment();
    }

    int mReplyNum;
    TextView mTvNewReply;
    private View mHeadView;

    /**
     * Last status passed to onModelStatusChanged; initHeadView checks it to choose where the
     * header goes.
     */
    private int mStatus;

    @IntentArgs(key = "k1")
    protected String mFrom;

    @IntentArgs(key = "g20")
    protected String mQueryStr;

    /**
     * The header is inflated before reload so mHeadView and mTvNewReply exist for later header
     * calls. The reply-count callback is attached before reload.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mHeadView = getActivity().getLayoutInflater().inflate(R.layout.layout_doc_topic_header, null);
        mTvNewReply = (TextView) mHeadView.findViewById(R.id.topic_header_tv_new_reply);
        mHeadView.setOnClickListener(new NewCommentBubbleClickListener(this));

        DocTopicListModel model = new DocTopicListModel(new TopicSearchSource(mFrom, mQueryStr));
        setModel(model);
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(TopicDetail.class, DocTopicViewHolder.class);
        setListAdapter(adapter);
        initListView();
        model.setCallback(new ReplyCountListener(this));
        reload();
    }

    /**
     * Status 4 with replies pending pins the header over the list; any other status only updates
     * mStatus.
     */
    @Override
    public void onModelStatusChanged(DataModel model, int status, Exception exception) {
        super.onModelStatusChanged(model, status, exception);
        mStatus = status;
        if (mStatus == 4 && mReplyNum > 0) {
            addHeadView();
        }
    }

    /**
     * Does nothing without a fragment view, and the cast assumes the root is a RelativeLayout. A
     * view can have only one parent, so the header is detached before it is added. -1 is
     * RelativeLayout.TRUE.
     */
    private void addHeadView() {
        RelativeLayout relativeLayout = (RelativeLayout) getView();
        if (relativeLayout != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            ViewGroup viewGroup = (ViewGroup) mHeadView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mHeadView);
            }
            relativeLayout.addView(mHeadView, params);
        }
    }

    /**
     * Paging continues only while the model reports more pages.
     */
    @Override
    public void onLoadMore() {
        ListModelWithHints model = getModel();
        if (model != null && model.hasMore()) {
            super.onLoadMore();
        }
    }

    private void initListView() {
        getListView().setOnItemClickListener(new TopicItemClickListener(this));
    }

    boolean isHeader = false;

    /**
     * With status 4 and mReplyNum above zero, the header is pinned and its text is left as it is.
     * Otherwise it replaces the adapter headers and shows replyNum; for example, 3 gives 3条新评论.
     */
    final void initHeadView(final int replyNum) {
        if (mStatus == 4 && mReplyNum > 0) {
            addHeadView();
        } else if (null != mHeadView && null != mTvNewReply) {
            getListAdapter().clearHeaders();
            getListAdapter().addHeader(mHeadView);
            mTvNewReply.setText(String.valueOf(replyNum + "条新评论"));
            isHeader = true;
        }
    }

    /**
     * Clears adapter headers and detaches the header only if a RelativeLayout holds it. mHeadView
     * must exist, so call this only after initView.
     */
    final void hideReplies() {
        getListAdapter().clearHeaders();
        ViewGroup viewGroup = (ViewGroup) mHeadView.getParent();
        if (viewGroup != null && viewGroup instanceof RelativeLayout) {
            viewGroup.removeView(mHeadView);
        }
        isHeader = false;
    }

    public interface OnNewReplyListener {
        public void onNewReply(final int replyNum);
    }
}
