/*
 * Runs a web questionnaire inside the common web view and tracks progress from page URLs.
 * onPageFinished records whether a URL containing page2 has loaded and whether the finishTest page
 * was reached. shouldOverrideUrlLoading turns the goto-health-tool-list link into a return to
 * SelfTestActivity. onBackPressed steps back through web history and leaves the activity only from
 * the first page. An exit dialog with 否 and 是 buttons is created in onContinueCreate, and its
 * listeners are attached in initView.
 */
package me.garsavio.knowledge.selftest;

import android.os.Bundle;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@NBSInstrumented
public class SelfTestWebActivity extends CommonWebViewActivity40 implements TraceFieldInterface {

	/**
	 * A URL with no '#' or one containing page0 counts as the first page. For example, a.html and
	 * a.html#page0 are first pages, while a.html#page1 is not.
	 */
	public boolean isFirstPage(String url) {
		return (url.indexOf("#") == -1 || url.indexOf("page0") != -1);
	}

	/**
	 * Matches finishTest anywhere in the URL, fragment included.
	 */
	public boolean isLastPage(String url) {
		return (url.indexOf("finishTest") != -1);
	}
	
	
	String DIALOG_TAG = "self_test_dialog";
	CYAlertDialogFragment mAlertDialogFragment;
	
	/**
	 * Both flags only change from false to true within this class.
	 */
	boolean isReachLast = false;
	boolean isHasAnswered = false;
	/**
	 * Time in milliseconds of the last handled back press; 0 means none yet.
	 */
	long mPreClickBackTime = 0L;
	

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		setTitle("返回");
		
		mAlertDialogFragment = new CYAlertDialogFragment();
		mAlertDialogFragment.setTitle("退出后您将收不到问卷结果，确认退出?");
		mAlertDialogFragment.setButtons("否", "是");

		initView();

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result;
		// Returning true keeps the web view from loading this link itself. Every other URL falls
		// through to the base class's handling.
		if(url.indexOf("goto-health-tool-list") != -1) {
			NV.o(this, SelfTestActivity.class);
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		
		return result;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The page2 check runs on every finished load, reloads included, before the last-page
		// check.
		setHasAnsweredFlag(url);
		if(isLastPage(url)){
			isReachLast = true;
		}
	}
	
	private void setHasAnsweredFlag(String url){
		if(url.indexOf("page2") != -1){
			isHasAnswered = true;
		}
	}

	private void initView() {
        // The dialog must already exist here, so initView has to run after the dialog is built in
        // onContinueCreate.
        mAlertDialogFragment.setOnButtonClickListener(new SelfTestWebExitDialogListener(this));
        getCYSupportActionBar().setNaviBtn("关闭", new SelfTestWebBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		
		// ignore presses that follow the previous one within 500 ms
		if(mPreClickBackTime == 0 || System.currentTimeMillis() - mPreClickBackTime > 500){
			
			// Each accepted press records its time, even when the web view then cannot go back.
			mPreClickBackTime = System.currentTimeMillis();
			
			String url = mWebViewFragment.getWebView().getUrl();

			// getUrl() may be null before anything has loaded; that also counts as the first page.
			if (url == null || isFirstPage(url)) {
				super.onBackPressed();
			} else {

                // On a later page with no history, the press does nothing: the activity neither
                // goes back nor closes.
                if(mWebViewFragment.getWebView().canGoBack()){
                    mWebViewFragment.getWebView().goBack();
                }
			}
		}
	}

	/**
	 * Lifecycle events are reported to the NBS agent under the simple class name before the
	 * superclass call.
	 */
	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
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
