/*
 * Supplies the layout for HomeMedicalForumMoreFragment by resolving fragment_data_list_model to a
 * resource id at runtime; no view fields are bound here.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeMedicalForumMoreFragment$$Processor<T extends HomeMedicalForumMoreFragment> extends V4FragmentProcessor<T> {
    
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_data_list_model","layout",context.getPackageName());
    }
    
}
