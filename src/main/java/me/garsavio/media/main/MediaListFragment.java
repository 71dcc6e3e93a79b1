/*
 * Shows one media channel as a list of rows loaded by MediaListModel, with a header above them. In
 * hot mode the header is an auto-scrolling banner pager with page dots; in normal mode it is one
 * banner plus a community block listing recent posts. initView registers the row holders, inflates
 * the header layout that isHot selects, attaches the adapter and starts the load. Each renderData
 * then refreshes the header, creating its holder on first use. onResume and onPause start and stop
 * the pager's auto-scroll, and taps on live rows open the live screen.
 */
package me.garsavio.media.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.live.LiveNavigator;
import me.garsavio.live.model.LiveItem;
import me.garsavio.live.view.LiveItemViewHolder;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.main.viewholder.AmateurCellViewHolder;
import me.garsavio.media.main.viewholder.BannerViewHolder;
import me.garsavio.media.main.viewholder.HotNewsAdViewHolder;
import me.garsavio.media.main.viewholder.HotNewsViewHolder;
import me.garsavio.media.main.viewholder.MultiTopicItemHolder;
import me.garsavio.media.main.viewholder.NewsAdViewHolder;
import me.garsavio.media.main.viewholder.NewsViewHolder;
import me.garsavio.media.main.viewholder.PostViewHolder;
import me.garsavio.media.main.viewholder.SpecialViewHolder;
import me.garsavio.media.main.viewholder.TopicItemViewHolder;
import me.garsavio.media.main.viewholder.VideoSegmentItemHolder;
import me.garsavio.media.model.MediaListModel;
import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.media.model.data.CommunityInfo;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.media.model.data.NewsAdItem;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.widget.widget.CYAutoScrollViewPager;
import me.garsavio.widget.widget.GuideDotView;

public class MediaListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener {
    /**
     * Filled by MediaListFragment$$Processor from the fragment's extras, along with the next three
     * fields. A key that is absent leaves the initializer value in place.
     */
    @IntentArgs(key = "h3")
    public String mChannelId;
    @IntentArgs(key = "h4")
    public String mChannelName = "未知频道";
    @IntentArgs(key = "has_divide")
    public boolean mHasDivide = true;
    @IntentArgs(key = "is_hot")
    protected boolean isHot = false;
    /**
     * Set only in hot mode, and only by the first renderData, so it stays null before data arrives
     * and for the whole life of a normal-mode fragment.
     */
    HotHeaderViewHolder mHotHolder;
    HeaderPagerAdapter mHeaderPagerAdapter;
    private MediaListModel mMediaListModel;
    private View mHeaderView;
    private NormalHeaderViewHolder mNormalHolder;

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers normal mode and a resume that comes before the first render.
        // Auto-scroll restarts only when the pager reports cycle mode.
        if (mHotHolder != null) {
            if (mHotHolder.viewPager.isCycle()) {
                mHotHolder.viewPager.startAutoScroll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHotHolder != null) {
            mHotHolder.viewPager.stopAutoScroll();
        }
    }

