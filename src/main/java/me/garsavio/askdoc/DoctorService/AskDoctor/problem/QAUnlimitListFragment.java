/*
 * Message list for one conversation, loaded through UnlimitQAListLoader keyed by the conversation
 * id. It joins the activity's event bus and posts the problem detail after each update. On
 * pull-to-refresh it reloads around the first message; on load-more and on a broadcast it loads
 * after the last one. renderData rebuilds the adapter from the loader's list plus local posts with
 * either of two status values, then sets the scroll position depending on whether a refresh caused
 * the render.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.adapter.QAEvents.PostImageEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemDetailEvent;
import me.garsavio.base.fragment.QABaseListFragment;
import me.garsavio.base.model.QAUnlimitListDetail;
import me.garsavio.base.model.QAMessageAdapter;
import me.garsavio.base.model.UnlimitQAListLoader;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.data.ProblemPost;

public class QAUnlimitListFragment extends QABaseListFragment {
    @IntentArgs(key = "conversation_id")
    public String mConversationId;

    /**
     * Adapter count taken when a refresh starts. renderData uses it to keep in view the items that
     * were shown before the new ones were added in front.
     */
    private int mBeforeRefreshCount;
    /**
     * Set by onRefresh and cleared by renderData, which uses it to choose how to set the
     * selection.
     */
    private volatile boolean mIsRefresh = false;
    @Override
    public EventBus onInitEventBus(Activity activity) {
        // Only a QAUnlimitActivity host supplies and registers a bus; any other host gets null.
        EventBus eventBus = null;
        if (activity instanceof QAUnlimitActivity) {
            eventBus = ((QAUnlimitActivity) activity).getQAEventBus();
            eventBus.register(this);
        }
        return eventBus;
    }

    @Override
    protected ListModelWithHints initModel() {
        // Built from mConversationId, so the argument has to be parsed before the model is
        // created.
        return new UnlimitQAListLoader(mConversationId);
    }

    @Override
    protected G7BaseAdapter initAdapter() {
        return new QAMessageAdapter(getActivity(), this.mEventBus);
    }

    @Override
    protected void initListHeadView() {
    }

    @Override
    protected void updateView() {
        // Nothing is posted until the loader has data and a bus exists.
        if (this.getModel() == null || null == this.getModel().getData() || this.mEventBus == null)
            return;
        // The input bar of this screen listens for the problem pages' detail event.
        ProblemDetailEvent event = new ProblemDetailEvent();
        // The casts require the model to be the UnlimitQAListLoader and its data a
        // QAUnlimitListDetail.
        event.problemDetail = ((QAUnlimitListDetail) ((UnlimitQAListLoader) this.getModel()).getData()).problemDetail;
        this.mEventBus.post(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onItemClickEnter(view, position, this);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long click unconsumed.
        return false;
    }


    @Override
    public void onRefresh() {
        mShowLoading = false;
        mIsRefresh = true;
        // Recorded before loading, so the count reflects the list as it was before new items
        // arrive.
        mBeforeRefreshCount = getListAdapter().getCount();
        UnlimitQAListLoader loader = (UnlimitQAListLoader) getModel();
        if (loader != null && loader.getData() != null) {
            // Example: if the first message's id is "120", lastId becomes 120 and loadData runs.
            // An empty first id loads nothing. An empty or null list loads with lastId -1. Without
            // data, nothing happens at all.
            if(((QAUnlimitListDetail)loader.getData()).messageList != null
                    && ((QAUnlimitListDetail)loader.getData()).messageList.size() > 0){

                if(!TextUtils.isEmpty((((QAUnlimitListDetail)loader.getData()).messageList).get(0).id)){
                    // The id has to be an integer string; otherwise Integer.parseInt throws
                    // NumberFormatException.
                    loader.setLastId(Integer.parseInt((((QAUnlimitListDetail)loader.getData()).messageList).get(0).id));
                    loader.loadData();
                }
            }else{
                loader.setLastId(-1);
                loader.loadData();
            }
        }
    }

    @Override
    public void onLoadMore() {
        UnlimitQAListLoader loader = (UnlimitQAListLoader) getModel();
        if (loader != null && loader.getData() != null) {
            if(((QAUnlimitListDetail)loader.getData()).messageList != null
                    && ((QAUnlimitListDetail)loader.getData()).messageList.size() > 0){
                // The index comes from loader.getCount() - 1: with a count of 10 it reads
                // messageList.get(9), and that id becomes lastId for loadMore.
                if(!TextUtils.isEmpty((((QAUnlimitListDetail)loader.getData()).messageList).get(loader.getCount() -1).id)){
                    loader.setLastId(Integer.parseInt((((QAUnlimitListDetail)loader.getData()).messageList).get(loader.getCount() -1).id));
                    loader.loadMore();
                }
            }else{
                // As in onRefresh, an empty list asks for more with lastId -1.
                loader.setLastId(-1);
                loader.loadMore();
            }

        }
    }

    @Override
    protected void renderData() {
        // Set footer view state.

        if (this.getListView().getLoadMoreFooter() != null)
            this.getListView().getLoadMoreFooter().hideHint();

        ListModelWithHints model = getModel();
        // data stays null without a model; the adapter then keeps its old items and is only
        // notified.
        List data = null;
        if (model != null) {
            data = model.getDataAsList();
        }
        // Local posts are collected before clearItems and appended after the loaded data, so they
        // survive the rebuild and stay at the end.
        ArrayList<ProblemPost> unLoadedPostList = getUnloadedMessageList();
        G7BaseAdapter adapter = getListAdapter();
        if(data!= null){
            adapter.clearItems();
            data.addAll(unLoadedPostList);
            adapter.addGroup(data, "");
        }
        adapter.notifyDataSetChanged();

        if(mIsRefresh){
            // Example: 20 items before a refresh and 35 after puts item 15 at the top, which is
            // the first item that was shown before the refresh.
            getListView().setSelection(getListAdapter().getCount()- mBeforeRefreshCount);
            mBeforeRefreshCount = 0;
            mIsRefresh = false;
        }else{
            // Any render not caused by a refresh selects a fixed position instead.
            getListView().setSelection(130);
        }
    }


    /**
     * Keeps, in adapter order, each ProblemPost whose status is 49 or 119, and skips items of
     * other types.
     */
    private ArrayList<ProblemPost> getUnloadedMessageList() {
        ArrayList<ProblemPost> list = new ArrayList<>();
        G7BaseAdapter adapter = getListAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof ProblemPost) {
                    ProblemPost message = (ProblemPost) adapter.getItem(i);
                    if (message.getStatus() == 49 || message.getStatus() == 119) {
                        list.add(message);
                    }
                }
            }
        }
        return list;
    }

    @BroadcastResponder(action="me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT_LOADMORE")
    protected void onComePush(Context context, Intent intent) {
        // A broadcast starts the same loading as a load-more from the list.
        onLoadMore();
    }

    public void onEventMainThread(PostImageEvent event) {
        // Example: with images [a, b, c] and a tapped post whose remote URI is b, the viewer opens
        // at index 1. A post with no remote URI is looked up by its media URI, and a URI not in
        // the list gives index -1.
        ArrayList<String> images = getImageList();
        if(images != null){
            String imageUris = event.post.getRemoteURI();
            if(TextUtils.isEmpty(imageUris)){
                imageUris = event.post.getMediaURI();
            }
            NV.o(getActivity(), ImageViewPagerActivity.class,
                    "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", images,
                    "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(images.indexOf(imageUris)),
                    "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", Boolean.valueOf(true));
        }
    }

    /**
     * Collects each image post's remote URI, or its media URI when the remote one is empty. Posts
     * with neither are left out, and the order follows the lookup in the tap handler.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> list = new ArrayList<>();
        G7BaseAdapter adapter = getListAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof ProblemPost) {
                    ProblemPost message = (ProblemPost) adapter.getItem(i);
                    if("image".equals(message.getContentTypeText())){
                        if(!TextUtils.isEmpty(message.getRemoteURI())){
                            list.add(message.getRemoteURI());
                        }else if(!TextUtils.isEmpty(message.getMediaURI())){
                            list.add(message.getMediaURI());
                        }
                    }
                }
            }
        }
        return list;
    }
}
