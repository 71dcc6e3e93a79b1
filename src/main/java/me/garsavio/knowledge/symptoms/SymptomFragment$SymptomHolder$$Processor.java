/*
 * Fills the symptom row holder's single text field by looking up the cell_symptoms_list view by
 * its id string.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SymptomFragment$SymptomHolder$$Processor<T extends SymptomFragment.SymptomHolder>
  extends GeneralProcessor<T>
{
  protected void bindViewsInternal(T holder, View view) {
    holder.mTvSymptom = ((TextView)getView(view, "cell_symptoms_list", holder.mTvSymptom));
  }
}
