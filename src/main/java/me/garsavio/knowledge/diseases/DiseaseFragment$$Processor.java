/*
 * Binds a DiseaseFragment to its layout. It finds the layout by resource name at runtime, fills
 * the two list fields by view id name, and reads the list type from the ARGS_TYPE extra.
 */
package me.garsavio.knowledge.diseases;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DiseaseFragment$$Processor<T extends DiseaseFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier looks the name up in the app's own package and returns 0 when no layout by
        // that name exists.
        return target.getResources().getIdentifier("fragment_2level_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mLvCategories = (ListView) getView(source, "symptoms_layout_bodyparts", target.mLvCategories);
        target.mLvDiseases = (ListView) getView(source, "symptoms_listview_symptoms", target.mLvDiseases);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, or no ARGS_TYPE key, mType keeps its current value, which defaults to
        // TYPE_BY_PEOPLE.
        if (extras != null) {
            target.mType = extras.getInt(DiseaseFragment.ARGS_TYPE, target.mType);
        }
    }
}
