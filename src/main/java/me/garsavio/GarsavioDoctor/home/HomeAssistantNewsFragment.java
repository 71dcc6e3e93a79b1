/*
 * Shows a list of health news rows under a title bar, in the general assistant style or, when the
 * menstruate flag is set, with another title, row layout and a channel link. Callers create it
 * through newInstance or set the flag and channel id with setArgs, then push data with
 * updateFragment. The data is kept in mHealthNewsInfo so that onViewCreated can draw data that
 * arrived before the views were bound. The Activity used to inflate rows and load images comes
 * from newInstance, or from onAttach if newInstance gave none.
 */
package me.garsavio.GarsavioDoctor.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 医助的健康资讯
 */
@ContentView(idStr = "doc_home_news_layout")
public class HomeAssistantNewsFragment extends CYDoctorFragment {
    @ViewBinding(idStr = "home_news_navigation_bar")
    protected View mTitleLayout;
    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mTitleTextView;
    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mHomeMore;
    @ViewBinding(idStr = "home_news_list")
    protected LinearLayout mNewsList;
    /**
     * Used to inflate rows and load images; a value from newInstance takes precedence over the one
     * passed to onAttach.
     */
    private Activity mAct;
    private MainPageInfo.HealthNewsInfo mHealthNewsInfo;
    private static String ARG_IS_FROM_MENSTRUATE = "ARG_IS_FROM_MENSTRUATE";
    boolean isFromMenstruateHelper = false;
    /**
     * While this stays empty, menstruate mode installs no channel listener on the title bar.
     */
    String newsChannelId = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Bundle args = getArguments();
            // When arguments exist, this overwrites any flag given earlier through setArgs.
            if (args != null) {
                isFromMenstruateHelper = args.getBoolean(ARG_IS_FROM_MENSTRUATE, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitleTextView.setText(R.string.home_assistant_news);
        if (isFromMenstruateHelper) {
            mTitleTextView.setText(R.string.menstruate_news_title);
        }
        mHomeMore.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.gray_right_arrow), null, null, null);
        mHomeMore.setCompoundDrawablePadding(0);
        // This default listener may be replaced in updateFragment by a channel listener, in
        // menstruate mode with a channel id.
        mHomeMore.setOnClickListener(new NewsMoreClickListener(this));
        // Draws data that came in before the views were bound; when none was stored, the list
        // stays as inflated.
        updateFragment(mHealthNewsInfo);
    }


    public static HomeAssistantNewsFragment newInstance(
            boolean isFromMenstruate, Activity act) {
        HomeAssistantNewsFragment fragment = new HomeAssistantNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FROM_MENSTRUATE, isFromMenstruate);
        fragment.setArguments(args);

        fragment.setAct(act);
        return fragment;
    }

    /**
     * An empty channel id keeps the previous value rather than clearing it. The flag set here is
     * overwritten in onViewCreated if the fragment has arguments.
     */
    public void setArgs(boolean isFromMenstruateHelper, @NonNull String newsChannelId) {
        this.isFromMenstruateHelper = isFromMenstruateHelper;
        if (!TextUtils.isEmpty(newsChannelId)) {
            this.newsChannelId = newsChannelId;
        }
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Only fills the Activity when newInstance did not supply one.
        if (mAct == null) {
            setAct(act);
        }
    }

    public void setAct(Activity act) {
        mAct = act;
    }

    public Activity getAct() {
        return mAct;
    }

    /**
     * Always stores info, even when it cannot render yet, so onViewCreated can draw it later. It
     * draws only when the fragment is added, its views are bound and an Activity is known, and each call clears the
     * existing rows first.
     */
    public void updateFragment(MainPageInfo.HealthNewsInfo info) {
        mHealthNewsInfo = info;
        if (mHealthNewsInfo != null && getAct() != null && isAdded() && mNewsList != null) {
            mNewsList.removeAllViews();
            final LayoutInflater inflater = getAct().getLayoutInflater();
            for (int i = 0; i < info.newsDetailList.size(); i++) {
                final MainPageInfo.NewsDetailItem detail =
                        info.newsDetailList.get(i);
                View view = null;
                // The menstruate row is inflated against mNewsList so its root layout params
                // apply; the other row is inflated with no parent, so its root layout attributes
                // are not applied.
                if(isFromMenstruateHelper) {
                    view = inflater.inflate(R.layout.cell_menstruate_news_item, mNewsList, false);
                } else {
                    view = inflater.inflate(R.layout.doc_home_news_item, null);
                }
                // The last row hides its split line, so three rows show two separators.
                if (i == info.newsDetailList.size() - 1) {
                    view.findViewById(R.id.split_line).setVisibility(View.GONE);
                }
                WebImageView picture = (WebImageView) view.findViewById(R.id.news_img);
                TextView title = (TextView) view.findViewById(R.id.news_title);
                TextView source = (TextView) view.findViewById(R.id.news_type);
                TextView read = (TextView) view.findViewById(R.id.news_read_num);
                final View tag = view.findViewById(R.id.main_page_tv_hot_news);

                picture.setImageURL(detail.imgUrl, getAct());
                title.setText(detail.title);
                source.setText(detail.typeDesc);
                // Rows of type "post" show the hot tag and a comment count; any other type hides
                // the tag and shows a read count.
                if (TextUtils.equals(detail.type, "post")) {
                    tag.setVisibility(View.VISIBLE);
                } else {
                    tag.setVisibility(View.GONE);
                }

                // The praise text appears only for a positive favorNum and is joined to the count
                // with two spaces. For example, favorNum 3 gives the praise string, two spaces,
                // then the count string; favorNum 0 gives only the count string.
                String praiseView = "";
                if (detail.favorNum > 0) {
                    String prefix = getString(R.string.assistant_news_praise_num,
                            Integer.valueOf(detail.favorNum));
                    praiseView = prefix + "  ";
                }
                if (TextUtils.equals(detail.type, "post")) {
                    String prefix = getString(R.string.assistant_news_comment_num, Integer.valueOf(detail.viewTimes));
                    read.setText(praiseView + prefix);
                } else {
                    String prefix = getString(R.string.assistant_news_read_num, Integer.valueOf(detail.viewTimes));
                    read.setText(praiseView + prefix);
                }
                // The position given to the listener is 1-based: the first row gets 1.
                view.setOnClickListener(new NewsItemClickListener(this, detail, i + 1));
                mNewsList.addView(view);
            }

            // The channel listener replaces the default one on the 'more' button and is also put
            // on the whole title bar. This happens only once data has been drawn.
            if(isFromMenstruateHelper) {
                if (!TextUtils.isEmpty(newsChannelId)) {
                    final NewsChannelClickListener listener =
                            new NewsChannelClickListener(this);
                    mHomeMore.setOnClickListener(listener);
                    mTitleLayout.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric input instead of throwing; for example, "12" gives
     * 12 and "abc" gives 0.
     */
    final int parseInt(String value) {
        int ret = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                ret = Integer.parseInt(value);
            } catch (Exception ignored) {
            }
        }
        return ret;
    }
}
