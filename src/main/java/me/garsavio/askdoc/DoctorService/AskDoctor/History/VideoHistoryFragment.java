/*
 * Lists the user's video services as a paged remote list, with each VideoServiceDetail drawn by
 * VideoHistoryViewHolder and clicks handled by VideoHistoryItemClickListener. Each loaded list is
 * marked so only its final item has isLast set. A local broadcast with ACTION_ACESSS_OK forces a
 * reload; the receiver is registered in initView and unregistered in onDestroy.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class VideoHistoryFragment extends RemoteDataList2Fragment {

    private VideoHistoryFragment.AccessReceiver mAcessReceiver = null;

    public static final String ACTION_ACESSS_OK = "action_acess_ok";

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(VideoServiceDetail.class, VideoHistoryViewHolder.class);
        return adapter;
    }

    @Override
    protected void postProcessData(List<?> data) {
        // Every element must be a VideoServiceDetail or the cast throws. Each item is set
        // explicitly, true for the last and false otherwise, and an empty list is passed on
        // untouched.
        int count = data.size();
        for (int i = 0; i < count; ++i) {
            VideoServiceDetail dat = (VideoServiceDetail )data.get(i);
            if(i == (count - 1))
                dat.isLast = true;
            else
                dat.isLast = false;
        }
        super.postProcessData(data);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_video_empty_tip));

        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The same layout is inflated twice so the header and footer are separate views, since one
        // view can have only one parent.
        getListView().addFooterView(getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        getListView().addHeaderView(getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));

        getListView().setBackgroundColor(getResources().getColor(AppResourceIds.ColorIds.myservice_bg));

        mAcessReceiver = new VideoHistoryFragment.AccessReceiver();
        // Registered on the application context, so it must be removed in onDestroy.
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(mAcessReceiver, new IntentFilter(ACTION_ACESSS_OK));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int limit) {
        // Converts the offset into a one-based page: start 20 with limit 10 requests page 3, and
        // start 0 requests page 1.
        return new VideoServiceListRequest(getWebOperationCallback(start), (start / limit) + 1);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new VideoHistoryItemClickListener(this);
    }

    // 收到广播后重新加载列表
    final class AccessReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            VideoHistoryFragment.this.forceReload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager;
        // Unregistering is wrapped so any exception is printed instead of escaping onDestroy.
        try {
            localBroadcastManager = LocalBroadcastManager.getInstance(getAppContext());
            localBroadcastManager.unregisterReceiver(mAcessReceiver);
            mAcessReceiver = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
