/*
 * Click handler that forwards each click, with the clicked view, to the fragment's
 * onClickMoreService. The processor given to the constructor is stored next to the fragment, but
 * the fragment does all the work.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.view.View;

final class MoreServiceClickListener implements View.OnClickListener {
    final FamilyDocMsgListFragment$$Processor processor;
    final FamilyDocMsgListFragment fragment;

    MoreServiceClickListener(FamilyDocMsgListFragment$$Processor familyDocMsgListFragment$$Processor, FamilyDocMsgListFragment familyDocMsgListFragment) {
        this.processor = familyDocMsgListFragment$$Processor;
        this.fragment = familyDocMsgListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onClickMoreService(view);
    }
}
