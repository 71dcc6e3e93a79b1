/*
 * Prepares the problem-accelerate screen: it looks up the layout by name, sends taps on the
 * view-problem element to the activity, and reads the problem id from the "f1" extra.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemAccelerateActivity$$Processor<T extends ProblemAccelerateActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context origin) {
        return activity.getResources()
                .getIdentifier("activity_problem_accelerate", "layout", origin.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // android:onClick
        {
            View view = super.getView(activity, "problemaccelerate_view", null);
            // A layout without this view simply gets no click handler.
            if (view != null) {
                view.setOnClickListener(new ViewProblemClickListener(this, activity));
            }
        }

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        if (extras != null){
            // keys
            activity.mProblemId = extras.getString("f1", activity.mProblemId);


        }
    }
}
