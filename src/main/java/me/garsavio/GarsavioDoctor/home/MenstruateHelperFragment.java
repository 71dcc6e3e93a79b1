/*
 * Menstruation-tracking card on the home page that starts hidden and is driven by update. With
 * base info, it fills a four-stage timeline, marks today's stage and shows the days until the next
 * period and the pregnancy rate. Without base info, it shows a register area, and on version 8.1.3
 * it launches ChoosePeriodActivity once, tracked by a preference flag. Clicks on the register and
 * content areas pass ChoosePeriodActivity and CalendarActivity to NV.o.
 */
package me.garsavio.GarsavioDoctor.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.ChoosePeriodActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;

@ContentView(id = R.layout.fragment_menstruate_helper)
public class MenstruateHelperFragment extends CYDoctorNetworkFragment {

    /**
     * Type values that setTimeline matches against each prediction, by position in the list.
     */
    private final String TYPE_SAFE = "safe";
    private final String TYPE_DANGER = "danger";
    private final String TYPE_MENSTRUATE = "menstruate";
    /**
     * Preference key. Once it is true, the automatic upgrade prompt below is never launched again.
     */
    private final String SP_FIRST_UPGRADE = "menstruate_first_upgrade_showed";

    private final boolean DEBUG_API = false;
    /**
     * Only an exact version-name match gets the automatic prompt, so "8.1.4" never does.
     */
    private final String ADDED_VERSION = "8.1.3";

    @ViewBinding(id = R.id.regist_layout)
    protected ViewGroup mRegistLayout;

    @ViewBinding(id = R.id.sub_title)
    protected TextView mNextPeriodView;
    @ViewBinding(id = R.id.menstruate_pregnancy_rate)
    protected TextView mPregnancyRateView;

    @ViewBinding(id = R.id.content)
    protected ViewGroup mContentLayout;
    @ViewBinding(id = R.id.timeline_at_1)
    protected TextView mTimelineTVAt1;
    @ViewBinding(id = R.id.timeline_at_2)
    protected TextView mTimelineTVAt2;
    @ViewBinding(id = R.id.timeline_at_3)
    protected TextView mTimelineTVAt3;

    @ViewBinding(id = R.id.timeline_title_at_1)
    protected TextView mTimelineTitleAt1TV;
    @ViewBinding(id = R.id.timeline_title_at_2)
    protected TextView mTimelineTitleAt2TV;
    @ViewBinding(id = R.id.timeline_title_at_3)
    protected TextView mTimelineTitleAt3TV;
    @ViewBinding(id = R.id.timeline_title_at_4)
    protected TextView mTimelineTitleAt4TV;

    @ViewBinding(id = R.id.indicator_at_1)
    protected View mIndicatorViewAt1;
    @ViewBinding(id = R.id.indicator_at_2)
    protected View mIndicatorViewAt2;
    @ViewBinding(id = R.id.indicator_at_3)
    protected View mIndicatorViewAt3;
    @ViewBinding(id = R.id.indicator_at_4)
    protected View mIndicatorViewAt4;

