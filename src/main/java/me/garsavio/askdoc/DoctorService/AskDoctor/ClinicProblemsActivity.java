/*
 * Shows one clinic's questions under a row of keyword tabs. The clinic id, name and keywords
 * arrive as intent arguments under "f2", "f3" and "z7". onContinueCreate finds the clinic in
 * DailyRequestManager's clinic list, fills a missing name from it and builds the tabs, then sets
 * the title and the ask label. getFragment creates the list fragment once and passes it the same
 * three values. Tab clicks go to ProblemTagClickListener, and the ask button goes to
 * gotoAskProblems, which opens StartAskActivity with the id and name.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.TagKeywords;

@NBSInstrumented
@URLRegister(url = "garsavio://clinic/problems/")
@ContentView(idStr = "activity_clinic_problems")
public class ClinicProblemsActivity extends RefreshableListViewActivity implements TraceFieldInterface {
    @IntentArgs(key = "f3")
    protected String mClinicName;
    @IntentArgs(key = "f2")
    protected int mClinicId;
    @IntentArgs(key = "z7")
    protected String mKeywords;
    @ViewBinding(idStr = "clinic_problems_layout_tabs")
    protected LinearLayout mTabLayout;
    @ViewBinding(idStr = "clinic_problem_scrollview_tabs")
    protected HorizontalScrollView mScrollView;

    protected ClinicProblemsFragment mFragment = null;
    /**
     * Tab views in display order, with index 0 as the "newest" tab, so the length is the keyword
     * count plus one. It stays null unless a clinic in the list matches mClinicId, because only
     * then does createTabLayout run.
     */
    TextView[] mTagViews = null;
    /**
     * One listener instance is shared by every tab view.
     */
    private View.OnClickListener onTagClickListener = new ProblemTagClickListener(this);

    @Override
    public void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // Only the first clinic whose id equals mClinicId is used, and the loop stops there. When
        // no clinic matches, no tabs are built.
        List<ClinicInfo> clinicList = DailyRequestManager.getInstance().getClinicList();
        for (ClinicInfo clinic : clinicList) {
            if (clinic.getClinicId() == mClinicId) {
                // A non-empty name from the intent takes precedence over the name in the clinic
                // list.
                if (TextUtils.isEmpty(mClinicName)) {
                    mClinicName = clinic.getClinicName();
                }

                List<TagKeywords> tagKeywordsList = clinic.getTagKeywordsList();
                createTabLayout(tagKeywordsList);
                break;
            }
        }
        this.setTitle(mClinicName);
        // When the name is known, String.format puts it into the ask label; otherwise a fixed text
        // without a clinic name is shown.
        if (!TextUtils.isEmpty(mClinicName)) {
            ((TextView) findViewById(AppResourceIds.IdRes2.clinic_problems_textview_ask)).setText(String.format("咨询%s专家", mClinicName));
        } else {
            ((TextView) findViewById(AppResourceIds.IdRes2.clinic_problems_textview_ask)).setText("咨询专家");
        }
    }

    @ClickResponder(idStr = "clinic_problems_button_ask")
    public void gotoAskProblems(View view) {
        // The id is boxed and sent with the name under the same "f2" and "f3" keys that this
        // activity reads.
        NV.o(this, StartAskActivity.class, "f2", Integer.valueOf(mClinicId), "f3", mClinicName);
    }

    /**
     * Adds a leading "newest" tab and one tab per keyword, with a divider between neighbouring
     * tabs, then disables the default tab to mark it as selected. For example, 3 keywords give 4
     * tabs and 3 dividers, so 7 children are added to mTabLayout.
     */
    private void createTabLayout(List<TagKeywords> tagKeywordsList) {
        boolean isFirstTag = true;
        TextView firstView = null;

        // Margins are given in dp and scaled by screen density. At density 2.0, tabs get 20 px
        // side margins and dividers get 16 px top and bottom margins.
        float density = DeviceInfo.getInstance(getApplicationContext()).getScreenDensity();
        mTagViews = new TextView[tagKeywordsList.size() + 1];
        // The loop uses <= so it runs size + 1 times. Index 0 is the extra tab, and keyword
        // entries are read at i - 1.
        for (int i = 0; i <= tagKeywordsList.size(); ++i) {
            TextView view = (TextView) getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_clinic_problems_tab_head, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (10 * density), 0, (int) (10 * density), 0);
            view.setLayoutParams(params);
            if (i == 0) {
                //  “最新”tag
                view.setText(AppResourceIds.StringRes2.newest);
                // The "newest" tab carries an empty-string view tag, while each keyword tab
                // carries its keyword as its tag.
                view.setTag("");
                firstView = view;
            } else {
                // 普通tag
                TagKeywords tagKeywords = tagKeywordsList.get(i - 1);
                view.setText(tagKeywords.getTag());
                view.setTag(tagKeywords.getTag());
                // Only the first tab whose keyword equals mKeywords becomes the default, so a
                // later duplicate stays enabled. A null mKeywords matches no tab.
                if (isFirstTag && tagKeywords.getTag().equals(mKeywords)) {
                    isFirstTag = false;
                    view.setEnabled(false);
                    // The scroll to the default tab is posted 200 ms later on a Handler bound to
                    // the current thread's looper.
                    new Handler().postDelayed(new ScrollToTagRunnable(this, view), 200L);
                }
            }

            mTabLayout.addView(view);
            mTagViews[i] = view;
            view.setOnClickListener(onTagClickListener);

            // 除最后一个tab外，每个tab后面添加一条分割线
            if (i < tagKeywordsList.size()) {
                View splitLine = new View(this);
                LinearLayout.LayoutParams splitLineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.FILL_PARENT);
                splitLineParams.setMargins(0, (int) (8 * density), 0, (int) (8 * density));
                splitLine.setLayoutParams(splitLineParams);
                splitLine.setBackgroundColor(getResources().getColor(AppResourceIds.ColorIds.grouped_list_border));
                mTabLayout.addView(splitLine);
            }
        }

        // firstView is always set when i is 0, so this branch runs exactly when no keyword
        // matched, and then "newest" becomes the default.
        if (isFirstTag && firstView != null) {
            // 如果没有判断出默认tag， 那么第一个tag为默认tag,也就是“最新”
            firstView.setEnabled(false);
        }
    }

    @Override
    protected RemoteDataList2Fragment getFragment() {
        // The fragment is created lazily, and its arguments capture the fields at that first call.
        // Later changes to mKeywords do not reach this Bundle.
        if (this.mFragment == null) {
            this.mFragment = new ClinicProblemsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("f2", mClinicId);
            bundle.putString("f3", mClinicName);
            bundle.putString("z7", mKeywords);
            this.mFragment.setArguments(bundle);
        }
        return this.mFragment;
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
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
