/*
 * Binds DebugMineProblemDetailActivity's layout, list view and intent extra using resource and key
 * names looked up at runtime.
 */
package me.garsavio.base.debug;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

// TOGGLE 这里只实现view和注解的绑定方法
public class DebugMineProblemDetailActivity$$Processor<T extends DebugMineProblemDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        // Resolved by name, so renaming the layout breaks this; getIdentifier returns 0 when no
        // such layout exists.
        return obj.getResources().getIdentifier("activity_debug_mine_problem_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj){
        // 这里我们原来的findByIdView
        obj.mLv=(ListView)getView(obj,"test_list",obj.mLv);
    }

    // 从Intent参数中读取注解字段
    @Override
    protected void parseExtrasInternal(T obj,Bundle bundle){
        if(bundle==null){
            return;
        }
        // Key "f1" matches the @IntentArgs key on mProblemId; when it is absent, the current value
        // is kept.
        obj.mProblemId=bundle.getString("f1",obj.mProblemId);
    }
}
