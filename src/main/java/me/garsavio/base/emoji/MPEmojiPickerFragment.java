/*
 * Shows an emoji picker as paged grids with indicator dots, added to and removed from a container
 * in response to EventBus events. init builds the fragment, registers it on the bus and loads the
 * emoji data. Nothing appears until an InputTypeEvent for Emoji with isChecked adds it, and any
 * other InputTypeEvent or a CloseMoreEvent removes it. initView builds one seven-column grid per
 * page list from EmojiManager, adds dots when there are two or more pages, and wires the pager.
 * The listener classes share mCurrentPage and mFaceAdapters: the pager listener updates the page,
 * and the click listener reads both.
 */
package me.garsavio.base.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.base.R;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment.InputTypeEvent;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 表情选择器
 *
 */
@ContentView(idStr = "fragment_mp_emoji_picker")
public class MPEmojiPickerFragment extends G7Fragment {

    // 它们标识了不同应用板块使用表情的事件
    public static final String from_type_for_normal = "from_normal";
    public static final String from_type_for_personal_doctor = "from_personal_doctor";
    /**
     * Static, so it is shared by every instance. Only the four-argument init sets it, and the
     * value stays for later three-argument calls.
     */
    static String mFromType = from_type_for_normal;

    /**
     * Fragment的容器id，参考 ({@link FragmentManager#beginTransaction()}
     */
    @IdRes
    private int mContainerId;
    /**
     * Set only by init and used by show and hide to add or remove this fragment.
     */
    private FragmentManager mFragmentManager;
    private List<List<EmojiItem>> mEmojis;
    /**
     * Indexed by page, in the same order as mPageViews, so the click listener can resolve a tap by
     * page number.
     */
    List<EmojiGridAdapter> mFaceAdapters;
    EventBus mEventBus;
    Context mContext;
    /**
     * Written by EmojiPageChangeListener during scrolling.
     */
    int mCurrentPage = 0;
    private ArrayList<View> mPageViews;
    /**
     * Stays null when there are fewer than two pages, which drawIndicator tolerates through
     * isListEmpty.
     */
    private ArrayList<ImageView> mPageIndicators;

    //-------------------------------------------------------------------------------
    // View
    //-------------------------------------------------------------------------------

    @ViewBinding(idStr = "mp_emoji_ll_main")
    protected LinearLayout mLlMain;
    @ViewBinding(idStr = "mp_emoji_vp_container")
    protected ViewPager mVpContainer;
    @ViewBinding(idStr = "mp_emoji_ll_indicator")
    protected LinearLayout mLlIndicator;

    //-------------------------------------------------------------------------------
    // Static Method
    //-------------------------------------------------------------------------------

    public static void init(FragmentManager fragmentManager, int containerId, @NonNull EventBus eventBus,
                            String fromType) {
        // The source type must be stored before delegating, because the three-argument init leaves
        // it unchanged.
        mFromType = fromType;
        init(fragmentManager, containerId, eventBus);
    }

    public static void init(FragmentManager fragmentManager, int containerId, @NonNull EventBus eventBus) {
        // The fragment is not returned. After init it is reachable only through its event bus
        // registration, which is how show and hide are reached.
        MPEmojiPickerFragment fragment = new MPEmojiPickerFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;

        fragment.mEventBus = eventBus;
        // Registration routes CloseMoreEvent and InputTypeEvent to the onEventMainThread methods
        // below.
        eventBus.register(fragment);

        // Loading the emoji data here lets initPagerViews read the page lists once the view is
        // created.
        EmojiManager.getInstance().initEmojiData();
    }

    //-------------------------------------------------------------------------------
    // Lifecycle
    //-------------------------------------------------------------------------------

    @Override
    protected void initView(View v) {
        super.initView(v);

        this.mContext = getAppContext();

        initPagerViews();

        initPagerIndicator();

        // The adapter is set only after initPagerViews has filled mPageViews.
        mVpContainer.setAdapter(new EmojiPagerAdapter(mPageViews));
        mVpContainer.setOnPageChangeListener(new EmojiPageChangeListener(this));
        mLlMain.requestFocus();
    }

