/*
 * Opens the self-check result screen for a tapped symptom: the symptom at the tapped position in
 * the fragment's symptom adapter is passed to NV.o together with SelfCheckResultActivity and the
 * "z13" string.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.SelfCheckResultActivity;
import me.garsavio.knowledge.symptom.Symptom;

final class SymptomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SymptomFragment fragment;
  
  SymptomItemClickListener(SymptomFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Symptom symptom = (Symptom)this.fragment.mAdapterSymptoms.getItem(position);
    NV.o(this.fragment.getActivity(), SelfCheckResultActivity.class, "z13", symptom);
  }
}
