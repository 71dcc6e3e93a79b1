/*
 * Wires one snack row for its holder: it attaches click listeners to the add and minus buttons,
 * then assigns the holder's seven view fields by looking up each id name within the row view.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DietEditSnacksFragment$SnackHolder$$Processor<T extends DietEditSnacksFragment.SnackHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        View addView = getView(view, "cell_ehr_snacks_record_ib_add", null);
        // A listener is attached only when the button exists in this row's layout, so a layout
        // without one just gets no handler.
        if (addView != null) {
            addView.setOnClickListener(new SnackAddListener(this, target));
        }
        View minusView = getView(view, "cell_ehr_snacks_record_ib_minus", null);
        if (minusView != null) {
            minusView.setOnClickListener(new SnackMinusListener(this, target));
        }
        // The add and minus buttons are looked up twice: once above for their listeners and again
        // here to fill mIbAdd and mIbMinus.
        target.mImageView = (ImageView) getView(view, "cell_ehr_snacks_record_imageview", target.mImageView);
        target.mTxtGramsPerUnit = (TextView) getView(view, "cell_ehr_snacks_record_tv_gpu", target.mTxtGramsPerUnit);
        target.mTxtName = (TextView) getView(view, "cell_ehr_snacks_record_tv_name", target.mTxtName);
        target.mTxtEnergy = (TextView) getView(view, "cell_ehr_snacks_record_tv_energy", target.mTxtEnergy);
        target.mIbMinus = (ImageView) getView(view, "cell_ehr_snacks_record_ib_minus", target.mIbMinus);
        target.mIbAdd = (ImageView) getView(view, "cell_ehr_snacks_record_ib_add", target.mIbAdd);
        target.mTxtAmount = (TextView) getView(view, "cell_ehr_snacks_record_tv_amount", target.mTxtAmount);
    }
}
