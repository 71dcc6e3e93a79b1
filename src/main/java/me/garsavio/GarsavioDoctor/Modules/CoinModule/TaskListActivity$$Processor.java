/*
 * Binds the task list screen's views and click handlers to a TaskListActivity. layoutResource
 * resolves the content layout by name at run time. bindViewsInternal first attaches the two click
 * listeners, then fills the activity's package-visible view fields by their string ids. Those ids
 * match the @ViewBinding idStr values declared on the activity's fields.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class TaskListActivity$$Processor<T extends TaskListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // The layout is looked up by name instead of a compiled R.layout constant.
        // Resources.getIdentifier returns 0 when no layout of that name exists in the app's
        // package.
        return target.getResources().getIdentifier("activity_task_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T host) {
        View view;
        // Each click target is optional: a listener is attached only when the view is found. Each
        // listener receives both this processor and the host activity.
        view = getView(host, R.id.coin_task_invite_rl, null);
        if (view != null) {
            view.setOnClickListener(new InviteClickListener(this, host));
        }
        view = getView(host, R.id.coin_task_shop_tv, null);
        if (view != null) {
            view.setOnClickListener(new TaskCoinShopClickListener(this, host));
        }
        // The casts below throw ClassCastException if the layout gives one of these ids to a view
        // of another type. For example, task_list_container_new must be a LinearLayout.
        host.mTaskNewView = getView(host, "task_list_new_ll", host.mTaskNewView);
        host.mContainerNewTaskView = (LinearLayout) getView(host, "task_list_container_new", host.mContainerNewTaskView);
        host.mNewCompletedView = getView(host, "task_list_new_ll_completed", host.mNewCompletedView);
        host.mContainerNewCompletedView = (LinearLayout) getView(host, "task_list_container_new_completed", host.mContainerNewCompletedView);
        host.mTaskEveryView = getView(host, "task_list_everyday_ll", host.mTaskEveryView);
        host.mContainerEveryTaskView = (LinearLayout) getView(host, "task_list_container_every", host.mContainerEveryTaskView);
        host.mCoinNumTv = (TextView) getView(host, "coin_task_tv_coin_num", host.mCoinNumTv);
        host.mInviteNumTv = (TextView) getView(host, "task_invite_num_tv", host.mInviteNumTv);
        host.mInviteIntroTv = (TextView) getView(host, "task_invite_intro_tv", host.mInviteIntroTv);
        host.mTaskSignDayTv = (TextView) getView(host, "task_sign_days_tv", host.mTaskSignDayTv);
        host.mTaskSignIntroTv = (TextView) getView(host, "task_sign_intro_tv", host.mTaskSignIntroTv);
        host.mTaskNewNumTv = (TextView) getView(host, "task_new_num_tv", host.mTaskNewNumTv);
        host.mTaskNewNumCompleteTv = (TextView) getView(host, "task_new_num_complete_tv", host.mTaskNewNumCompleteTv);
    }
}
