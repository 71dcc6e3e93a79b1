package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HealthPlanListViewHolder$$Processor<T extends HealthPlanListViewHolder> extends GeneralProcessor<T>{
    /**
     * The click listener is attached only when joined_status_tv is present. Each field keeps its
     * old value as the fallback passed to getView.
     */
    protected void bindViewsInternal(T obj, View view) {
        View v;
        v = getView(view, "joined_status_tv", null);
        if(v != null) {
            v.setOnClickListener(new JoinPlanClickListener(this, obj));
        }

        obj.mPlanTitleTv = ((TextView)getView(view, "plan_title_tv", obj.mPlanTitleTv));
        obj.mPlanIntroTv = ((TextView)getView(view, "plan_intro_tv", obj.mPlanIntroTv));
        obj.mPlanJoinedNumTv = ((TextView)getView(view, "joined_plan_num_tv", obj.mPlanJoinedNumTv));
        obj.mPlanNewTv = ((TextView)getView(view, "health_plan_new_tv", obj.mPlanNewTv));
        obj.mJoinedStatusTv = ((TextView)getView(view, "joined_status_tv", obj.mJoinedStatusTv));
        obj.mPlanActivityTagTv = ((TextView)getView(view, "plan_activity_tag_tv", obj.mPlanActivityTagTv));
        obj.mPlanAdIv = ((WebImageView)getView(view, "health_plan_ad_iv", obj.mPlanAdIv));
        obj.mPlanIv = ((WebImageView)getView(view, "health_plan_img", obj.mPlanIv));
        obj.planItemRl = ((RelativeLayout)getView(view, "health_plan_item_ly", obj.planItemRl));
    }

}
