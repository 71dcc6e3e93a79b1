/*
 * Displays one entry of the health plan list, which is an ad banner when the item's tag is "ad"
 * and a plan card otherwise. getViewLayout picks the layout, and fitObject checks that a recycled
 * view's root id matches the same kind of item. setData fills either the banner image or the
 * plan's color, image, texts and badges. The join button calls back into the hosting
 * HealthPlanMainListActivity with the plan last bound here, and setJoinStatus switches the button
 * between its joined and not-joined looks.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * This is the viewHolder of each health plan item in the health plan list
 */
public class HealthPlanListViewHolder extends G7ViewHolder<HealthPlanMainDetail>{

    @ViewBinding(idStr = "plan_title_tv")
    TextView mPlanTitleTv;
    @ViewBinding(idStr = "plan_intro_tv")
    TextView mPlanIntroTv;
    @ViewBinding(idStr = "joined_plan_num_tv")
    TextView mPlanJoinedNumTv;
    @ViewBinding(idStr = "health_plan_new_tv")
    TextView mPlanNewTv;
    @ViewBinding(idStr = "joined_status_tv")
    TextView mJoinedStatusTv;
    @ViewBinding(idStr = "plan_activity_tag_tv")
    TextView mPlanActivityTagTv;
    @ViewBinding(idStr = "health_plan_ad_iv")
    WebImageView mPlanAdIv;
    @ViewBinding(idStr = "health_plan_img")
    WebImageView mPlanIv;
    @ViewBinding(idStr = "health_plan_item_ly")
    RelativeLayout planItemRl;

    /**
     * Set from the clicked view's context on each join click.
     */
    HealthPlanMainListActivity mActivity;
    /**
     * Assigned only by setPlanData; binding an ad leaves it unchanged.
     */
    HealthPlanMainDetail mDetail;

    @Override
    public int getViewLayout(HealthPlanMainDetail object) {
        int layoutId;

        if (isAd(object)) {
            layoutId = R.layout.cell_health_plan_list_ad;
        } else {
            layoutId = R.layout.cell_health_plan_item;
        }

        return layoutId;
    }

    /**
     * The tag must equal "ad" exactly; the empty default tag means a plan item.
     */
    private boolean isAd(HealthPlanMainDetail object) {
        return "ad".equals(object.tag);
    }

    @Override
    public boolean fitObject(HealthPlanMainDetail object, View view) {
        boolean fit = false;

        if (view != null) {
            if ((view.getId() == R.id.health_plan_ad_ly) && isAd(object)) {
                fit = true;
            } else if ((view.getId() == R.id.health_plan_item_ly) && !isAd(object)) {
                fit = true;
            }
        }

        return fit;
    }

    @Override
    protected void setData(Context context, HealthPlanMainDetail object) {
        if (isAd(object)) {
            setAdData(context, object);
        } else {
            setPlanData(context, object);
        }
    }

    private void setAdData(Context context, HealthPlanMainDetail object) {
        // The banner height is adjusted from the 640 and 180 reference sizes before the image URL
        // is loaded.
        ImageUtils.adjustHeight(mPlanAdIv, 640, 180, "health_plan_list_banner");
        mPlanAdIv.setImageURL(object.bannerImage, context);
    }

    private void setPlanData(Context context, HealthPlanMainDetail object) {

        mDetail = object;

        try {
            // Color.parseColor needs a leading '#', so e.g. "ff8800" becomes "#ff8800". An
            // unparseable color throws IllegalArgumentException, which is caught here so the rest
            // of the card still binds.
            if (mDetail.bgColor != null && !TextUtils.isEmpty(mDetail.bgColor)) {
                String colorStr = mDetail.bgColor.trim();
                if (!colorStr.startsWith("#")) {
                    colorStr = "#" + colorStr;
                }
                planItemRl.setBackgroundColor(Color.parseColor(colorStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The image is requested only when a URL is present; an exception is printed and does
            // not stop the text fields below.
            if (mDetail.mPlanImage != null && !TextUtils.isEmpty(mDetail.mPlanImage)) {
                mPlanIv.setImageURL(mDetail.mPlanImage, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlanTitleTv.setText(mDetail.planTitle);
        mPlanIntroTv.setText(mDetail.mPlanIntro);
        // Appends a fixed Chinese suffix to the joined-count string.
        mPlanJoinedNumTv.setText(mDetail.joinedNum + "人已加入");
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (mDetail.isNew) {
            mPlanNewTv.setVisibility(View.VISIBLE);
        } else {
            mPlanNewTv.setVisibility(View.INVISIBLE);
        }

        if (mDetail.isAdded) {
            setJoinStatus(true);
        } else {
            setJoinStatus(false);
        }

        if (mDetail.isActivity) {
            mPlanActivityTagTv.setVisibility(View.VISIBLE);
        } else {
            mPlanActivityTagTv.setVisibility(View.INVISIBLE);
        }
    }

    @ClickResponder(idStr = "joined_status_tv")
    public void joinPlan(View v){
        mActivity = (HealthPlanMainListActivity) v.getContext();
        mActivity.onJoinButtonClicked(mDetail, v);
    }

    /**
     * Joined: selected, 12sp text, not clickable, no background. Not joined: unselected, 14sp
     * text, clickable, with the join button background. Turning clickability off stops further
     * join taps on a plan already joined.
     */
    public void setJoinStatus(boolean isJoined) {
        mJoinedStatusTv.setSelected(isJoined);
        mJoinedStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isJoined ? 12 : 14);
        mJoinedStatusTv.setClickable(!isJoined);
        if (isJoined) {
            mJoinedStatusTv.setBackgroundDrawable(null);
        } else {
            mJoinedStatusTv.setBackgroundResource(R.drawable.health_plan_join_button_bkg);
        }
        mJoinedStatusTv.setText(isJoined ? "已加入" : "加入");
    }
}
