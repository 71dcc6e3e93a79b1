/*
 * Binds FindHospitalViewHolder's five fields to views looked up by resource name inside one row.
 * FindHospitalAdapter applies it to every row it inflates.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindHospitalAdapter$FindHospitalViewHolder$$Processor<T extends FindHospitalAdapter.FindHospitalViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View v) {
        // Each id name matches the ViewBinding annotation on the holder field it fills.
        t.mClinicClassLogo = (WebImageView) getView(v, "clinic_class_logo", t.mClinicClassLogo);
        t.mClinicClassName = (TextView) getView(v, "clinic_class_name", t.mClinicClassName);
        t.mFirstHospital = (TextView) getView(v, "first_hospital", t.mFirstHospital);
        t.mSecondHospital = (TextView) getView(v, "second_hospital", t.mSecondHospital);
        t.mThirdHospital = (TextView) getView(v, "third_hospital", t.mThirdHospital);
    }
}
