/*
 * Shows the home page's tools tab, styles its title bar and handles taps on four tool tiles,
 * logging an event for each tap. The pedometer, health plan and menstruate tiles first check
 * whether the user is logged in. The menstruate tile also runs a three-step setup driven by flags
 * in the cached MainPageInfo, which refreshFragmentData must supply. Two broadcasts, one after EHR
 * creation and one after a period is chosen, set those cached flags and move the flow to its next
 * step.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.ChoosePeriodActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientProfileFirstAddActivity;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListActivity;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.EventLogger;

@ContentView(id = R.layout.fragment_home_tool)
public class HomeToolFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mTitleView;
    /**
     * Holds the last page info passed to refreshFragmentData. It stays null until then, and a null
     * value makes the menstruate tile show an error toast. The broadcast handlers also read and
     * change it.
     */
    private MainPageInfo mMainPageInfo;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleView.setText(R.string.home_tool_title);
        mTitleView.setTextColor(getResources().getColor(R.color.A11));
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_tool_left),
                null, getResources().getDrawable(R.drawable.icon_home_tool_right), null);
        // The 10 dp gap between text and icons is converted to pixels for the screen density; at
        // density 2.0 that is 20 px.
        mTitleView.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10.0f));
    }

    /**
     * Only stores the reference and redraws nothing; the data is read later, when a tile is tapped
     * or a broadcast arrives.
     */
    public void refreshFragmentData(MainPageInfo mainPageInfo) {
        mMainPageInfo = mainPageInfo;
    }

    @ClickResponder(id = R.id.home_tool_pedometer)
    protected void onPedometerClick(View view) {
        EventLogger.getInstance(getAppContext()).addEvent("HomePageCountStepClick");
        // Logged-out users get the login action plus an extra login event; logged-in users get the
        // step event and the statistics screen.
        if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            EventLogger.getInstance(getActivity()).addEvent("HomePageStepLoginClick");
        } else {
            EventLogger.getInstance(getAppContext()).addEvent("HomePageStepClick");
            NV.o(getActivity(), HealthStatisticActivity.class);
        }
    }

    @ClickResponder(id = R.id.home_tool_health_plan)
    protected void onHealthPlanClick(View view) {
        EventLogger.getInstance(getAppContext()).addEvent("HomePageHealthPlanClick");
        if (!UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_HEALTH_PLAN_LIST");
        }
    }

    @ClickResponder(id = R.id.home_tool_health_test)
    protected void onHealthTestClick(View view) {
        EventLogger.getInstance(getAppContext()).addEvent("HomePageHealthQuizClick");
        NV.o(getActivity(), HealthTestListActivity.class);
    }

    @ClickResponder(id = R.id.home_tool_menstruate_helper)
    protected void onMenstruateHelperClick(View view) {
        EventLogger.getInstance(getAppContext()).addEvent("HomePageYimaClick");
        if (!UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
            // The login check comes first, so a logged-out user never reaches the data checks or
            // the toast.
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if ((this.mMainPageInfo != null) && (this.mMainPageInfo.menstruateInfo != null)) {
            // Setup order is EHR, then base period info, then the calendar. For example,
            // hasEhrInfo true and hasBaseInfo false leads to goToChoosePeriod.
            if (!this.mMainPageInfo.menstruateInfo.hasEhrInfo) {
                goToCreateEhr();
            } else if (!this.mMainPageInfo.menstruateInfo.hasBaseInfo) {
                goToChoosePeriod();
            } else {
                NV.o(this, CalendarActivity.class);
            }
        } else {
            // Reached when refreshFragmentData has not run yet or the page data had no menstruate
            // block.
            showToast(R.string.get_menstruate_data_error);
        }
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_CREATE_EHR")
    protected void onEhrCreated(Context context, Intent intent) {
        // Marking the flag locally lets a later click skip EHR creation without refetching page
        // info. Without the home page's menstruate info (the flow did not start here) it is left.
        if (mMainPageInfo == null || mMainPageInfo.menstruateInfo == null) {
            return;
        }
        mMainPageInfo.menstruateInfo.hasEhrInfo = true;
        goToChoosePeriod();
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_CHOOSE_PERIOD")
    protected void onChoosePeriodSucceded(Context context, Intent intent) {
        // Same guard as onEhrCreated: without cached menstruate info the broadcast is ignored and
        // no calendar opens.
        if (mMainPageInfo == null || mMainPageInfo.menstruateInfo == null) {
            return;
        }
        // With this flag set, the next tile tap goes straight to the calendar branch.
        mMainPageInfo.menstruateInfo.hasBaseInfo = true;
        NV.o(this, CalendarActivity.class);
    }

    private void goToCreateEhr() {
        NV.o(this, PatientProfileFirstAddActivity.class, "k1",
                Boolean.valueOf(true));
    }

    private void goToChoosePeriod() {
        NV.o(this, ChoosePeriodActivity.class);
    }
}
