/*
 * Copies the views of an inflated service-history row into the matching fields of a
 * HistoryServiceItemHolder. bindViewsInternal gets the holder and the row's root view and assigns
 * one field per resource id. Each id is the same one given in that field's @ViewBinding annotation
 * on the holder. Fields of both row layouts, the common item layout and the personal-doctor
 * layout, are handled in this single pass.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HistoryServiceItemHolder$$Processor<T extends HistoryServiceItemHolder> extends GeneralProcessor<T> {

    /**
     * Each getView call looks up the id under source and gets the field's current value as its
     * third argument. The result is cast to the field's declared type: TextView, ImageView or
     * LinearLayout. A field and its id must stay paired with the annotation on the holder, or the
     * wrong view is cast and assigned.
     */
    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mTitleView = (TextView) getView(source, R.id.cell_service_history_tv_title, target.mTitleView);
        target.mStatusView = (TextView) getView(source, R.id.cell_service_history_iv_label_text, target.mStatusView);
        target.mStatusIconView = (ImageView) getView(source, R.id.cell_service_history_iv_label_icon, target.mStatusIconView);
        target.mLine1 = (TextView) getView(source, R.id.cell_service_history_tv_line1, target.mLine1);
        target.mLine2 = (TextView) getView(source, R.id.cell_service_history_tv_line2, target.mLine2);
        target.mCell1 = (TextView) getView(source, R.id.cell_service_history_tv_cell1, target.mCell1);
        target.mCell2 = (TextView) getView(source, R.id.cell_service_history_tv_cell2, target.mCell2);
        target.mCell3 = (TextView) getView(source, R.id.cell_service_history_tv_cell3, target.mCell3);
        target.mCell4 = (TextView) getView(source, R.id.cell_service_history_tv_cell4, target.mCell4);
        target.mCellRight = (TextView) getView(source, R.id.cell_service_history_tv_right, target.mCellRight);
        // Both dividers are declared as plain View, so their results are assigned without a cast.
        target.mLastDivider = getView(source, R.id.cell_service_history_v_last_divider, target.mLastDivider);
        target.mFirstDivider = getView(source, R.id.cell_service_history_v_first_divider, target.mFirstDivider);
        target.mCells = (LinearLayout) getView(source, R.id.cell_service_history_ll_cells, target.mCells);
        target.mLine3 = (TextView) getView(source, R.id.cell_service_history_tv_line3, target.mLine3);
        target.mLine4 = (TextView) getView(source, R.id.cell_service_history_tv_line4, target.mLine4);
        target.mCommentView = (TextView) getView(source, R.id.cell_service_history_tv_comment_str, target.mCommentView);
        // The mPD fields from here down take their ids from the personal-doctor row layout rather
        // than the common item layout.
        target.mPDTitleView = (TextView) getView(source, R.id.cell_service_history_pd_tv_title, target.mPDTitleView);
        target.mPDPortraitView = (ImageView) getView(source, R.id.cell_service_history_pd_riv_portrait, target.mPDPortraitView);
        target.mPDNameView = (TextView) getView(source, R.id.cell_service_history_pd_tv_name, target.mPDNameView);
        target.mPDClinicView = (TextView) getView(source, R.id.cell_service_history_pd_tv_clinic, target.mPDClinicView);
        target.mPDDocTitleView = (TextView) getView(source, R.id.cell_service_history_pd_tv_doc_title, target.mPDDocTitleView);
        target.mPDHospitalView = (TextView) getView(source, R.id.cell_service_history_pd_tv_hospital, target.mPDHospitalView);
        target.mPDStatusView = (TextView) getView(source, R.id.cell_service_history_pd_tv_status, target.mPDStatusView);
        target.mPDAgainView = (TextView) getView(source, R.id.cell_service_history_pd_tv_again, target.mPDAgainView);
    }
}
