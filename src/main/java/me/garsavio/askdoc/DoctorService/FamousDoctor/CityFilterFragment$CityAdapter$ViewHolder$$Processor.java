/*
 * Assigns the primary and secondary TextViews of a city filter row into
 * CityFilterFragment.CityAdapter.ViewHolder by id name, matching the idStr values declared on its
 * fields.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class CityFilterFragment$CityAdapter$ViewHolder$$Processor<T extends CityFilterFragment.CityAdapter.ViewHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mPrimaryView = (TextView) getView(view, "filter_tv_primary", target.mPrimaryView);
        target.mSecondaryView = (TextView) getView(view, "filter_tv_secondary", target.mSecondaryView);
    }
}