    /**
     * Four indicator views, built in initIndicators and indexed by today's stage, 0 to 3.
     */
    private View[] mIndicators;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card is hidden at creation and stays invisible until update supplies data with
        // isShow set.
        init();
    }

    @ClickResponder(id = R.id.regist_layout)
    public void regist(View clickView) {
        NV.o(this, ChoosePeriodActivity.class);
    }

    @ClickResponder(id = R.id.content)
    public void more(View clickView) {
        NV.o(this, CalendarActivity.class);
    }

    /**
     * A null argument hides the card without touching the upgrade flag.
     */
    public void update(@Nullable MainPageInfo.Menstruate menstruateInfo) {
        if (menstruateInfo == null) {
            hide();
            return;
        }

        // Setting the flag here means the automatic prompt is suppressed for good, even if a later
        // update shows the card without base info.
        if (!menstruateInfo.isShow) {
            PreferenceUtils.set(getAppContext(), SP_FIRST_UPGRADE, true);
            hide();
            return;
        }

        show();

        if (menstruateInfo.hasBaseInfo) { // 有基本信息，正常展示
            mContentLayout.setVisibility(View.VISIBLE);
            mRegistLayout.setVisibility(View.GONE);

            // todayIdx is a string. A non-numeric or null value, e.g. "abc", throws, hides the
            // whole card and skips the timeline and texts.
            int index = -1;
            try {
                index = Integer.valueOf(menstruateInfo.todayIdx);
            } catch (Exception e) {
                e.printStackTrace();
                hide();
                return;
            }

            setTimeline(menstruateInfo);
            setIndicator(index);

            PreferenceUtils.set(getAppContext(), SP_FIRST_UPGRADE, true); // 如果展示了预测信息，则标记升级已展示
            // Appends the day unit, so 5 shows as "5天".
            mNextPeriodView.setText(menstruateInfo.nextMenstruateDays + "天");
            mPregnancyRateView.setText(menstruateInfo.pregnancyRate);

        } else { // 没有基础信息，需要首次补充基础信息
            String versionName = AppUtils.getVersionName(GarsavioApp.getAppContext());
            mContentLayout.setVisibility(View.GONE);
            mRegistLayout.setVisibility(View.VISIBLE);
            if (ADDED_VERSION.equals(versionName)) {
                if (!PreferenceUtils.get(getAppContext(), SP_FIRST_UPGRADE, false)) { // 在8.1.3版本上没有展示过补充信息页
                    PreferenceUtils.set(getAppContext(), SP_FIRST_UPGRADE, true);
                    // The flag is set before the launch, so a repeated update does not launch the
                    // activity again.
                    NV.o(getActivity(), ChoosePeriodActivity.class, "ARG_MENSTRUATE_FIRST_UPGRADE", true);
                }
            }
        }
    }

    /**
     * Expects the predictions in the order menstruate, safe, danger, safe. Entry i sets title slot
     * i+1, and entries 1 to 3 also set start date slot i. A mismatched or fifth entry hides the
     * card, but the loop continues, so matching entries are still written.
     */
    private void setTimeline(@NonNull MainPageInfo.Menstruate menstruateInfo) {
        String timelineTVAt1 = null;
        String timelineTVAt2 = null;
        String timelineTVAt3 = null;

        String timelineTitleAt1TV = null;
        String timelineTitleAt2TV = null;
        String timelineTitleAt3TV = null;
        String timelineTitleAt4TV = null;

        for (int i = 0; i < menstruateInfo.predictionList.size(); i++) {
            MainPageInfo.MenstruatePrediction planInfo = menstruateInfo.predictionList.get(i);
            if (i == 0 && TYPE_MENSTRUATE.equals(planInfo.type)) {
                timelineTitleAt1TV = planInfo.title;
            } else if (i == 1 && TYPE_SAFE.equals(planInfo.type)) {
                timelineTitleAt2TV = planInfo.title;
                timelineTVAt1 = planInfo.start;
            } else if (i == 2 && TYPE_DANGER.equals(planInfo.type)) {
                timelineTitleAt3TV = planInfo.title;
                timelineTVAt2 = planInfo.start;
            } else if (i == 3 && TYPE_SAFE.equals(planInfo.type)) {
                timelineTitleAt4TV = planInfo.title;
                timelineTVAt3 = planInfo.start;
            } else {
                menstruateInfo.toString();
                hide();
            }
        }

        // Null slots keep whatever text the view already holds.
        setTimelineTV(timelineTVAt1, timelineTVAt2, timelineTVAt3);
        setTimelineTitleTV(timelineTitleAt1TV, timelineTitleAt2TV, timelineTitleAt3TV, timelineTitleAt4TV);
    }

    private void init() {
        hide();
    }

    private void setTimelineTV(@Nullable String at1, @Nullable String at2, @Nullable String at3) {
        if (at1 != null) {
            mTimelineTVAt1.setText(at1);
        }

        if (at2 != null) {
            mTimelineTVAt2.setText(at2);
        }

        if (at3 != null) {
            mTimelineTVAt3.setText(at3);
        }
    }

    private void setTimelineTitleTV(@Nullable String at1, @Nullable String at2, @Nullable String at3, @Nullable String at4) {
        if (at1 != null) {
            mTimelineTitleAt1TV.setText(at1);
        }

        if (at2 != null) {
            mTimelineTitleAt2TV.setText(at2);
        }

        if (at3 != null) {
            mTimelineTitleAt3TV.setText(at3);
        }

        if (at4 != null) {
            mTimelineTitleAt4TV.setText(at4);
        }
    }

    /**
     * @param index: 0 月经期 1 安全期 2 排卵期 3 安全期
     * */
    private void setIndicator(int index) {
        // Every indicator is hidden first so that at most one shows; an index such as 4 or -1
        // leaves all four hidden.
        initIndicators();
        if (index < 0 || index > 3) {
            return;
        }
        mIndicators[index].setVisibility(View.VISIBLE);
    }

    /**
     * The array is rebuilt when it is missing or holds any null view, then every indicator is set
     * INVISIBLE.
     */
    private void initIndicators() {
        if (!ensureIndicators()) {
            mIndicators = new View[4];
            mIndicators[0] = mIndicatorViewAt1;
            mIndicators[1] = mIndicatorViewAt2;
            mIndicators[2] = mIndicatorViewAt3;
            mIndicators[3] = mIndicatorViewAt4;
        }

        for (View indicator :
                mIndicators) {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true only when the array exists and none of its entries is null.
     */
    private boolean ensureIndicators() {
        if (mIndicators == null) {
            return false;
        }
        for (View indicator : mIndicators) {
            if (indicator == null) {
                return false;
            }
        }
        return true;
    }
}
