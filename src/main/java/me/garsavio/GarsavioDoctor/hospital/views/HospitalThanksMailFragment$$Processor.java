/*
 * Supplies the fragment_hospital_list layout for HospitalThanksMailFragment and binds the
 * R.id.hospital_ll_list container into mLlGoodRate, the field that updateFragment clears and
 * refills with thank-you rows.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospitalThanksMailFragment$$Processor<T extends HospitalThanksMailFragment>
        extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return R.layout.fragment_hospital_list;
    }

    @Override
    protected void bindViewsInternal(T host, View source) {
        host.mLlGoodRate = (LinearLayout) getView(source, R.id.hospital_ll_list,
                host.mLlGoodRate);
    }
}