    @Override
    protected void initView(View container) {
        super.initView(container);

        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // All eight keyed holders share the MediaItem class, so the key from
        // MediaHolderKeyGenerator is what tells them apart. The keys must match the strings passed
        // to addHolder below.
        adapter.setHolderKeyGenerator(new MediaHolderKeyGenerator(this));
        Class newsHolderClass = (isHot) ? HotNewsViewHolder.class : NewsViewHolder.class;
        adapter.addHolder("news", MediaItem.class, newsHolderClass);
        adapter.addHolder("post", MediaItem.class, PostViewHolder.class);
        adapter.addHolder("amateur", MediaItem.class, AmateurCellViewHolder.class);
        adapter.addHolder("topic", MediaItem.class, TopicItemViewHolder.class);
        adapter.addHolder("topic_4", MediaItem.class, MultiTopicItemHolder.class);
        adapter.addHolder("video_segment", MediaItem.class, VideoSegmentItemHolder.class);
        adapter.addHolder("special", MediaItem.class, SpecialViewHolder.class);
        adapter.addHolder("ad_banner", MediaItem.class, BannerViewHolder.class);
        adapter.setHolderForObject(LiveItem.class, LiveItemViewHolder.class);
        Class newsAdHolderClass = (isHot) ? HotNewsAdViewHolder.class : NewsAdViewHolder.class;
        // The two arrays are parallel: the ad holder receives one extra constructor argument of
        // type NewsAdViewHolder.OnNoAdListener, filled with a NewsAdNoAdListener bound to this
        // fragment. Hot mode keeps this argument type even though it swaps in HotNewsAdViewHolder.
        adapter.setHolderForObject(NewsAdItem.class, newsAdHolderClass,
                new Class[]{NewsAdViewHolder.OnNoAdListener.class},
                new Object[]{new NewsAdNoAdListener(this)});

        int header_res_id = (!isHot) ? AppResources.ResLayout.header_media_list : AppResources.ResLayout.header_media_hot_list;
        // The inflated header is kept in mHeaderView because initHotHeader and updateNormalHeader
        // later bind their holders against it. It is inflated with the list view for layout params
        // only and is not attached here.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(header_res_id, getListView(), false);

        adapter.addHeader(mHeaderView);
        getListView().setHeaderDividersEnabled(false);
        getListView().setOnItemClickListener(this);

        // The cast assumes the list view's parent is a RelativeLayout; any other parent throws
        // ClassCastException. A top margin of -1 shifts the list up by one pixel.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getListView().getLayoutParams();
        lp.topMargin = -1;
        getListView().setLayoutParams(lp);

        if (!mHasDivide) {
            getListView().setDividerHeight(0);
        }
        setListAdapter(adapter);

        // The model is built only after the adapter is attached and this fragment is set as its
        // status listener, so loadData's status callbacks find the list ready to render.
        mMediaListModel = new MediaListModel(getActivity(), mChannelId, mChannelName);
        setModel(mMediaListModel);
        mMediaListModel.setOnModelStatusChangedListener(this);
        mMediaListModel.loadData();
    }

    /**
     * Acts only when the position is below the item count and the item there is a NewsAdItem; any
     * other item is left alone. The removal is posted to the list view's queue, so
     * DeleteAdItemRunnable runs in a later UI pass with the list and the item itself rather than
     * its index.
     */
    final void deleteAdItem(int neededRemovedPos) {
        List<Object> items = getModel().getDataAsList();
        if (items != null && items.size() > neededRemovedPos) {
            Object obj = items.get(neededRemovedPos);
            if (obj instanceof NewsAdItem) {
                getListView().post(new DeleteAdItemRunnable(this, items, obj));
            }
        }
    }