    public void drawIndicator(int page) {
        // Highlights only the dot matching page. With three dots and page 1, dot 1 turns green and
        // dots 0 and 2 turn gray.
        if (!TextFormatUtils.isListEmpty(mPageIndicators)) {
            for (int i = 0; i < mPageIndicators.size(); i++) {
                if (page == i) {
                    mPageIndicators.get(i).setBackgroundResource(R.drawable.point_green);
                } else {
                    mPageIndicators.get(i).setBackgroundResource(R.drawable.point_gray);
                }
            }
        }
    }

    //-------------------------------------------------------------------------------
    // Private Method
    //-------------------------------------------------------------------------------

    private void initPagerViews() {
        // 获取图片列表数据
        mPageViews = new ArrayList<>();
        mEmojis = EmojiManager.getInstance().getEmojiPageLists();
        mFaceAdapters = new ArrayList<>();
        // One grid per page list, so an empty page list leaves the pager with no pages.
        int pageTotal = mEmojis.size();

        for (int i = 0; i < pageTotal; i++) {
            final GridView gridView = new GridView(mContext);
            EmojiGridAdapter adapter = new EmojiGridAdapter(mContext, mEmojis.get(i));
            gridView.setAdapter(adapter);
            mFaceAdapters.add(adapter);
            // Each grid gets its own listener, but all of them resolve taps through this
            // fragment's current page.
            gridView.setOnItemClickListener(new EmojiItemClickListener(this));
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // A transparent cache color hint and selector keep scrolling and pressed states
            // from painting over the transparent background.
            gridView.setCacheColorHint(Color.TRANSPARENT);
            // Adds 10dp of padding above and below the rows.
            gridView.setPadding(0, AppUtils.dpToPx(mContext,10), 0, AppUtils.dpToPx(mContext,10));
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            gridView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            mPageViews.add(gridView);
        }
    }

    /**
     * Dots are created only for two or more pages, one per page view, and added to mLlIndicator in
     * page order.
     */
    private void initPagerIndicator() {
       // Page原点
        if (mPageViews.size() >= 2) {
             // 图片ImageView数组
            mPageIndicators = new ArrayList<>();
            // 逐个循环，设置原点的参数
            for (int i = 0; i < mPageViews.size(); i++) {
                ImageView imageview = new ImageView(mContext);
                imageview.setBackgroundResource(R.drawable.point_gray);

                // 1.创建一个线性布局参数对象
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                // Each dot is 6dp square with 5dp on both sides, so consecutive dots are 16dp
                // apart.
                layoutParams.leftMargin = AppUtils.dpToPx(getAppContext(),5);
                layoutParams.rightMargin = AppUtils.dpToPx(getAppContext(),5);
                layoutParams.width = AppUtils.dpToPx(getAppContext(),6);
                layoutParams.height = AppUtils.dpToPx(getAppContext(),6);

                 // 2.添加到原点的线性布局
                mLlIndicator.addView(imageview, layoutParams);

                 // 初始化第一个原点的背景
                if (i == 0) {
                    // The first dot starts green because the pager opens on page 0.
                    imageview.setBackgroundResource(R.drawable.point_green);
                }

                mPageIndicators.add(imageview);
            }
        }
    }

    /**
     * The isAdded check keeps repeated show events from adding the fragment twice.
     * commitAllowingStateLoss lets the transaction run even after the host's state has been saved.
     */
    private void show() {
        if (!isAdded()) {
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
        // mLlMain is bound only once the view is created; before that, initView requests focus.
        if (mLlMain != null) {
            mLlMain.requestFocus();
        }
    }

    /**
     * Does nothing when the fragment is not added, so repeated close events are harmless.
     */
    private void hide() {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * The fragment is added under its class's simple name.
     */
    private String getTagName() {
        return MPEmojiPickerFragment.class.getSimpleName();
    }

    //-------------------------------------------------------------------------------
    // Event Method
    //-------------------------------------------------------------------------------

    public void onEventMainThread(CloseMoreEvent event) {
        hide();
    }

    public void onEventMainThread(InputTypeEvent event) {
        // Only a checked Emoji event shows the picker. An unchecked Emoji event or any other input
        // type hides it.
        if (event.type == InputTypeEvent.InputType.Emoji && event.isChecked) {
            show();
        } else {
            hide();
        }
    }

    //-------------------------------------------------------------------------------
    // Inner Class
    //-------------------------------------------------------------------------------

    public static final class EmojiClickEvent {
        /**
         * The emoji that was tapped, set by EmojiItemClickListener before posting.
         */
        public EmojiItem EmojiIcon;
    }
}
