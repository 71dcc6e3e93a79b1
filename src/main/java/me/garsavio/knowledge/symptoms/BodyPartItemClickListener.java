/*
 * Handles a tap in the body-part list by moving the selection from the previous part to the tapped
 * one, redrawing the list, then showing that part's symptoms.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;
import android.widget.AdapterView;

final class BodyPartItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SymptomFragment fragment;
  
  BodyPartItemClickListener(SymptomFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Clearing the old flag first keeps a single part marked as selected.
    if (this.fragment.mBodyPart != null)
      this.fragment.mBodyPart.isSelected = false;
    this.fragment.mBodyPart = ((SymptomFragment.BodyPart)this.fragment.mAdapterBodyPart.getItem(position));
    this.fragment.mBodyPart.isSelected = true;
    this.fragment.mAdapterBodyPart.notifyDataSetChanged();
    this.fragment.showSymptoms();
  }
}
