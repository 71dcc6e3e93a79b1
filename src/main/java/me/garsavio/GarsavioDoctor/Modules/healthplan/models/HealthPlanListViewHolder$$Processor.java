/*
 * Binds the views of a HealthPlanListViewHolder from an inflated item view and wires its join
 * click. Each lookup uses a string id name that matches the holder's ViewBinding annotations and
 * also receives the holder's current field value.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HealthPlanListViewHolder$$Processor<T extends HealthPlanListViewHolder> extends GeneralProcessor<T>{
    protected void bindViewsInternal(T holder, View view) {
        View v;
        // When the lookup returns null, as for a layout without this view, no join listener is
        // set.
        v = getView(view, "joined_status_tv", null);
        if(v != null) {
            v.setOnClickListener(new JoinPlanClickListener(this, holder));
        }

        // Each cast assumes the found view is of the declared widget type; a mismatch throws
        // ClassCastException.
        holder.mPlanTitleTv = ((TextView)getView(view, "plan_title_tv", holder.mPlanTitleTv));
        holder.mPlanIntroTv = ((TextView)getView(view, "plan_intro_tv", holder.mPlanIntroTv));
        holder.mPlanJoinedNumTv = ((TextView)getView(view, "joined_plan_num_tv", holder.mPlanJoinedNumTv));
        holder.mPlanNewTv = ((TextView)getView(view, "health_plan_new_tv", holder.mPlanNewTv));
        holder.mJoinedStatusTv = ((TextView)getView(view, "joined_status_tv", holder.mJoinedStatusTv));
        holder.mPlanActivityTagTv = ((TextView)getView(view, "plan_activity_tag_tv", holder.mPlanActivityTagTv));
        holder.mPlanAdIv = ((WebImageView)getView(view, "health_plan_ad_iv", holder.mPlanAdIv));
        holder.mPlanIv = ((WebImageView)getView(view, "health_plan_img", holder.mPlanIv));
        holder.planItemRl = ((RelativeLayout)getView(view, "health_plan_item_ly", holder.planItemRl));
    }

}
