/*
 * Resolves the activity_symptom layout by name and copies the int extra j2, the body-part id
 * AvatarFragment sends, into mBodyId. It keeps the current value when the extra or the whole
 * bundle is absent.
 */
package me.garsavio.knowledge.symptoms;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SymptomActivity$$Processor<T extends SymptomActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_symptom", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            target.mBodyId = extras.getInt("j2", target.mBodyId);
        }
    }
}
