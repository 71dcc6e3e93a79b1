/*
 * Shows one lesson at a time, title and content, in a card whose right title-bar button steps to
 * the next lesson. updateFragment may be called before the view exists: it stores any non-empty
 * list and draws only once the fragment is added and has a view, and onViewCreated replays the
 * stored list. mIndex picks the lesson shown and persists across updates.
 */
package me.garsavio.GarsavioDoctor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "doc_home_lesson_layout")
public class HomeAssistantLessonFragment extends CYDoctorFragment implements View.OnClickListener {
    private ArrayList<MainPageInfo.LessonInfo> mLessonList;
    /**
     * Position of the lesson shown. onClick increments it without bound and reads it modulo the
     * list size, and updateFragment resets it to 0 when it is out of range.
     */
    private int mIndex;
    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mTitleView;
    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mMoreContent;
    @ViewBinding(idStr = "assistant_news_content")
    protected TextView mNewsContent;
    @ViewBinding(idStr = "assistant_news_title")
    protected TextView mNewsTitle;
    @ViewBinding(idStr = "assistant_news_bottom_line")
    protected View mNewsBottomLine;

    public HomeAssistantLessonFragment() {
        super();
        mIndex = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView.setText(R.string.home_assistant_lesson);
        mTitleView.setTextColor(getResources().getColor(R.color.color_ee8719));
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_lesson_left),
                null, getResources().getDrawable(R.drawable.icon_home_lesson_right), null);
        mTitleView.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10.0f));
        mMoreContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_title_refresh),
                null, null, null);

        mMoreContent.setOnClickListener(this);
        // Redraws any list that arrived before the view existed, since updateFragment only
        // stores it until then.
        this.updateFragment(this.mLessonList);
    }

    public void updateFragment(ArrayList<MainPageInfo.LessonInfo> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            this.mLessonList = arrayList;
        }
        if (this.isAdded() && this.getView() != null) {
            // An empty or null list changes nothing, so the last non-empty list stays shown.
            if (arrayList == null || arrayList.size() <= 0) {
                return;
            }

            this.mLessonList = arrayList;
            // Example: after 4 clicks on a 3-item list, mIndex is 4 and item 1 is shown (4 % 3). A
            // later 3-item update resets mIndex to 0 and shows item 0.
            if (mIndex >= mLessonList.size()) {
                mIndex = 0;
            }

            MainPageInfo.LessonInfo lessonInfo = mLessonList.get(mIndex);
            mNewsContent.setText(lessonInfo.content);
            mNewsContent.setVisibility(View.VISIBLE);
            mNewsTitle.setText(lessonInfo.title);
            mNewsTitle.setVisibility(View.VISIBLE);
            mNewsBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // mLessonList is only ever null or non-empty, since updateFragment stores only non-empty
        // lists, so the modulo never divides by zero.
        if (mLessonList != null) {
            mIndex++;
            mNewsContent.setText(this.mLessonList.get(mIndex % mLessonList.size()).content);
            mNewsTitle.setText(mLessonList.get(mIndex % mLessonList.size()).title);
        }

        EventLogger.getInstance(getAppContext()).addEvent("HomePageRobotNextClick");
        NBSEventTraceEngine.onClickEventExit();
    }
}
