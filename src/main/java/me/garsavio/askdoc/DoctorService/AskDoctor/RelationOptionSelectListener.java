/*
 * Picker callback that looks up the chosen position in mRelationList and writes that entry into
 * mRelationView. The position must be a valid index into mRelationList.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

final class RelationOptionSelectListener implements com.bigkoo.pickerview.a_2.b_2 {
    final PatientProfileAddActivityBase activity;

    RelationOptionSelectListener(PatientProfileAddActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void v(int position) {
        String selected = activity.mRelationList.get(position);
        activity.mRelationView.setText(selected);
    }
}
