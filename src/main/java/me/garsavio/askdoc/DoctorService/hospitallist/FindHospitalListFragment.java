/*
 * Shows a refreshable list of clinics with two list headers above the rows: a hot-word tag group
 * and a banner. onViewCreated inflates both headers and finds the banner fragment. Each load runs
 * a HospitalListOperation whose HospitalListCallback is given this fragment and whether the load
 * is a later page. initHotWords and initAd then fill or remove the headers. Headers are found by
 * view id in the adapter's header list, so once a header is removed its lookups return null.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.fragment.BannerFragment;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class FindHospitalListFragment extends RemoteDataList2Fragment {
    /**
     * Banner fragment found by id in onViewCreated. When it is null, banner data is not shown.
     */
    private BannerFragment mBannerFragment;

    public static FindHospitalListFragment instantiate(Context context, FragmentManager fm, @IdRes int containerViewId, Bundle arguments) {
        return (FindHospitalListFragment) instantiate(context, fm, containerViewId, FindHospitalListFragment.class.getName(), null, arguments);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int max) {
        // start > 0 marks a later page rather than the first load. For example, start 0 gives
        // false and start 20 gives true.
        return new HospitalListOperation(new HospitalListCallback(this, start > 0));
    }

    /**
     * A null or empty list hides the hot-word header. Otherwise each keyword's text and url are
     * copied into two parallel lists at the same index, so tag i is handed the link list together
     * with index i.
     */
    final void initHotWords(ArrayList<FindHospitalList.KeywordBean> keywords) {
        if (keywords == null || keywords.isEmpty()) {
            hideHotWords();
        } else {
            ArrayList<String> hotWords = new ArrayList<>();
            ArrayList<String> hotWordsLinks = new ArrayList<>();
            int i = 0;
            while (i < keywords.size()) {
                hotWords.add(keywords.get(i).keyword);
                hotWordsLinks.add(keywords.get(i).url);
                i++;
            }
            if (hotWords.isEmpty()) {
                hideHotWords();
            } else {
                setHotWordsHeaderView(hotWords, hotWordsLinks);
            }
        }
    }

    /**
     * The header is hidden and also removed from the adapter's headers, so later getHotTagsGroup
     * calls return null.
     */
    private void hideHotWords() {
        View headerView = getHotTagsGroup();
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            mAdapter.getHeaders().remove(headerView);
            mAdapter.notifyDataSetInvalidated();
        }
    }

    private void setHotWordsHeaderView(@NonNull ArrayList<String> hotwords, @NonNull ArrayList<String> hotWordsLinks) {
        if (!hotwords.isEmpty()) {
            View hotTagsGroup = getHotTagsGroup();
            if (hotTagsGroup != null) {
                View view;
                AutoFeedLineLayout hotAFLL = (AutoFeedLineLayout) hotTagsGroup.findViewById(AppResourceIds.IdRes2.find_hsp_afll_tags);
                // Old tags are cleared first so that a reload does not add them twice.
                hotAFLL.removeAllViews();
                int i = 0;
                while (i < hotwords.size()) {
                    // An empty keyword gives no tag, but i still advances, so each tag's index
                    // stays aligned with its link.
                    view = getHotWordsTag(hotwords.get(i));
                    if (view != null) {
                        view.setOnClickListener(new HospitalLinkClickListener(this, hotWordsLinks, i));
                        hotAFLL.addView(view);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * A null or empty banner list hides the banner header. Otherwise the banners go to the banner
     * fragment and the padding view inside the hot-tag header is removed.
     */
    final void initAd(ArrayList<DocServiceBannerInfo> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            hideAdView();
            return;
        }
        if (!bannerList.isEmpty()) {
            setAdHeaderView(bannerList);
            View hotTagsGroup = getHotTagsGroup();
            if (hotTagsGroup != null) {
                ViewGroup tagsViewGroup = (ViewGroup) hotTagsGroup;
                View paddingView = hotTagsGroup.findViewById(AppResourceIds.IdRes2.find_hsp_padding);
                if (paddingView != null) {
                    tagsViewGroup.removeView(paddingView);
                }
            }
        } else {
            hideAdView();
        }
    }

    /**
     * Same as hideHotWords, but for the banner header.
     */
    private void hideAdView() {
        View headerView = getAdView();
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            mAdapter.getHeaders().remove(headerView);
            mAdapter.notifyDataSetInvalidated();
        }
    }

    private View getAdView() {
        return getHeadViewById(AppResourceIds.IdRes2.item_hsp_banner);
    }

    /**
     * Scans the adapter's headers in order and returns the first one with the given id. It returns
     * null if the adapter or its header list is missing or no header matches, for example after
     * hideAdView removed it.
     */
    private View getHeadViewById(int id) {
        if (mAdapter != null) {
            ArrayList<View> headers = mAdapter.getHeaders();
            if (headers != null) {
                int i = 0;
                while (i < headers.size()) {
                    View header = headers.get(i);
                    if (header == null || header.getId() != id) {
                        i++;
                    } else {
                        return header;
                    }
                }
            }
        }
        return null;
    }

    private void setAdHeaderView(ArrayList<DocServiceBannerInfo> bannerList) {
        View adView = getAdView();
        // Banners are pushed only while the banner header is still in the adapter and the banner
        // fragment was found. BannerFragment.updateBanners also ignores the call when it has no
        // view.
        if (adView != null && mBannerFragment != null) {
            mBannerFragment.updateBanners(bannerList);
        }
    }

    private View getHotTagsGroup() {
        return getHeadViewById(AppResourceIds.IdRes2.item_hsp_hot_tags);
    }

    /**
     * Null or empty text gives null, and the caller skips it. The tag is inflated with no parent;
     * the caller adds it to the tag layout.
     */
    private View getHotWordsTag(@NonNull String hotword) {
        TextView tag = null;
        if (!TextUtils.isEmpty(hotword)) {
            tag = (TextView) LayoutInflater.from(getAppContext()).inflate(AppResourceIds.LayoutRes2.item_find_hsp_tag, null);
            tag.setText(hotword);
        }
        return tag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(getResources().getDrawable(AppResourceIds.ColorIds.stroke_default));
        // Divider height is 0.5 dp converted to pixels.
        getListView().setDividerHeight(DeviceInfo.dip2px(getActivity(), 0.5f));
        View hotTagHeaderView = LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.item_hsp_hot_tags, getListView(), false);
        View adHeaderView = LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.item_hsp_banner, getListView(), false);
        // The hot-tag header is added first and the banner second. Both must be in the adapter
        // before data arrives, because initHotWords and initAd find them only through the
        // adapter's header list.
        mAdapter.addHeader(hotTagHeaderView);
        mAdapter.addHeader(adHeaderView);
        // Looked up in getFragmentManager(), the manager that holds this fragment, not in its
        // child manager.
        mBannerFragment = (BannerFragment) getFragmentManager().findFragmentById(AppResourceIds.IdRes2.doc_service_fragment_banner);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        return new FindHospitalAdapter(getActivity());
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HospitalItemClickListener(this);
    }

    final void gotoWebView(String url) {
        // A null or empty url does nothing. Otherwise CommonWebViewActivity40 is opened with the
        // url and the auto-set-title flag set to true.
        if (!TextUtils.isEmpty(url)) {
            NV.o(getActivity(), CommonWebViewActivity40.class, "z5", url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
        }
    }
}
