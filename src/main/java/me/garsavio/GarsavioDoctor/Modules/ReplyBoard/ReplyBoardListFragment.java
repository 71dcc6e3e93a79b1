/*
 * Lists reply-board comments for one direction, received or sent, chosen by mReplyType from the z4
 * argument. The type picks both the endpoint used for paged loading and the view holder used for
 * rows. In initView the fragment registers itself as the static reply-click listener of
 * ReplyListViewHolder, so the most recently initialized fragment gets the reply-button taps. Each
 * tap opens SendReplyActivity with the reply's type, id and origin ids.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;

public class ReplyBoardListFragment extends RemoteDataList2Fragment implements ReplyListViewHolder.OnClickReplyListener {
    /**
     * These broadcast actions are listened for by ReplyBoardTabActivity to update its badges; the
     * count travels in the extra named by KEY_VALUE.
     */
    public static final String ACTION_NEW_REPLY_SENT = "me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_SENT";
    public static final String ACTION_NEW_REPLY_RECV = "me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_RECV";
    
    public static final String REPLY_SENT = "sent";
    public static final String REPLY_RECEIVE = "recv";
    
    @IntentArgs(key = "z4")
    String mReplyType = REPLY_RECEIVE;

    @Override
    protected void initView(final View rootView) {
        super.initView(rootView);
        ReplyListViewHolder.setOnClickReplyListener(this);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(final int start, final int limit) {
        String url;
        // Any value other than sent loads received comments. Pages are 1-based: start 40 with
        // limit 20 gives page 3.
        if (mReplyType.equals(REPLY_SENT)) {
            url = "/api/v5/comment_board/send?page=" + (start / limit + 1);
        } else {
            url = "/api/v5/comment_board/received?page=" + (start / limit + 1);
        }

        return new GenericJsonOperation2(url, Reply.class, this.getWebOperationCallback(start));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        final G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        // Only recv rows use ReplyListViewHolder, which carries the reply button; any other type
        // uses MyReplyViewHolder.
        if (mReplyType.equals(REPLY_RECEIVE)) {
            adapter.setHolderForObject(Reply.class, ReplyListViewHolder.class);
        } else {
            adapter.setHolderForObject(Reply.class, MyReplyViewHolder.class);
        }
        return adapter;
    }

    @Override
    public void onClickReply(final Reply reply) {
        // Origin ids default to -1 when the reply has no first or second origin, so the extras
        // always carry a value.
        int MainId1 = -1;
        int MainId2 = -1;
        if (reply.getReplyOrigin() != null) {
            MainId1 = reply.getReplyOrigin().getOriginId();
        }

        if (reply.getReplyOrigin2() != null) {
            MainId2 = reply.getReplyOrigin2().getOriginId();
        }

        NV.o(this, SendReplyActivity.class,
                "z4", reply.getReplyType(),
                "reply_id", reply.getReplyId(),
                "main_id1", MainId1,
                "main_id2", MainId2);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        // Row taps go to ReplyItemClickListener, a path separate from the reply-button callback
        // above.
        return new ReplyItemClickListener(this);
    }

    @Override
    protected void postProcessData(List<?> datas) {
        super.postProcessData(datas);
    }

    public static final String KEY_VALUE = "key_value";
}
