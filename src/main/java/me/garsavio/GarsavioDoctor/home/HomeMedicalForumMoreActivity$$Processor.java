/*
 * Supplies the layout for HomeMedicalForumMoreActivity by resolving the activity_fragment_wraper
 * layout name to an id at runtime; the id is 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HomeMedicalForumMoreActivity$$Processor<T extends HomeMedicalForumMoreActivity> extends ActivityProcessor<T> {
    
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_fragment_wraper","layout",context.getPackageName());
    }
    
}
