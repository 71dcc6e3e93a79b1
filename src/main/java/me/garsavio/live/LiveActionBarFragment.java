/*
 * Top bar of a live-broadcast screen, showing the room title and participant count with back and
 * share buttons. Views and clicks are declared through the annotations and bound by the matching
 * processor. The @BroadBusReceiver methods take values delivered by broadcast. Two pieces of state
 * persist between broadcasts: mSegmentId, which the share link uses, and the root layout's tag,
 * which holds the last banner alpha target. The title is visible only in full screen or landscape.
 */
package me.garsavio.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareHelper.SourcePage;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.model.app.HostConfig;
import me.skyun.broadcastex.api.BroadBusReceiver;
import me.skyun.broadcastex.api.BroadcastSender;

@ContentView(idStr = "fragment_live_actionbar")
public class LiveActionBarFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "live_actionbar_layout_root")
    protected ViewGroup mRootLayout;

    @ViewBinding(idStr = "live_actionbar_iv_back")
    protected ImageView mBackView;

    @ViewBinding(idStr = "live_actionbar_tv_title")
    protected TextView mTitleView;

    @ViewBinding(idStr = "live_actionbar_tv_partin_num")
    protected TextView mPartinNumView;

    @ViewBinding(idStr = "live_actionbar_iv_share")
    protected ImageView mShareView;

    @ViewBinding(idStr = "live_actionbar_container")
    protected LinearLayout mBarContainer;

    /**
     * "-1" means no segment is known; onShareClick adds video_segment_id to the link only once
     * another value has arrived.
     */
    private String mSegmentId = "-1";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootLayout.setBackgroundResource(LiveResources.DrawableRes2.black_to_white_bg);
        boolean isFullScreen = ScreenUtils.isFullScreen(getActivity());
        // INVISIBLE rather than GONE keeps the title's space in the bar.
        mTitleView.setVisibility(isFullScreen ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The texts are set only when both live and room are present. A null orientation stops right
     * after that, leaving widths and title visibility as they were.
     */
    @BroadBusReceiver
    void renderView(LiveDetail live, LiveDetail.RoomInfo room, LiveDetail.LiveInfo liveInfo, Integer orientation) {
        if(live != null && room != null){
            mTitleView.setText(room.mRoomName);
            mPartinNumView.setText("" + liveInfo.mPartinNum);
        }

        if(orientation == null){
            return;
        }

        boolean landscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        if(live != null && live.liveInfo != null){
            if(live.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing){
                // While the broadcast is ongoing, the participant count gets width 0 in portrait
                // and wraps its content in landscape.
                ScreenUtils.setViewWidth(mPartinNumView, landscape ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
            }
        }
        mTitleView.setVisibility(landscape ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When not full screen, any request other than VISIBLE leaves the root as it is and only hides
     * the bar container. Example: GONE outside full screen leaves the root unchanged and sets the
     * container to GONE, while VISIBLE shows both. Nothing happens before the view exists.
     */
    @BroadBusReceiver
    void toggleFloatLayerVisibility(Integer visibility){
        View root = getView();
        if(root != null){
            boolean ignore = visibility != View.VISIBLE && !ScreenUtils.isFullScreen(getActivity());
            if(!ignore){
                root.setVisibility(visibility);
            }
            mBarContainer.setVisibility(ignore ? View.GONE : View.VISIBLE);
        }
    }

    @ClickResponder(idStr = "live_actionbar_iv_back")
    protected void onBackClick(View v){
        Activity activity = getActivity();
        // In landscape the back button asks for portrait by broadcast instead of closing; only in
        // portrait does it finish the activity.
        if(!activity.isFinishing()){
            Resources r = getResources();
            if(r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                BroadcastSender.send(getActivity(), "live.action.orientation_changed",
                        Configuration.ORIENTATION_PORTRAIT);
            }else {
                activity.finish();
            }
        }
    }

    @BroadBusReceiver
    void onUpdateSegmentId(String segmentId){
        mSegmentId = segmentId;
    }

    /**
     * Nothing happens for a null shareInfo. An empty image falls back to a default string
     * resource, and the segment id is appended to the link once one is set.
     */
    @BroadBusReceiver
    void onShareClick(Context context, LiveDetail.ShareInfo shareInfo){
        if(shareInfo != null){
            GarsavioShareDialog shareDialog = new GarsavioShareDialog();
            shareDialog.setSourcePage(SourcePage.recommend_live);
            String title = shareInfo.mTitle;
            String content = shareInfo.mDesc;
            String imageUrl = shareInfo.mImage;
            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = getString(LiveResources.StringRes2.default_app_share_image);
            }
            String url = shareInfo.mUrl;
            if(!TextUtils.equals(mSegmentId, "-1")){
                url = HostConfig.addParams(url, "video_segment_id", mSegmentId);
            }

            // One callback, built with the application context, is shared by all four share
            // targets; the Weibo entry takes no title.
            ShareCallback callback = getShareCallback(context.getApplicationContext(), shareInfo);

            shareDialog.addQZoneShare(title, content, imageUrl, url, callback);
            shareDialog.addWeixinFriendsShare(title, content, imageUrl, url, callback);
            shareDialog.addWeixinSessionShare(title, content, imageUrl, url, callback);
            shareDialog.addWeiboShare(content, imageUrl, url, callback);

            showDialog(shareDialog, "share_dialog");
        }
    }

    private ShareCallback getShareCallback(Context context, LiveDetail.ShareInfo info){
        // Room name and subject are passed to the callback as its parameters.
        HashMap params = new HashMap<>();
        params.put("room", info.mRoomName);
        params.put("subject", info.mSubject);
        return new ShareCallback(this, params, context);
    }

    /**
     * The root's tag remembers the last alpha target, so a repeated call for the same state
     * returns early. Example: visible true animates alpha from 0 to 255 and stores 255; a second
     * true call then returns, and a later false animates from 255 to 0.
     */
    @BroadBusReceiver
    void onSetBanner(Boolean visible){
        int start = visible ? 0 : 255;
        int end = visible ? 255 : 0;

        Integer t = (Integer)mRootLayout.getTag();
        if(t != null && t == end){
            return;
        }

        ObjectAnimator anim = ObjectAnimator.ofInt(mRootLayout.getBackground(), "alpha", start, end);
        // The tag is set before the animation starts, so a call for the same target while it is
        // still running is also skipped.
        mRootLayout.setTag(end);
        anim.setDuration(LiveConstants.ANIMATION_DURATION);
        anim.addListener(new BannerAnimatorListener(this, visible));
        anim.start();
    }
}
