/*
 * Screen where the user picks one membership grade and goes on to pay. On create it sets the
 * title, then builds a GarsavioMemberModel whose status listener drives the screen, wires the pay
 * button, and starts a load; the retry button on the loading fragment repeats that load. mDetail
 * holds the loaded choices, and each item's isSelected flag is the shared selection state that the
 * item holders, setAllUnSelected, refreshView and goToPay all read or write. Payment opens
 * GarsavioMemberPayActivity with request code 773, and a successful result closes this screen.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_garsavio_member_choose")
public class GarsavioMemberChooseActivity extends CYSupportNetworkActivity implements GarsavioLoadingFragment.RetryCallback,
        TraceFieldInterface {
    /**
     * Loaded choices; stays null until set from outside this class, and every method here checks
     * for null before use.
     */
    GarsavioMemberIntroductionDetail mDetail;
    @ViewBinding(idStr = "garsavio_member_choose_list_view")
    protected LinearLayout mChooseListView;
    private GarsavioMemberModel mModel;
    @ViewBinding(idStr = "garsavio_member_choose_pay_button")
    protected TextView mPayButton;

    @Override // me.garsavio.base.fragment.GarsavioLoadingFragment.RetryCallback
    public void onRetryClicked() {
        loadData();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.garsavio_member_choose_title);
        initData();
        initView();
        loadData();
    }

    /**
     * With no model, it only creates one and starts no request, so the caller has to call it again
     * to load.
     */
    private void loadData() {
        if (this.mModel != null) {
            if (getLoadingFragment() != null) {
                getLoadingFragment().show();
            }
            this.mModel.loadData();
            return;
        }
        initData();
    }

    private void initView() {
        this.mPayButton.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * Opens payment for the first selected item only and passes its grade as "pay_info"; a missing
     * or empty list shows an error toast instead.
     */
    final void goToPay() {
        if (this.mDetail == null || this.mDetail.garsavioMemberList == null || this.mDetail.garsavioMemberList.size() <= 0) {
            showToast(StringRes2.garsavio_member_choose_error);
            return;
        }
        int i = 0;
        while (true) {
            if (i >= this.mDetail.garsavioMemberList.size()) {
                break;
            }
            GarsavioMemberInfo garsavioMemberInfo = this.mDetail.garsavioMemberList.get(i);
            if (garsavioMemberInfo.isSelected) {
                NV.or(this, 773, GarsavioMemberPayActivity.class, "pay_info", garsavioMemberInfo.grade);
                return;
            } else if (i == this.mDetail.garsavioMemberList.size() - 1) {
                showToast(StringRes2.garsavio_member_choose_no_selected);
            }
            i++;
        }
    }

    /**
     * Replaces any earlier model and listener, so calling it again drops the old ones.
     */
    private void initData() {
        getLoadingFragment().setCallback(this);
        this.mModel = new GarsavioMemberModel();
        this.mModel.setOnModelStatusChangedListener(new ChooseModelStatusListener(this));
    }

    /**
     * Marks every item whose grade is SILVER as selected and clears no other item, so it relies on
     * the flags starting out false.
     */
    final void setDefaultChecked(GarsavioMemberIntroductionDetail detail) {
        if (detail != null && detail.garsavioMemberList != null && detail.garsavioMemberList.size() > 0) {
            for (int i = 0; i < detail.garsavioMemberList.size(); i++) {
                GarsavioMemberInfo garsavioMemberInfo = detail.garsavioMemberList.get(i);
                if ("SILVER".equals(garsavioMemberInfo.grade)) {
                    garsavioMemberInfo.isSelected = true;
                }
            }
        }
    }

    /**
     * Rebuilds every row from scratch on each call, so a click on any item redraws the whole list
     * from the current isSelected flags.
     */
    public void refreshView() {
        if (this.mDetail == null) {
            // With no detail the list is left as it was and only payment is blocked.
            this.mPayButton.setEnabled(false);
        } else if (this.mDetail.garsavioMemberList == null || this.mDetail.garsavioMemberList.size() <= 0) {
            this.mChooseListView.setVisibility(View.GONE);
            this.mPayButton.setEnabled(false);
        } else {
            this.mChooseListView.removeAllViews();
            for (int i = 0; i < this.mDetail.garsavioMemberList.size(); i++) {
                GarsavioMemberInfo garsavioMemberInfo = this.mDetail.garsavioMemberList.get(i);
                GarsavioMemberChooseItemHolder garsavioMemberChooseItemHolder = new GarsavioMemberChooseItemHolder();
                // Inflating comes before setData because setData writes into the views that
                // inflating binds.
                View inflateView = garsavioMemberChooseItemHolder.inflateView(this, garsavioMemberInfo, null);
                garsavioMemberChooseItemHolder.setData(this, garsavioMemberInfo);
                this.mChooseListView.addView(inflateView);
            }
            this.mChooseListView.setVisibility(View.VISIBLE);
            this.mPayButton.setEnabled(true);
        }
    }

    /**
     * Clears the flag on every item, so that the item holder can then select exactly one of them.
     */
    public void setAllUnSelected() {
        if (this.mDetail != null && this.mDetail.garsavioMemberList != null && this.mDetail.garsavioMemberList.size() > 0) {
            for (int i = 0; i < this.mDetail.garsavioMemberList.size(); i++) {
                this.mDetail.garsavioMemberList.get(i).isSelected = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when the pay screen returns RESULT_OK for request 773; any
        // other result is passed to the parent.
        if (requestCode != 773 || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            finish();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports the class's simple name to the monitoring agent
        // before calling the parent.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
