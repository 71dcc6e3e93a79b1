/*
 * Variant of AskMoreDocAdapter for the refund doctor list. The constructor passes everything
 * straight to the base adapter. The only override returns the cell_problem_refund_doctor_list
 * layout id to the base class.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocAdapter;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;

public final class RefundDoctorListAdapter extends AskMoreDocAdapter {


    public RefundDoctorListAdapter(Context context, ArrayList<AskMoreDocDetail.Doctor> doctors, EventBus
            eventBus) {
        super(context, doctors, eventBus);
    }

    @Override
    protected final int getLayoutResId() {
        return AppResourceIds.LayoutRes2.cell_problem_refund_doctor_list;
    }
}
