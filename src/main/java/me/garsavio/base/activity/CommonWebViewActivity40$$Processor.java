/*
 * Copies a layout id, two views and the launch extras onto a CommonWebViewActivity40 for the
 * ActivityProcessor base class. Resources are found by name at runtime. Each extra only replaces
 * the activity's field when the bundle supplies it.
 */
package me.garsavio.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommonWebViewActivity40$$Processor<T extends CommonWebViewActivity40> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app's package.
        return activity.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // The fragment and view are located by resource name, with the activity's current field
        // value passed along as well.
        activity.mWebViewFragment = (CommonWebViewFragment)this.getV4Fragment(activity, "fragment_webview", activity.mWebViewFragment);
        activity.mAdLayout = (FrameLayout)this.getView(activity, "common_web_ad_layout", activity.mAdLayout);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // A null bundle leaves every field with the value it already had.
        if (bundle != null) {
            // The field itself is the default, so a missing key keeps the activity's existing
            // value, for example false stays false.
            activity.mZoomControls = bundle.getBoolean("ARG_ZOOM_CONTROLS", activity.mZoomControls);
            activity.mCanGoBack = bundle.getBoolean("ARG_CAN_GO_BACK", activity.mCanGoBack);
            activity.mActionBarClose = bundle.getBoolean("ARG_ACTION_BAR_CLOSE", activity.mActionBarClose);
            activity.mUrl = bundle.getString("z5", activity.mUrl);
            activity.mTitle = bundle.getString("z6", activity.mTitle);
            activity.mBlockImage = bundle.getBoolean("block_image", activity.mBlockImage);
            activity.mShareKey = bundle.getString("share_key", activity.mShareKey);
            activity.isAutoSetTitle = bundle.getBoolean("ARG_AUTO_SET_TITLE", activity.isAutoSetTitle);
            activity.shouldSendCountlyEventWhenShare = bundle.getBoolean("ARG_SHOULD_SEND_CONTLY_EVENT_WHEN_SHARE", activity.shouldSendCountlyEventWhenShare);
            activity.shareCountlyEventTag = bundle.getString("ARG_COUNTLY_EVNET_NAME", activity.shareCountlyEventTag);
            activity.mForbidTempPage = bundle.getBoolean("forbid_temp_page", activity.mForbidTempPage);
            activity.mIsShowCircleLoading = bundle.getBoolean("IS_SHOW_CIRCLE_LOADING", activity.mIsShowCircleLoading);
            // The key is checked first because Bundle.get returns null for an absent key, which
            // would wipe the current value. The cast fails if the key holds another type.
            if (bundle.containsKey("ARG_WEB_NAV_PARAM")) {
                activity.mNavParam = (CommonWebViewActivity40.NavParam)bundle.get("ARG_WEB_NAV_PARAM");
            }

            // Bundle.getString falls back to the field both when the key is missing and when it
            // maps to null.
            activity.mPostData = bundle.getString("ARG_POST_DATA", activity.mPostData);
            // This is guarded by containsKey for the same reason as the navigation parameter
            // above.
            if (bundle.containsKey("ARG_SHARE_CONTENT")) {
                activity.mShareContent = (ShareJs.ShareContent)bundle.get("ARG_SHARE_CONTENT");
            }

            activity.mShareLocalFirst = bundle.getBoolean("ARG_SHARE_LOCAL_FIRST", activity.mShareLocalFirst);
            activity.mShowShareBtn = bundle.getBoolean("ARG_SHOW_SHARE_BUTTON", activity.mShowShareBtn);
            activity.mIsShowAd = bundle.getBoolean("is_show_ad", activity.mIsShowAd);
            activity.mAdType = bundle.getString("ad_type", activity.mAdType);
        }
    }
}
