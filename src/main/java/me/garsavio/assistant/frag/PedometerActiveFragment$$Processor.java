/*
 * Connects a PedometerActiveFragment to its layout and views by resource name. It attaches six
 * click listeners, one each to the everyday and five-day gold buttons, the detail view, the gold
 * shop, the gold content area and the invite-friends view. It then fills the fragment's title,
 * tip, icon, gold, money and gift fields. No argument bundle is read.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PedometerActiveFragment$$Processor<T extends PedometerActiveFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // Returns 0 when no layout named pedometer_active_fragment exists in the package.
        return fragment.getResources().getIdentifier("pedometer_active_fragment", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T instance, View root) {
        // Each listener is attached only when its view is found, so a layout without one of these
        // ids simply has no handler for that action.
        View everydayGetGoldView = this.getView(root, "pedometer_active_everyday_get_gold", null);
        if (everydayGetGoldView != null) {
            // The listener is given both this processor and the fragment.
            everydayGetGoldView.setOnClickListener(new EverydayGoldClickListener(this, instance));
        }
        View fiveDaysGetGoldView = this.getView(root, "pedometer_active_5days_get_gold", null);
        if (fiveDaysGetGoldView != null) {
            fiveDaysGetGoldView.setOnClickListener(new FiveDaysGoldClickListener(this, instance));
        }
        View activeDetailView = this.getView(root, "pedometer_active_detail", null);
        if (activeDetailView != null) {
            activeDetailView.setOnClickListener(new ActiveDetailClickListener(this, instance));
        }
        View goldShopView = this.getView(root, "pedometer_active_gold_shop", null);
        if (goldShopView != null) {
            goldShopView.setOnClickListener(new GoldShopClickListener(this, instance));
        }
        View goldContentView = this.getView(root, "pedometer_active_gold_content", null);
        if (goldContentView != null) {
            goldContentView.setOnClickListener(new GoldContentClickListener(this, instance));
        }
        View inviteFriendsView = this.getView(root, "pedometer_active_invite_friends", null);
        if (inviteFriendsView != null) {
            inviteFriendsView.setOnClickListener(new InviteFriendsClickListener(this, instance));
        }
        // Each lookup passes the field's current value as the third argument, and the result is
        // cast to the field's type, so a view of another class under that id makes the cast throw.
        instance.mActiveTitle = (TextView) this.getView(root, "pedometer_active_title", instance.mActiveTitle);
        instance.mEveryDayIcon = (WebImageView) this.getView(root, "step_activity_every_day_icon", instance.mEveryDayIcon);
        instance.mEveryDayTip1 = (TextView) this.getView(root, "pedometer_active_everyday_tip1", instance.mEveryDayTip1);
        instance.mEveryDayTip2 = (TextView) this.getView(root, "pedometer_active_everyday_tip2", instance.mEveryDayTip2);
        // The everyday gold button is both a click target above and this TextView field.
        instance.mGetGold = (TextView) this.getView(root, "pedometer_active_everyday_get_gold", instance.mGetGold);
        // The icon fields are cast to WebImageView.
        instance.m5DaysIcon = (WebImageView) this.getView(root, "step_activity_5day_icon", instance.m5DaysIcon);
        instance.m5DaysTip1 = (TextView) this.getView(root, "pedometer_active_5days_tip1", instance.m5DaysTip1);
        instance.m5DaysTip2 = (TextView) this.getView(root, "pedometer_active_5days_tip2", instance.m5DaysTip2);
        // The five-day gold button is likewise both a click target above and this field.
        instance.m5DayGetGold = (TextView) this.getView(root, "pedometer_active_5days_get_gold", instance.m5DayGetGold);
        instance.mMyGold = (TextView) this.getView(root, "pedometer_active_my_gold", instance.mMyGold);
        instance.mMoney = (TextView) this.getView(root, "pedometer_active_my_money", instance.mMoney);
        // The four gifts follow the same pattern: an image under gift_imgN and a count under
        // gift_tvN, for N from 1 to 4.
        instance.mGift1 = (WebImageView) this.getView(root, "pedometer_active_gift_img1", instance.mGift1);
        instance.mGift1Num = (TextView) this.getView(root, "pedometer_active_gift_tv1", instance.mGift1Num);
        instance.mGift2 = (WebImageView) this.getView(root, "pedometer_active_gift_img2", instance.mGift2);
        instance.mGift2Num = (TextView) this.getView(root, "pedometer_active_gift_tv2", instance.mGift2Num);
        instance.mGift3 = (WebImageView) this.getView(root, "pedometer_active_gift_img3", instance.mGift3);
        instance.mGift3Num = (TextView) this.getView(root, "pedometer_active_gift_tv3", instance.mGift3Num);
        instance.mGift4 = (WebImageView) this.getView(root, "pedometer_active_gift_img4", instance.mGift4);
        instance.mGift4Num = (TextView) this.getView(root, "pedometer_active_gift_tv4", instance.mGift4Num);
        // Kept as a plain View with no cast. The same view also received the detail click listener
        // above.
        instance.mActiveDetail = this.getView(root, "pedometer_active_detail", instance.mActiveDetail);
    }
}
