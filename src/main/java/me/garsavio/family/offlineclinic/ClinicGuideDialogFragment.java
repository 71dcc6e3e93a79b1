/*
 * Shows a title-less dialog with a ViewPager of guide pages and a close button. The pager adapter
 * and the close listener both receive this fragment and are built again on each onCreateView.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import me.garsavio.family.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * One-time introduction to finding clinics: pages of pictures to swipe through and a button that
 * closes it.
 */
public class ClinicGuideDialogFragment extends CYDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_clinic_guide_family, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.clinic_guide_pager);
        // Each newly inflated view gets a new adapter, so a re-created view does not share pages
        // with the old one.
        pager.setAdapter(new GuidePagerAdapter(this));
        view.findViewById(R.id.clinic_guide_close).setOnClickListener(new GuideDismissListener(this));
        return view;
    }
}
