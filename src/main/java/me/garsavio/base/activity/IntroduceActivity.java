/*
 * Shows a three-page introduction. onContinueCreate inflates three layouts and gives them to a
 * BasicViewPagerAdapter, which receives the container through setIndex and also serves as the
 * pager's page-change listener. Two listeners are attached to buttons on the third page. The
 * lifecycle overrides only report events to the NetworkBench agent.
 */
package me.garsavio.base.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.AppResources;
import me.garsavio.base.adapter.BasicViewPagerAdapter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_introduce")
@NBSInstrumented
public class IntroduceActivity extends CYDoctorActivity40 implements TraceFieldInterface {

    public static final String GUIDANCE_SHOWED = "guidanceShowed1";

    @ViewBinding(idStr = "index_container")
    protected LinearLayout mContainer;
    @ViewBinding(idStr = "index_pager")
    protected ViewPager mIndexPager;


    private BasicViewPagerAdapter mIndexPagerAdapter;


    /**
     * Returns the same fixed URL on every call.
     */
    public String getNextURL() {
        return "garsavio://launch/service";
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initIntroducePage();
    }

    private void initIntroducePage() {
        // Inflated with no parent because the adapter, not a layout, places these views.
        final View introduceOne = LayoutInflater.from(this).inflate(AppResources.layout.introduce_one, null);
        final View introduceTwo = LayoutInflater.from(this).inflate(AppResources.layout.introduce_two, null);
        final View introduceThree = LayoutInflater.from(this).inflate(AppResources.layout.introduce_three, null);
        final View[] pages = {introduceOne, introduceTwo, introduceThree};
        // Replaces the pager's layout params with match-parent RelativeLayout params.
        mIndexPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.mIndexPagerAdapter = new BasicViewPagerAdapter(this.mIndexPager, pages, this, false);
        // The container is handed to the adapter before the adapter goes on the pager.
        this.mIndexPagerAdapter.setIndex(this.mContainer);
        this.mIndexPager.setAdapter(this.mIndexPagerAdapter);
        // The adapter also receives page-change events, so it can update the container when pages
        // change.
        this.mIndexPager.setOnPageChangeListener(this.mIndexPagerAdapter);
        // Opens on the first page.
        this.mIndexPager.setCurrentItem(0);

        // The buttons are found in the third page's view, not the activity, because only that
        // layout contains them.
        introduceThree.findViewById(AppResources.IdIds.goto_assistant).setOnClickListener(new GotoAssistantListener(this));
        introduceThree.findViewById(AppResources.IdIds.goto_home).setOnClickListener(new GotoHomeListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
