/*
 * When the picker calls v with an index, the relation string at that index of mRelationList is
 * shown in relationView.
 */
package me.garsavio.ehr;

final class EhrRelationPickerListener implements com.bigkoo.pickerview.a_2.b_2 {
    final EhrCreateArchivesActivity activity;

    EhrRelationPickerListener(EhrCreateArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void v(int idx) {
        String relation = activity.mRelationList.get(idx);
        activity.relationView.setText(relation);
    }
}
