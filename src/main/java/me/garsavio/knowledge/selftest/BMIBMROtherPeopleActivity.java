/*
 * Compares the user's self-test body data with other people's and shows the result in a web view.
 * On creation it sets the title, gives the loading view a retry callback and calls
 * getOtherPeopleResult. That method either uploads the launch values through BmiBmrDataModel with
 * a status listener, or, once mIsUploaded is true, loads the comparison page. Web callbacks send
 * links containing goto-health-tool-list to SelfTestActivity, hide the loading view when a page
 * finishes and show a retry view on errors. Lifecycle overrides report to the monitoring agent
 * before calling super.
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
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.questionnaire.BmiBmrDataModel;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.StringResources;
import me.garsavio.model.app.HostConfig;

/**
 * 别人的BMR数据
 *
 */
@NBSInstrumented
public class BMIBMROtherPeopleActivity extends CommonWebViewActivity40
        implements TraceFieldInterface
{

    @IntentArgs(key = "bmi")
    String mBMIResult;
    @IntentArgs(key = "bmr")
    int mBMRResult;
    @IntentArgs(key = "sex")
    String mSex;
    @IntentArgs(key = "age")
    int mAge;
    @IntentArgs(key = "height")
    int mHeight;
    @IntentArgs(key = "weight")
    float mWeight;
    @IntentArgs(key = "type")
    int mType;

    /**
     * Starts false, so the first getOtherPeopleResult call always takes the upload branch.
     */
    boolean mIsUploaded = false; // 数据是否已上传

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);

        setTitle(StringResources.back);

        mWebViewFragment.getLoadingFragment().setCallback(new BMIBMROtherPeopleRetryListener(this));

        getOtherPeopleResult();
    }

    /**
     * Entry point for both the first load and retries; it chooses between uploading and page
     * loading only by mIsUploaded.
     */
    final void getOtherPeopleResult()
    {
        if (!mIsUploaded)
        {
            mWebViewFragment.showLoading(true);
            // Passes the values filled in from the intent extras; type is the BMI band forwarded
            // by the result screen.
            BmiBmrDataModel dataModel = new BmiBmrDataModel(getBaseContext(), mSex, mAge, mHeight, mWeight, mType, mBMIResult, mBMRResult);
            dataModel.setOnModelStatusChangedListener(new BMIBMROtherPeopleStatusListener(this));
            dataModel.loadData();
        }
        else
        {
            mWebViewFragment.loadUrl(buildWapUrl());
        }
    }

    @Override
    protected String buildWapUrl()
    {
        // The page address is the online host plus a fixed path and does not carry any of the
        // user's values.
        return HostConfig.getInstance(this.getApplicationContext()).onlineHost() + "/n_exam/self/distribution?type=self_test";
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        boolean isHandled;
        // Matches the marker anywhere in the URL; returning true stops the web view from loading
        // that URL itself.
        if (url.indexOf("goto-health-tool-list") != -1)
        {
            NV.o(this, SelfTestActivity.class);
            isHandled = true;
        }
        else
        {
            isHandled = super.shouldOverrideUrlLoading(webView, url);
        }
        return isHandled;
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
        // Called after super so the loading view is hidden only once the base handling of the
        // finished page has run.
        mWebViewFragment.showLoading(false);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        // Any load error replaces the page with the error view and does not call the base handler.
        setLoadingError();
    }

    public void setLoadingError()
    {
        // 发生错误，显示重新加载
        mWebViewFragment.getLoadingFragment().showError("喔哦~没网了？", Background.icon_load_error);

    }

    @Override
    public void onPostCreate(Bundle bundle)
    {
        // Each lifecycle override reports the event to the monitoring agent before the framework
        // callback runs.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
