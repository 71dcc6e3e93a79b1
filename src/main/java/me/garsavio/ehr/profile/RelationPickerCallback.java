/*
 * Takes options1 as an index into the activity's relation list and shows that entry in the
 * relation view; the record itself is not changed here.
 */
package me.garsavio.ehr.profile;

import com.bigkoo.pickerview.a_2;

final class RelationPickerCallback implements a_2.b_2 {

  final RelationPickerClickListener parent;

  RelationPickerCallback(RelationPickerClickListener parent) {
    this.parent = parent;
  }

  @Override public final void v(int options1) {
    String relation = parent.activity.mRelationList.get(options1);
    parent.activity.mRelationView.setText(relation);
  }
}
