/*
 * Binds SymptomFragment's views by resource name instead of generated ids. The layout is looked up
 * as fragment_2level_list in the app's package, and both list views are looked up by the same id
 * strings as the fragment's annotations.
 */
package me.garsavio.knowledge.symptoms;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SymptomFragment$$Processor<T extends SymptomFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T fragment, Context context) {
    // getIdentifier returns 0 when no layout with this name exists in the package.
    return fragment.getResources().getIdentifier("fragment_2level_list", "layout", context.getPackageName());
  }
  
  protected void bindViewsInternal(T fragment, View view) {
    fragment.mLvParts = ((ListView)getView(view, "symptoms_layout_bodyparts", fragment.mLvParts));
    fragment.mLvSymptoms = ((ListView)getView(view, "symptoms_listview_symptoms", fragment.mLvSymptoms));
  }
}
