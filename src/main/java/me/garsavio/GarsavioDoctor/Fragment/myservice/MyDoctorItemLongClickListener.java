/*
 * On a long press in the my-doctor list, finds the pressed doctor and, only for types f and p,
 * shows a one-button confirm dialog. That dialog's choices go to MyDoctorDeleteConfirmListener. It
 * is shown through the host activity's support fragment manager under an empty tag.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class MyDoctorItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyDoctorFragment doctorFragment;

    MyDoctorItemLongClickListener(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same minus-two offset as MyDoctorItemClickListener, so a tap and a long press
        // on the same row resolve to the same doctor.
        Object item = this.doctorFragment.getListView().getItemAtPosition(position - 2);
        if (item instanceof MyDoctorDetail) {
            MyDoctorDetail doctor = (MyDoctorDetail)item;
            if ("f".equals(doctor.type) || "p".equals(doctor.type)) {
                ChoiceDialogFragment dialog = new ChoiceDialogFragment();
                dialog.setTitle("是否删除医生").addButton(-1, "继续删除").setOnButtonClickListener(new MyDoctorDeleteConfirmListener(this, doctor));
                dialog.show(this.doctorFragment.getActivity().getSupportFragmentManager(), "");
                return true;
            }
        }

        // Returning false for other rows leaves the long press unconsumed, unlike the true
        // returned after the dialog is shown.
        return false;
    }
}
