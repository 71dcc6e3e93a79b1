/*
 * Shows a feed list backed by a FeedModel that initView creates, registers with the base class and
 * starts loading, after setting up an adapter that draws PostInfo rows with FeedViewHolder and
 * MediaItem rows with AmateurViewHolder. The model reports status changes back here; on an empty
 * status the fragment fills a custom empty view whose content depends on follow count and login
 * state. When data arrives, renderData splices the model's amateur item into the list after the
 * first two entries. Resumes after the first one reload the model if it is still empty.
 */
package me.garsavio.media.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.media.AppResources;
import me.garsavio.media.main.viewholder.AmateurViewHolder;
import me.garsavio.media.main.viewholder.FeedViewHolder;
import me.garsavio.media.model.FeedModel;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.model.DataModel;
import me.garsavio.model.account.UserAccount;

public class FeedListFragment extends Data4G7ListModelFragment {

    private FeedModel mModel;
    private View mEmptyView;

    @Override
    protected void initView(View view) {
        // Runs before super.initView, so the empty view is already set when the base setup
        // executes.
        initEmptyView(view);
        super.initView(view);

        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(PostInfo.class, FeedViewHolder.class);
        adapter.setHolderForObject(MediaItem.class, AmateurViewHolder.class);
        getListView().setDivider(getResources().getDrawable(AppResources.ResColor.A8));
        getListView().setDividerHeight((int) getActivity().getResources().getDimension(AppResources.dimen.topic_list_divider));
        setListAdapter(adapter);

        mModel = new FeedModel(getActivity());
        setModel(mModel);
        // The listener is attached before loadData so status changes from this first load reach
        // onModelStatusChanged.
        mModel.setOnModelStatusChangedListener(this);
        mModel.loadData();
    }

    private void initEmptyView(View view) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The parent is passed only for layout params; attachToRoot is false because setEmptyView
        // decides where the view goes.
        mEmptyView = inflater.inflate(AppResources.ResLayout.view_media_no_feed, (ViewGroup) view, false);
        setEmptyView(mEmptyView);
    }

    @Override
    public void onModelStatusChanged(DataModel model, int state, Exception e) {
        super.onModelStatusChanged(model, state, e);
        // STATUS_EMPTY is the value this fragment treats as a finished load; onResume checks the
        // same value before refreshing.
        if (DataModel.STATUS_EMPTY == state) {
            Activity activity = getActivity();
            // renderEmptyView calls getString and getAppContext, so it is skipped when the
            // fragment is detached or its activity is closing.
            if (activity != null && !activity.isFinishing()) {
                renderEmptyView();
            }
        }
    }

    private void renderEmptyView() {
        // Either condition shows the not-following layout with amateur and doc counts and a
        // button; only a logged-in user with a nonzero follow count sees the following layout
        // instead.
        if (mModel.getFollowNum() == 0 || !UserAccount.getUser(getAppContext()).isLoggedIn()) {
            mEmptyView.findViewById(AppResources.ResId.no_feed_layout_not_focus).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(AppResources.ResId.no_feed_layout_focus).setVisibility(View.GONE);
            ((TextView) mEmptyView.findViewById(AppResources.ResId.no_feed_textview_amateur_num)).setText(getString(
                    AppResources.string.media_people_num, mModel.getAmateurNum()));
            ((TextView) mEmptyView.findViewById(AppResources.ResId.no_feed_textview_doc_num)).setText(getString(
                    AppResources.string.media_people_num, mModel.getDocNum()));
            // The listener is given this fragment, and a new one replaces the old on each empty
            // render.
            mEmptyView.findViewById(AppResources.ResId.media_no_feed_button).setOnClickListener(new FeedInterestClickListener(this));
        } else {
            mEmptyView.findViewById(AppResources.ResId.no_feed_layout_not_focus).setVisibility(View.GONE);
            mEmptyView.findViewById(AppResources.ResId.no_feed_layout_focus).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void renderData() {
        MediaItem amateurItem = mModel.getAmateurItem();
        List list = mModel.getDataAsList();
        // Without an amateur item or any feed entries there is nothing to splice, so the base
        // rendering is used.
        if (amateurItem == null || list == null || list.isEmpty()) {
            super.renderData();
            return;
        }

        G7BaseAdapter adapter = getListAdapter();
        adapter.clearItems();
        // The amateur item goes after the first two entries, or at the end of shorter lists: five
        // entries give e0, e1, amateur, e2, e3, e4, and one entry gives e0, amateur.
        if (list.size() <= 2) {
            adapter.addAllItems(list);
            adapter.addItems(amateurItem);
        } else {
            adapter.addAllItems(list.subList(0, 2));
            adapter.addItems(amateurItem);
            adapter.addAllItems(list.subList(2, list.size()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first resume is skipped because initView has just started a load.
     */
    boolean mIsFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstResume) {
            mIsFirstResume = false;
        } else if (mModel.getStatus() == DataModel.STATUS_EMPTY) {
            refresh();
        }
    }
}
