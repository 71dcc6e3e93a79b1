/*
 * Shows the home-page special-service grid. initView creates the adapter and registers
 * HomeSpecialServiceListItemHolder as the renderer for each HomeServiceCommonItem.
 * refreshFragmentUI takes a HomeServiceCommonDetail and hides the whole section when it has no
 * items. Otherwise it styles the title bar, pads the item list to an even length, numbers the
 * items and reloads the adapter. refreshFragmentUI reads the bound view fields, so it returns
 * early while the fragment has no view.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.InsetGridView;

@ContentView(idStr = "doc_home_special_service_layout")
public class HomeSpecialServiceFragment extends CYDoctorFragment {
    @ViewBinding(idStr = "home_special_service_root_layout")
    protected View mRootView;
    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mBarCenterTitle;
    @ViewBinding(idStr = "home_special_service_grid_view")
    protected InsetGridView mGridView;

    /**
     * 适配器
     */
    private G7BaseAdapter mAdapter;

    @Override
    protected void initView(View container) {
        super.initView(container);
        // The adapter is created only once, and the holder registration decides which view holder
        // class draws each item.
        if (mAdapter == null) {
            mAdapter = new G7BaseAdapter(getActivity());
            mAdapter.setHolderForObject(HomeServiceCommonItem.class, HomeSpecialServiceListItemHolder.class);
            mGridView.setAdapter(mAdapter);
        }

    }

    /**
     * 刷新UI
     */
    public void refreshFragmentUI(HomeServiceCommonDetail data) {
        // Returns before touching any view when the fragment is detached or its view is gone,
        // because the bound view fields are only usable while a view exists.
        if (!isAdded() || getView() == null) {
            return;
        }

        // A null detail, a null list and an empty list all hide the section instead of showing an
        // empty grid.
        if (data == null || data.homeServiceItemList == null || data.homeServiceItemList.isEmpty()) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);

            //设置导航栏头
            PriceFormatter.showTextViewContent(mBarCenterTitle, data.title, false);
            mBarCenterTitle.setTextColor(getResources().getColor(R.color.color_ff8714));
            mBarCenterTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_special_service_left), null
                    , getResources().getDrawable(R.drawable.icon_home_special_service_right), null);
            mBarCenterTitle.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10));

            //添加扩展位
            addExtraItem(data.homeServiceItemList);
            // Padding runs before numbering, so the blank item also gets a position id: for
            // example, 5 items become 6 with ids 1 to 6. Both steps change the list inside data
            // itself. Calling again with the same object therefore adds no second blank, because
            // the count is already even.
            setItemPositionId(data);

            //设置 列表
            if (mAdapter != null) {
                // Clearing first replaces the old items instead of adding the new ones after them.
                mAdapter.clearItems();
                mAdapter.addGroup(data.homeServiceItemList, "");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置所有Item的position_id，从1开始，包含扩展位的那个Item
     */
    private void setItemPositionId(HomeServiceCommonDetail data) {
        // Ids are list positions counted from 1, and the click listener logs them.
        for (int i = 0; i < data.homeServiceItemList.size(); i++) {
            HomeServiceCommonItem item = data.homeServiceItemList.get(i);
            item.positionId = i + 1;
        }
    }

    /**
     * 如果item的个数是奇数，则添加一个 空的扩展位
     */
    private void addExtraItem(ArrayList<HomeServiceCommonItem> list) {
        // An odd size such as 3 gets one blank item and becomes 4; an even or empty list is left
        // as it is.
        if (list.size() % 2 != 0) {
            list.add(new HomeServiceCommonItem());
        }
    }

}
