/*
 * Connects a LiveBannerFragment to its saved state and its layout: parseExtrasInternal restores
 * the live detail from the bundle, bindViewsInternal finds each view by its string id name and
 * attaches the switch click handler, and layoutResource looks the layout up by name at runtime.
 * Every lookup is by resource name, so renaming a resource breaks binding without any compile
 * error.
 */
package me.garsavio.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.live.model.LiveDetail;

public class LiveBannerFragment$$Processor<T extends LiveBannerFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // A null bundle leaves the fragment's current mLiveDetail untouched.
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("z13"))
            target.mLiveDetail = (LiveDetail) savedInstanceState.get("z13");
    }

    @Override
    protected void bindViewsInternal(T target, View root) {
        
            View sourceView = null;
            
            // The click handler is attached only when the switch view exists in this layout.
            sourceView = getView(root, "live_banner_tip_switch", null/*use default*/);
            if (null != sourceView)
                sourceView.setOnClickListener(new SwitchClickListener(this, target));
      

        target.mBgImage = (WebImageView) getView(root,"live_banner_backgroud_image", target.mBgImage);

        target.mBottomTipLayout = (RelativeLayout) getView(root,"live_banner_tip_layout", target.mBottomTipLayout);

        target.mTipStatus = (TextView) getView(root,"live_banner_tip_status", target.mTipStatus);

        target.mSwitch = (TextView) getView(root,"live_banner_tip_switch", target.mSwitch);

        target.mPartinNumber = (TextView) getView(root,"live_banner_tip_people_number", target.mPartinNumber);

    }
    

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when the package has no layout with this name.
        return fragment.getResources().getIdentifier("fragment_live_banner", "layout", context.getPackageName());
    }

}
