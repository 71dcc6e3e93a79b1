/*
 * Fills one doctor row from a FamousDoctorListDetail. The layout is the same for every item, and
 * the processor binds the annotated views. setData then copies the portrait, name, department,
 * specialty, hospital, title and two prices into those views, and puts a
 * DoctorDetailAppointClickListener on the row layout.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ClinicAllDoctorViewHold extends G7ViewHolder<FamousDoctorListDetail> {

    @ViewBinding(idStr = "clinic_doc_detail")
    RelativeLayout clinicDocLayout;
    @ViewBinding(idStr = "doc_portrait")
    RoundedImageView docPortrait;
    @ViewBinding(idStr = "doc_name")
    TextView docName;
    @ViewBinding(idStr = "good_at")
    TextView goodAt;
    @ViewBinding(idStr = "hospital")
    TextView hospital;
    @ViewBinding(idStr = "real_price")
    TextView realPrice;
    @ViewBinding(idStr = "show_price")
    TextView showPrice;
    @ViewBinding(idStr = "title")
    TextView title;
    @ViewBinding(idStr = "doc_clinic")
    TextView clinic;
    @ViewBinding(idStr = "doc_bottom_line")
    View bottomLine;

    @Override
    public int getViewLayout(FamousDoctorListDetail data) {
        // Every item uses this one layout whatever the data holds.
        return AppResourceIds.LayoutRes2.doctor_info;
    }

    @Override
    protected void setData(Context context, FamousDoctorListDetail data) {
        // With null data nothing is set, so the views keep whatever they showed before.
        if (data != null) {
            docPortrait.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
            docPortrait.setImageURL(data.docImage, context);
            docName.setText(data.docName);
            clinic.setText(data.department);
            goodAt.setText(data.goodAt);
            hospital.setText(data.hospital);
            // Comparing from the literal means a null realPrice cannot throw here. Only the exact
            // string "0" shows the free label, so "0.00" still takes the formatted branch.
            if ("0".equals(data.realPrice)){
                realPrice.setText("免费");
            } else {
                realPrice.setText(String.format(context.getResources().getString(AppResourceIds.StringRes2.real_price), data.realPrice));
            }
            // showPrice is always formatted and struck through, so it reads as the crossed-out
            // price next to realPrice.
            showPrice.setText(String.format(context.getResources().getString(AppResourceIds.StringRes2.show_price), data.showPrice));
            showPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            title.setText(data.docTitle);
            // INVISIBLE hides the divider but keeps its space in the row, unlike GONE.
            bottomLine.setVisibility(View.INVISIBLE);
            clinicDocLayout.setOnClickListener(new DoctorDetailAppointClickListener(this, data, context));
        }
    }
}
