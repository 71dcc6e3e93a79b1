/*
 * Binds UserPrivilegeActivity to its views by resource name: layoutResource looks up the
 * activity_my_privilege layout id in the app package, and bindViewsInternal fills each view field
 * from the id with the matching name.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class UserPrivilegeActivity$$Processor<T extends UserPrivilegeActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T t, Context context){
        // Resources.getIdentifier returns 0 when no layout has this name.
        return t.getResources().getIdentifier("activity_my_privilege", "layout", context.getPackageName());
    }
  protected void bindViewsInternal(T t){
        t.mTvName = (TextView) getView(t, "mytask_tv_name", t.mTvName);
        t.mTvLevel = (TextView) getView(t, "mytask_tv_level", t.mTvLevel);
        t.mTvGrowth = (TextView) getView(t, "mytask_tv_growth", t.mTvGrowth);
        t.mTvDistance = (TextView) getView(t, "mytask_tv_distance", t.mTvDistance);
        t.mTvFraction = (TextView) getView(t, "mytask_tv_fraction", t.mTvFraction);
        // The cast means the view under mytask_eb_experience must be an ExperienceBar.
        t.mEbExperience = (me.garsavio.GarsavioDoctor.Modules.CoinModule.ExperienceBar) getView(t, "mytask_eb_experience", t.mEbExperience);
        t.mLvPrivileges = (ListView) getView(t, "mytask_lv_privileges", t.mLvPrivileges);
    }
}
