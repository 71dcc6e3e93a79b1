/*
 * Bottom panel whose button opens ClinicDoctorHomeActivity for the conversation's doctor, with
 * service type personal_doc. init creates the fragment with the conversation info and adds it to
 * the container at once. initView makes the root visible, and gotoReBuy reads the doctor id from
 * the stored info.
 */
package me.garsavio.family.unlimit.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_myproblem_persoanldoc_bottom")
public class ServiceRetiredFragment extends CYDoctorFragment {
    private ConversationInfo mInfo;

    @ViewBinding(idStr = "myproblem_doc_bottom_personaldoc_layout")
    public View mRootView;

    public static ServiceRetiredFragment init(FragmentManager manager, int containerId, ConversationInfo showInfo) {
        ServiceRetiredFragment fragment = new ServiceRetiredFragment();
        fragment.mInfo = showInfo;
        // commitAllowingStateLoss lets the add proceed even after the host has saved its state, at
        // the risk of the add being lost on restore.
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.mRootView.setVisibility(View.VISIBLE);
    }

    @ClickResponder(idStr = "myproblem_personaldoc_submit_btn")
    protected void gotoReBuy(View v) {
        NV.o(getActivity(), ClinicDoctorHomeActivity.class,
                "arg_service_type", "personal_doc",
                "f4", mInfo.doctorInfo.doctorId);
    }
}
