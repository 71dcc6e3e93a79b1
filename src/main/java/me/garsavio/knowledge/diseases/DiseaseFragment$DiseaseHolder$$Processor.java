/*
 * Binds the single text field of a DiseaseHolder by looking up the cell_symptoms_list view under
 * the row's root view.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DiseaseFragment$DiseaseHolder$$Processor<T extends DiseaseFragment.DiseaseHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mTvSymptom = (TextView) getView(source, "cell_symptoms_list", target.mTvSymptom);
    }
}