    @Override
    protected void renderData() {
        // The rows render first; the header is then refreshed from the same model. In hot mode
        // only the banner list is used, and in normal mode the community info is used as well.
        super.renderData();
        if (isHot) {
            updateHotHeader(mMediaListModel.getBannerList());
        } else {
            updateNormalHeader(mMediaListModel.getBannerList(), mMediaListModel.getCommunityInfo());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace engine's enter and exit calls bracket the whole handler. Items that are not
        // LiveItem fall through and do nothing here.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LiveItem) {
            LiveItem liveItem = (LiveItem) item;
            // A live room without lectureInfo opens its live detail with no lecture id, as the live tab does.
            LiveNavigator.gotoLiveActivity(getActivity(), liveItem.lectureInfo != null ? liveItem.lectureInfo.liveType : null,
                    liveItem.id, liveItem.lectureInfo != null ? liveItem.lectureInfo.id : "");
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Binds the holder through its processor and then looks up viewPager, container and dot again
     * by AppResources id, so those fields end up holding the findViewById results. The pager then
     * cycles every 2000 ms, and HotBannerPageChangeListener receives its page changes.
     */
    private void initHotHeader() {
        mHotHolder = new HotHeaderViewHolder();
        GeneralProcessor processor = (GeneralProcessor)ProcessorRegistry.adaptProcessor(HotHeaderViewHolder.class);
        processor.bindViews(mHotHolder, mHeaderView);
        mHotHolder.viewPager = (CYAutoScrollViewPager) mHeaderView.findViewById(AppResources.ResId.media_hot_list_viewpager);
        mHotHolder.container = mHeaderView.findViewById(AppResources.ResId.media_hot_list_layout);
        mHotHolder.dot = (GuideDotView) mHeaderView.findViewById(AppResources.ResId.media_hot_list_dot);
        mHeaderPagerAdapter = new HeaderPagerAdapter(getActivity());

        ImageUtils.adjustHeight(mHotHolder.viewPager, 750, 320);
        mHotHolder.viewPager.setAdapter(mHeaderPagerAdapter);
        mHotHolder.viewPager.setInterval(2000);
        mHotHolder.viewPager.setOnPageChangeListener(new HotBannerPageChangeListener(this));
    }

    private void updateHotHeader(ArrayList<BannerInfo> bannerInfoList) {
        if (mHotHolder == null) {
            initHotHeader();
        }

        // An empty or null banner list hides both the pager and the dots but keeps the adapter's
        // previous banners.
        if (bannerInfoList == null || bannerInfoList.isEmpty()) {
            mHotHolder.viewPager.setVisibility(View.GONE);
            mHotHolder.dot.setVisibility(View.GONE);
        } else {
            mHotHolder.viewPager.setVisibility(View.VISIBLE);
            mHotHolder.dot.setVisibility(View.VISIBLE);
            mHeaderPagerAdapter.setBannerInfos(bannerInfoList);
            // Example: three banners start the pager at item 1, while a single banner starts it at
            // item 0.
            mHotHolder.viewPager.setCurrentItem(bannerInfoList.size() == 1 ? 0 : 1);
            mHotHolder.viewPager.startAutoScroll();
            setDot(bannerInfoList.size());
        }
    }

    /**
     * Returns early when the fragment is detached, because getAppContext-based dp conversion needs
     * an attached fragment. One banner or fewer hides the dots.
     */
    private void setDot(int dotNum) {
        if (getActivity() == null) {
            return;
        }
        if (dotNum <= 1) {
            mHotHolder.dot.setVisibility(View.GONE);
            return;
        }
        int realPix = AppUtils.dpToPx(getAppContext(), 8);
        int realPix2 = AppUtils.dpToPx(getAppContext(), 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realPix, realPix, 1.0f);
        params.setMargins(realPix2, 0, realPix2, 0);
        mHotHolder.dot.setSelectedColor(AppResources.ResColor.A9);
        mHotHolder.dot.setUnSelectedColor(AppResources.ResColor.half_transparent_white);
        mHotHolder.dot.setVisibility(View.VISIBLE);
        mHotHolder.dot.setDotNum(dotNum);
        ViewGroup.LayoutParams layout = mHotHolder.dot.getLayoutParams();
        // Each dot is given 15 dp of width. For example, four banners make the dot view 60 dp
        // wide, converted to pixels for the current screen density.
        layout.width = AppUtils.dpToPx(getAppContext(), 15 * dotNum);
        mHotHolder.dot.setLayoutParams(layout);
        mHotHolder.dot.invalidate();
    }

    private void updateNormalHeader(ArrayList<BannerInfo> bannerInfoList, CommunityInfo communityInfo) {
        Activity activity = getActivity();
        // A detached or finishing activity skips the whole update, since Picasso and the layout
        // inflater below both use it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (mNormalHolder == null) {
            mNormalHolder = new NormalHeaderViewHolder();
            GeneralProcessor processor = (GeneralProcessor)ProcessorRegistry.adaptProcessor(NormalHeaderViewHolder.class);
            processor.bindViews(mNormalHolder, mHeaderView);
        }

        // Only the first banner is shown in normal mode. Its image tap goes to a
        // ChannelBannerClickListener that holds that BannerInfo.
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            BannerInfo bannerInfo = bannerInfoList.get(0);
            mNormalHolder.banner.setVisibility(View.VISIBLE);
            mNormalHolder.title.setText(bannerInfo.description);
            ImageUtils.adjustHeight(mNormalHolder.banner, 750, 320);
            Picasso.with(activity).load(bannerInfo.image).into(mNormalHolder.image);
            mNormalHolder.image.setOnClickListener(new ChannelBannerClickListener(this, bannerInfo));
        } else {
            mNormalHolder.banner.setVisibility(View.GONE);
        }


        // 设置社区列表
        if (communityInfo != null && !TextUtils.isEmpty(communityInfo.name)) {
            mNormalHolder.communityContainer.setVisibility(View.VISIBLE);
            mNormalHolder.communityIcon.setImageURL(communityInfo.icon, getActivity());
            mNormalHolder.communityName.setText(communityInfo.name);
            // The %d conversion requires postNum to be an integer type; any other type throws
            // IllegalFormatConversionException at runtime.
            mNormalHolder.postNum.setText(String.format("帖子%d 进入社区", communityInfo.postNum));
            mNormalHolder.communityContainer.setOnClickListener(new CommunityChannelClickListener(this, communityInfo));

            if (communityInfo.postInfo != null && communityInfo.postInfo.size() > 0) {
                PostInfo postInfo;
                int id, lastPostCount;
                LinearLayout.LayoutParams containerParams;
                // Clearing the container first stops repeated renders from piling up duplicate
                // post rows.
                mNormalHolder.postContainer.removeAllViews();
                lastPostCount = communityInfo.postInfo.size();
                for (int i = 0; i < lastPostCount; i++) {
                    postInfo = communityInfo.postInfo.get(i);
                    id = postInfo.id;
                    // Each row is inflated with no parent, so the only layout params it gets are
                    // containerParams, added below.
                    View postItemView = LayoutInflater.from(activity).inflate(AppResources.ResLayout.header_media_post_item, null);
                    TextView commentNumView = (TextView) postItemView.findViewById(AppResources.ResId.media_list_textview_comment_num);
                    commentNumView.setText(getResources().getString(AppResources.string.post_comment_num, postInfo.commentNum));
                    // The reply tap passes the row index i, which onReplyClick uses to look the
                    // post up again in communityInfo.postInfo.
                    commentNumView.setOnClickListener(new ReplyClickListener(this, communityInfo, i));
                    TextView postView = (TextView) postItemView.findViewById(AppResources.ResId.media_list_textview_post);
                    postView.setText(postInfo.title);
                    postView.setOnClickListener(new PostDetailClickListener(this, id));

                    containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    containerParams.leftMargin = (int) getResources().getDimension(AppResources.dimen.margin15);
                    mNormalHolder.postContainer.addView(postItemView, containerParams);

                    View divideLineView = LayoutInflater.from(getActivity()).inflate(AppResources.ResLayout.line_diver, null);
                    containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    containerParams.leftMargin = (int) getResources().getDimension(AppResources.dimen.margin15);
                    // Every post adds two children: its row and a divider. Dividers are indented
                    // by margin15 except the last one, which runs full width. For example, three
                    // posts give six children, with left margins of 15, 15 and 0 on the dividers.
                    if(i == lastPostCount - 1) {
                        containerParams.leftMargin = 0;
                    }
                    mNormalHolder.postContainer.addView(divideLineView, containerParams);
                }
            }
            mNormalHolder.postContainer.setVisibility(View.VISIBLE);
        } else {
            mNormalHolder.communityContainer.setVisibility(View.GONE);
            mNormalHolder.postContainer.setVisibility(View.GONE);
        }
    }

