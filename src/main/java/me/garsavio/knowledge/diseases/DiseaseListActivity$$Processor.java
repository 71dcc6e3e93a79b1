/*
 * Binds DiseaseListActivity to its layout. It resolves the layout by name, attaches click
 * listeners to the people and clinic tabs, and stores both tab TextViews in the activity's fields.
 */
package me.garsavio.knowledge.diseases;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DiseaseListActivity$$Processor<T extends DiseaseListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_disease_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View source = getView(target, "disease_tv_people", null);
        // Each listener is attached only when getView returned a view for that id.
        if (source != null) {
            source.setOnClickListener(new DiseasePeopleClickListener(this, target));
        }
        source = getView(target, "disease_tv_clinic", null);
        if (source != null) {
            source.setOnClickListener(new DiseaseClinicClickListener(this, target));
        }
        // The same two id names are looked up again here to fill the fields that onPeopleClick and
        // onClinicClick use.
        target.mTvPeople = (TextView) getView(target, "disease_tv_people", target.mTvPeople);
        target.mTvClinic = (TextView) getView(target, "disease_tv_clinic", target.mTvClinic);
    }
}
