/*
 * Shows the limited-buy doctors as a single, non-paged list under an activity header. initView
 * turns off paging and pull-to-refresh, then inflates the header. The load operation requests the
 * whole list with a first-page callback. The adapter maps each Doctor to a LimitedBuyDocViewHolder
 * row, and refreshHeaderView fills the header from the parsed activity block.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.timer.TimerCountDown;

public class LimitedBuyDocListFragment extends RemoteDataList2Fragment {
    /**
     * Null until addHeader runs; refreshHeaderView checks it before touching any header view.
     */
    protected View mHeaderView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With both turned off, the list loads only once, which fits a request that ignores offset
        // and limit.
        enableLoadMore(false);
        enablePullRefresh(false);
        addHeader();
    }

    protected void addHeader() {
        this.mHeaderView = LayoutInflater.from(getAppContext()).inflate(AppResourceIds.LayoutRes2.layout_limitedbuy_doclist_header, null);
        // Relies on mAdapter already being set when initView runs, which is why addHeader is
        // called after super.initView.
        this.mAdapter.addHeader(this.mHeaderView);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset, int limit) {
        // offset and limit are ignored, and the callback is always built with offset 0, so every
        // load is treated as a first page.
        return new LimitedBuyDocListRequest(getWebOperationCallback(0));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter g7BaseAdapter = new G7BaseAdapter(getAppContext());
        g7BaseAdapter.setHolderForObject(LimitedBuyDocList.Doctor.class, LimitedBuyDocViewHolder.class);
        return g7BaseAdapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new LimitedBuyDocItemClickListener(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected NetworkOperation.OperationListener getWebOperationCallback(int offset) {
        // The flag is true for any offset above 0; with the 0 passed by getLoadDataWebOperation it
        // is always false.
        return new LimitedBuyDocLoadCallback(this, offset > 0);
    }

    /**
     * Does nothing until addHeader has run. The title and description hide when empty.
     */
    protected void refreshHeaderView(LimitedBuyDocList.Activities activities) {
        int visibility;
        if (this.mHeaderView != null) {
            WebImageView webImageView = (WebImageView) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_wiv_banner);
            // The banner is resized with the values 640 and 180 before its image URL is set.
            ImageUtils.adjustHeight(webImageView, 640, 180, "limitedbuy_doclist_ad_banner");
            webImageView.setImageURL(activities.mBannerUrl, getAppContext());
            TextView titleView = (TextView) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_tv_act_title);
            titleView.setText(activities.mTitle);
            titleView.setVisibility(TextUtils.isEmpty(activities.mTitle) ? View.GONE : View.VISIBLE);
            TextView descView = (TextView) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_tv_act_desc);
            descView.setText(activities.mDesc);
            if (TextUtils.isEmpty(activities.mDesc)) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            descView.setVisibility(visibility);
            ((TextView) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_tv_slogan)).setText(activities.mSlogan);
            ((TextView) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_tv_timetag)).setText(activities.mEndTime - System.currentTimeMillis() > 0 ? AppResourceIds.StringRes2.limitedbuy_doclist_countdown_ing : AppResourceIds.StringRes2.limitedbuy_doclist_countdown_over);
            ((TimerCountDown) this.mHeaderView.findViewById(AppResourceIds.IdRes2.limitedbuy_doclist_tcd_countdown)).startTimer(activities.mEndTime);
        }
    }
}