    /**
     * pos must be a valid index into communityInfo.postInfo. The post's id is passed as post_id to
     * CommunityPostDetailActivity.
     */
    protected void onReplyClick(CommunityInfo communityInfo, int pos) {
        PostInfo postInfo = communityInfo.postInfo.get(pos);
        int postId = postInfo.id;
        NV.o(getActivity(), CommunityPostDetailActivity.class, "post_id", postId);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its fragment. Its idStr
     * values are the names HotHeaderViewHolder$$Processor resolves.
     */
    public class HotHeaderViewHolder {
        @ViewBinding(idStr = "media_hot_list_viewpager")
        public CYAutoScrollViewPager viewPager;
        @ViewBinding(idStr = "media_hot_list_layout")
        public View container;
        @ViewBinding(idStr = "media_hot_list_dot")
        public GuideDotView dot;
    }

    /**
     * Its idStr values match the names NormalHeaderViewHolder$$Processor looks up, and
     * updateNormalHeader fills it once per fragment.
     */
    public class NormalHeaderViewHolder {
        @ViewBinding(idStr = "cell_media_textview_title")
        public TextView title;
        @ViewBinding(idStr = "cell_media_webimageview_image")
        public WebImageView image;
        @ViewBinding(idStr = "media_list_layout_community")
        public View communityContainer;
        @ViewBinding(idStr = "media_list_imageview_community_icon")
        public WebImageView communityIcon;
        @ViewBinding(idStr = "media_list_textview_community_name")
        public TextView communityName;
        @ViewBinding(idStr = "media_list_textview_post_num")
        public TextView postNum;
        @ViewBinding(idStr = "media_list_textview_post_container")
        public LinearLayout postContainer;
        @ViewBinding(idStr = "cell_media_banner")
        public View banner;
    }
}
