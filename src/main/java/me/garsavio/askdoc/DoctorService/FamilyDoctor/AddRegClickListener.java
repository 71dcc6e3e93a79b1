/*
 * Click handler for one popup menu entry: it dismisses the given PopupWindow first and only then
 * calls the fragment's gotoAddReg, so the popup is gone before that method runs.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.view.View;
import android.widget.PopupWindow;

final class AddRegClickListener implements View.OnClickListener {
    final FamilyDocMsgListFragment fragment;
    final PopupWindow window;

    AddRegClickListener(FamilyDocMsgListFragment familyDocMsgListFragment, PopupWindow popupWindow) {
        this.fragment = familyDocMsgListFragment;
        this.window = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.window.dismiss();
        this.fragment.gotoAddReg();
    }
}
