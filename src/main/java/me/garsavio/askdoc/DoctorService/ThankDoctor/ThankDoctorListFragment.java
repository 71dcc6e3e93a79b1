/*
 * Lists a doctor's past rewards page by page. Each page is fetched by RewardListRequest for
 * mDoctorId, and its ThankDocMsgDetail items are shown through ThankDocMsgListViewHolder.
 * Load-more is enabled and pull-to-refresh is disabled.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.NetworkOperation;

/**
 * 历史酬谢列表
 */
public class ThankDoctorListFragment extends RemoteDataList2Fragment {

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // A divider height of zero removes the lines between message cells.
        getListView().setDividerHeight(0);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset, int limit) {
        // The page number is (offset + limit) / 20, which assumes a page size of 20; for example, offset
        // 20 with count 20 gives page 2.
        return new RewardListRequest(mDoctorId, (offset + limit) / 20, getWebOperationCallback(offset));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        ThankDoctorListAdapter adapter = new ThankDoctorListAdapter(getActivity());
        // Registering the holder tells the adapter which holder class renders ThankDocMsgDetail
        // items.
        adapter.setHolderForObject(ThankDocMsgDetail.class, ThankDocMsgListViewHolder.class);

        return adapter;
    }

    protected static final class ThankDoctorListAdapter extends G7BaseAdapter {
        public ThankDoctorListAdapter(Context ctx) {
            super(ctx);
        }

        /**
         * Every row reports itself as disabled, so message rows cannot be tapped or selected.
         */
        @Override
        public final boolean isEnabled(int position) {
            return false;
        }
    }
}
