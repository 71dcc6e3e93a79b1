/*
 * Binds the four widget fields of an UpgradeViewHolder from an inflated upgrade row. Each view is
 * looked up by the string id named in the field's ViewBinding annotation and cast to the field's
 * type. GeneralProcessor supplies the lookup, and this class only lists the id and field pairs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DocRecommendAdapter$UpgradeViewHolder$$Processor<T extends DocRecommendAdapter.UpgradeViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View v) {
        t.mLayoutDesc = (LinearLayout) this.getView(v, 
            "doc_rmd_upgrade_layout_desc", t.mLayoutDesc);
        t.mTVPrice = (TextView) this.getView(v, 
            "doc_rmd_upgrade_tv_price", t.mTVPrice);
        t.mRBCheck = (RadioButton) this.getView(v, 
            "doc_rmd_upgrade_rb_check", t.mRBCheck);
        t.mRIVUpgradeImage = (RoundedImageView) this.getView(v, 
            "doc_rmd_upgrade_riv_portrait", t.mRIVUpgradeImage);
    }

}
