/*
 * Binds StepDataActivity: it finds the layout by the name activity_step_data and assigns each view
 * field from the view id with the given name. The two plain View fields need no cast, and no
 * intent extras are parsed.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class StepDataActivity$$Processor<T extends StepDataActivity> extends ActivityProcessor<T>  {

    @Override
    protected int layoutResource(T target, Context applicationContext) {
            // getIdentifier returns 0 when the app package has no layout of that name.
            return target.getResources().getIdentifier("activity_step_data", "layout", applicationContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {

    target.mDefaultLoadingView = getView(target, "refreshable_layout_loading",target.mDefaultLoadingView);

    target.mProgressBar = (ProgressBar) getView(target, "refreshable_progressbar_loading",target.mProgressBar);

    target.mErrorIcon = (ImageView) getView(target, "refreshable_imageview_error",target.mErrorIcon);

    target.mTipView = (TextView) getView(target, "refreshable_textview_tip",target.mTipView);

    target.mEmptyView = getView(target, "step_data_emptyview",target.mEmptyView);

    target.mListView = (ListView) getView(target, "step_data_listview",target.mListView);


    }

}
