/*
 * Wires UserCenterActivity to its layout and views, with every layout and view looked up by its
 * string name. layoutResource resolves the layout through the resources of the activity at run
 * time, using the package name taken from the context. bindViewsInternal attaches a click listener
 * to each of three clickable views, then fills the activity's view fields. Each listener gets this
 * processor and the activity.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class UserCenterActivity$$Processor<T extends UserCenterActivity> extends ActivityProcessor<T> {

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return activity.getResources().getIdentifier("activity_user_center", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, "mytask_rl_profile", null);
        // A listener is attached only when the lookup returns a view, so a layout without this id
        // just goes without the click.
        if (view != null) {
            view.setOnClickListener(new UserCenterProfileClickListener(this, activity));
        }
        View view2 = getView(activity, "mytask_v_tasks", null);
        if (view2 != null) {
            view2.setOnClickListener(new UserCenterTasksClickListener(this, activity));
        }
        View view3 = getView(activity, "mytask_v_market", null);
        if (view3 != null) {
            view3.setOnClickListener(new UserCenterMarketClickListener(this, activity));
        }
        // Each field gets the current field value as the third argument of getView, after the
        // listeners are in place.
        activity.mIvPhoto = (WebImageView) getView(activity, "mytask_iv_photo", activity.mIvPhoto);
        activity.mTvName = (TextView) getView(activity, "mytask_tv_name", activity.mTvName);
        activity.mTvPhone = (TextView) getView(activity, "mytask_tv_phone_num", activity.mTvPhone);
        activity.mTvLevel = (TextView) getView(activity, "mytask_tv_level", activity.mTvLevel);
        activity.mTvCoin = (TextView) getView(activity, "mytask_tv_coin_num", activity.mTvCoin);
        activity.mVBadge = getView(activity, "mytask_v_badge", activity.mVBadge);
        // The same "mytask_v_market" view that got the market click listener above also fills
        // mLLMarket, so showing or hiding mLLMarket also shows or hides the click target.
        activity.mLLMarket = (LinearLayout) getView(activity, "mytask_v_market", activity.mLLMarket);
        activity.mMarketDivider = getView(activity, "mytask_v_market_divider", activity.mMarketDivider);
        activity.mTVMarket = (TextView) getView(activity, "mytask_v_market_title", activity.mTVMarket);
    }
}
