/*
 * Emoji picker panel that its creator never attaches directly. init builds the instance, registers
 * it on the given EventBus and loads emoji data. The fragment then adds itself to, or removes
 * itself from, the given container as input-type or hide events arrive. Once its view exists,
 * initView builds one seven-column grid per emoji page, gives them to a ViewPager and adds a row
 * of dots whose green highlight drawIndicator moves.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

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
import me.garsavio.base.emoji.EmojiGridAdapter;
import me.garsavio.base.emoji.EmojiItem;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.emoji.EmojiPagerAdapter;
import me.garsavio.askdoc.DoctorService.ListUtils;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_mp_emoji_picker")
public class MPEmojiPickerFragment extends G7Fragment {

    @ViewBinding(idStr = "mp_emoji_ll_main")
    protected LinearLayout mLlMain;
    @ViewBinding(idStr = "mp_emoji_vp_container")
    protected ViewPager mVpContainer;
    @ViewBinding(idStr = "mp_emoji_ll_indicator")
    protected LinearLayout mLlIndicator;

    /*from fragment for input*/
    static String mFromType = MPEmojiPickerFragment.from_type_for_normal;
    public final static String from_type_for_normal = "from_normal";
    public final static String from_type_for_personal_doctor = "from_personal_doctor";

    public final static class EmojiIconHolder {
        public EmojiItem EmojiIcon;
    }

    /**
     * mFromType is static, so the value set here persists for every later picker. This includes
     * pickers made by the three-argument init, which leaves it unchanged.
     */
    public static void init(FragmentManager fm, int containerId, @NonNull EventBus main, String fromType) {
        mFromType = fromType;
        init(fm, containerId, main);
    }

    /**
     * The new instance is kept only by the bus registration, and it is not attached here. It first
     * appears when show runs in response to a checked Emoji InputTypeEvent.
     */
    public static void init(FragmentManager fm, int containerId, @NonNull EventBus main) {
        MPEmojiPickerFragment fragment = new MPEmojiPickerFragment();
        fragment.mFragmentManager = fm;
        fragment.mContainerId = containerId;
        fragment.mEventBus = main;
        main.register(fragment);
        // Loads the data that initPagerViews later reads through getEmojiPageLists when the view
        // is created, so it must happen before the fragment is shown.
        EmojiManager.getInstance().initEmojiData();
    }

    int mCurrentPage = 0;
    private List<List<EmojiItem>> mEmojis;
    List<EmojiGridAdapter> mFaceAdapters;
    private ArrayList<View> mPageViews;
    private ArrayList<ImageView> mPageIndicators;
    Context mContext;
    private FragmentManager mFragmentManager;
    @IdRes
    private int mContainerId;
    EventBus mEventBus;

    @Override
    protected void initView(View root) {
        super.initView(root);

        // initPagerViews must run before initPagerIndicator, which sizes the dot row from
        // mPageViews, and before the adapter is built from that same list.
        mContext = getAppContext();
        initPagerViews();
        initPagerIndicator();

        mVpContainer.setAdapter(new EmojiPagerAdapter(mPageViews));
        mVpContainer.setOnPageChangeListener(new PagerChangeListener(this));
        mLlMain.requestFocus();
    }

    /**
     * Sets the dot at activePos to green and every other dot to gray. An activePos outside 0 to
     * size-1 leaves all dots gray. Nothing is drawn when ListUtils reports the list empty.
     */
    public void drawIndicator(int activePos) {
        if (!ListUtils.isListEmpty(mPageIndicators)) {
            for (int i = 0; i < mPageIndicators.size(); i++) {
                if (activePos == i) {
                    mPageIndicators.get(i).setBackgroundResource(R.drawable.point_green);
                } else {
                    mPageIndicators.get(i).setBackgroundResource(R.drawable.point_gray);
                }
            }
        }
    }

    private void initPagerViews() {
        mPageViews = new ArrayList<>();

        // Each inner list becomes one grid page. An empty outer list produces a pager with no
        // pages and no dots.
        mEmojis = EmojiManager.getInstance().getEmojiPageLists();

        mFaceAdapters = new ArrayList<>();
        for (int i = 0; i < mEmojis.size(); i++) {
            GridView gridview = new GridView(mContext);
            EmojiGridAdapter adapter = new EmojiGridAdapter(mContext, mEmojis.get(i));
            gridview.setAdapter(adapter);
            mFaceAdapters.add(adapter);
            gridview.setOnItemClickListener(new EmojiItemClickListener(this));
            // Seven columns per row. With STRETCH_COLUMN_WIDTH, the spare width is shared among
            // the columns after the 1px spacing.
            gridview.setNumColumns(7);
            gridview.setBackgroundColor(Color.TRANSPARENT);
            gridview.setHorizontalSpacing(1);
            gridview.setVerticalSpacing(1);
            gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridview.setCacheColorHint(0);
            // 10dp of top and bottom padding, converted to pixels for the screen's density.
            gridview.setPadding(0, ScreenUtils.dpToPx(mContext, 10.0f), 0, ScreenUtils.dpToPx(mContext, 10.0f));
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridview.setGravity(Gravity.CENTER);
            mPageViews.add(gridview);
        }
    }

    private void initPagerIndicator() {
        // A single page gets no dots, and mPageIndicators then stays null.
        if (mPageViews.size() >= 2) {
            mPageIndicators = new ArrayList<>();
            for (int i = 0; i < mPageViews.size(); i++) {
                ImageView pagerIndicator = new ImageView(mContext);
                pagerIndicator.setBackgroundResource(R.drawable.point_gray);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = ScreenUtils.dpToPx(getAppContext(), 5.0f);
                params.rightMargin = ScreenUtils.dpToPx(getAppContext(), 5.0f);
                params.width = ScreenUtils.dpToPx(getAppContext(), 6.0f);
                params.height = ScreenUtils.dpToPx(getAppContext(), 6.0f);
                mLlIndicator.addView(pagerIndicator, params);
                // The first dot starts green to match the pager's initial page 0 and mCurrentPage.
                if (i == 0) {
                    pagerIndicator.setBackgroundResource(R.drawable.point_green);
                }
                mPageIndicators.add(pagerIndicator);
            }
        }
    }

    private void show() {
        if (!isAdded()) {
            // Added under the class's simple name as its tag. commitAllowingStateLoss lets the add
            // go through even after the host's state has been saved, and the change is then lost
            // if that state is restored.
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
        // Moving focus here takes it from the text field while the picker is shown; before the
        // view is created, initView does it.
        if (mLlMain != null) {
            mLlMain.requestFocus();//let editText lost focus
        }
    }

    private void hide() {
        // The isAdded check means repeated hide events do nothing once the picker is already
        // removed.
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private String getTagName() {
        return MPEmojiPickerFragment.class.getSimpleName();
    }

    public void onEventMainThread(EmojiPickerHideEvent e) {
        hide();
    }

    /**
     * Any input-type event other than a checked Emoji one hides the picker. Switching to another
     * input mode, or unchecking emoji, therefore closes it.
     */
    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent event) {
        if (event.type == BaseInputBarFragment.InputTypeEvent.InputType.Emoji && event.isChecked) {
            show();
        } else {
            hide();
        }
    }
}
