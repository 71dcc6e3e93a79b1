/*
 * Loads and shows the paged doctor search results. Each page request is a DoctorSearchRequest
 * built from the current search key, filter, sort order and query id. refresh swaps those values
 * and forces a reload, and insertAd places an ad row near the top of the kept doctorInfos list and
 * redraws the list.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.network.NetworkOperation;

public class FindDoctorListFragment extends RemoteDataList2Fragment{

    private static final String tag = FindDoctorListFragment.class.getSimpleName();
    private DoctorListAdapter findDoctorAdapter;

    @IntentArgs(key = "z7")
    protected String mSearchKey;
    @IntentArgs(key = "z13")
    protected FindDoctorFilterInfo mFilterInfo = new FindDoctorFilterInfo();
    @IntentArgs(key = "z12")
    protected String mSortType;
    @IntentArgs(key = "j7")
    protected ClinicInfo mClinicInfo = null;

    private final static int INNER_AD_POSITION = 2;
    private final static int HOT_WORD_POSITION = 4;

    ArrayList<DoctorListItem> doctorInfos;
    String mQueryId;
    Bundle mBundle;

    public static FindDoctorListFragment instantiate(Context context, FragmentManager fragmentManager, @IdRes int layoutId,
                                                  Bundle extras, FindDoctorFilterInfo filterInfo, ClinicInfo clinicInfo,
                                                  String searchKey){
        return (FindDoctorListFragment)instantiate(context, fragmentManager, layoutId, FindDoctorListFragment.class.getName(), (String)null, extras,
                "z13", filterInfo,
                "j7", clinicInfo,
                "z7", searchKey);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int startPos, int step) {
        // The page number is startPos / step + 1. With step 20, startPos 0 gives page 1 and
        // startPos 40 gives page 3. The boolean tells the callback whether this is a later page
        // rather than the first.
        return new DoctorSearchRequest(new DoctorListLoadCallback(this, startPos > 0),
                mSearchKey, mFilterInfo, mSortType, startPos / step + 1, mQueryId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /** 设置分灰线的高度 */
        getListView().setDivider(getResources().getDrawable(AppResourceIds.ColorIds.stroke_default));
        // Converts 0.5 dp to pixels for the current screen density.
        getListView().setDividerHeight(DeviceInfo.dip2px(getActivity(), 0.5f));

        setEmptyContent(getString(AppResourceIds.StringRes2.no_content_simple));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        // The adapter is created once and reused, so every call returns the same instance.
        if(findDoctorAdapter == null){
            findDoctorAdapter = new DoctorListAdapter(getActivity());
        }
        return findDoctorAdapter;
    }

    public void refresh(String searchKey, FindDoctorFilterInfo filterInfo, String sortBy){
        this.mSearchKey = searchKey;
        this.mFilterInfo = filterInfo;
        this.mSortType = sortBy;
        // The reload starts over, and the next request picks up the new values in
        // getLoadDataWebOperation.
        forceReload();
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DoctorItemClickListener(this);
    }

    public void insertAd(BannerAdDetail adDetail){
        if(doctorInfos == null){
            doctorInfos = new ArrayList<>();
        }

        DoctorListItem itemWithAd = new DoctorListItem("ad");
        itemWithAd.setBannerAdDetail(adDetail);

        // The index is min(size, 2). With no items the ad goes first, with one item it goes
        // second, and with five items it goes at index 2. Each call adds another ad row, so
        // repeated calls stack ads at index 2.
        int innerAdPosition = doctorInfos.size() < INNER_AD_POSITION ? doctorInfos.size():INNER_AD_POSITION;
        doctorInfos.add(innerAdPosition,itemWithAd);

        refreshListView(false,doctorInfos);
    }
}
