/*
 * Reuses WeightEditFragment unchanged under its own type, naming in ContentView the same layout
 * that BabyWeightEditFragment$$Processor looks up.
 */
package me.garsavio.ehr.tool.baby;

import android.annotation.SuppressLint;

import me.garsavio.ehr.tool.weights.WeightEditFragment;
import me.garsavio.g7anno.annotation.ContentView;

@SuppressLint({"ValidFragment"})
@ContentView(idStr="fragment_weight_edit")
public class BabyWeightEditFragment extends WeightEditFragment
{
}
