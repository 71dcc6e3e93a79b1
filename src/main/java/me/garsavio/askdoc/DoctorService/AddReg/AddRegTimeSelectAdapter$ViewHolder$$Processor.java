/*
 * Fills a time-selection row's ViewHolder by looking up ten views under the row root by their
 * string id names. AddRegTimeSelectAdapter.ViewHolder's constructor reaches this class through
 * ProcessorRegistry, so the fields are filled before getView uses them.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddRegTimeSelectAdapter$ViewHolder$$Processor<T extends AddRegTimeSelectAdapter.ViewHolder>
        extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View root) {
        // After the date text, each slot (am, pm, night) has a radio button, a checked marker and
        // an unavailable marker. These match the three-entry groups in the adapter's checked
        // array.
        target.mTVDate = (android.widget.TextView) getView(root, "cell_timeselect_tv_date", target.mTVDate);
        target.mRBAm = (android.widget.RadioButton) getView(root, "cell_timeselect_rb_am", target.mRBAm);
        target.mIVAmChecked = (android.widget.ImageView) getView(root, "cell_timeselect_iv_checked_am", target.mIVAmChecked);
        target.mIVAmInavailable = (android.widget.ImageView) getView(root, "cell_timeselect_iv_inavailable_am", target.mIVAmInavailable);
        target.mRBPm = (android.widget.RadioButton) getView(root, "cell_timeselect_rb_pm", target.mRBPm);
        target.mIVPmChecked = (android.widget.ImageView) getView(root, "cell_timeselect_iv_checked_pm", target.mIVPmChecked);
        target.mIVPmInavailable = (android.widget.ImageView) getView(root, "cell_timeselect_iv_inavailable_pm", target.mIVPmInavailable);
        target.mRBNight = (android.widget.RadioButton) getView(root, "cell_timeselect_rb_night", target.mRBNight);
        target.mIVNightChecked = (android.widget.ImageView) getView(root, "cell_timeselect_iv_checked_night", target.mIVNightChecked);
        target.mIVNightInavailable = (android.widget.ImageView) getView(root, "cell_timeselect_iv_inavailable_night", target.mIVNightInavailable);
    }

}
