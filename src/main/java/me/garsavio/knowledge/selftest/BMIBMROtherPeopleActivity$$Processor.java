/*
 * Gives the other-people comparison activity its layout, looked up by resource name at runtime,
 * and copies its launch extras into the activity's matching fields.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BMIBMROtherPeopleActivity$$Processor<T extends BMIBMROtherPeopleActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(final T target, Bundle extras) {
        // With no extras bundle, every field keeps its current value; for each key that is
        // missing, the getter returns the field's current value instead.
        if (extras != null) {
            target.mBMIResult = extras.getString("bmi", target.mBMIResult);
            target.mBMRResult = extras.getInt("bmr", target.mBMRResult);
            target.mSex = extras.getString("sex", target.mSex);
            target.mAge = extras.getInt("age", target.mAge);
            target.mHeight = extras.getInt("height", target.mHeight);
            target.mType = extras.getInt("type", target.mType);
            target.mWeight = extras.getFloat("weight", target.mWeight);
        }
    }
}
