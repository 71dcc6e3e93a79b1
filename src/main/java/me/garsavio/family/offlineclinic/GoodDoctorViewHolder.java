/*
 * Renders one doctorInfo into a list row. getViewLayout returns the doctor_info layout for every
 * item, and setData fills the bound views with the doctor's portrait, name, clinic, specialty,
 * hospital, title and both prices.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GoodDoctorViewHolder extends G7ViewHolder<GoodDoctorDetail.doctorInfo> {
    @ViewBinding(idStr = "doc_portrait")
    RoundedImageView docPortrait;
    @ViewBinding(idStr = "doc_name")
    TextView docName;
    @ViewBinding(idStr = "doc_clinic")
    TextView clinic;
    @ViewBinding(idStr = "title")
    TextView title;
    @ViewBinding(idStr = "hospital")
    TextView hospital;
    @ViewBinding(idStr = "good_at")
    TextView goodAt;
    @ViewBinding(idStr = "real_price")
    TextView realPrice;
    @ViewBinding(idStr = "show_price")
    TextView showPrice;

    @Override
    public int getViewLayout(GoodDoctorDetail.doctorInfo doctorInfo) {
        return AppResourceIds.LayoutRes2.doctor_info;
    }

    @Override
    protected void setData(Context context, GoodDoctorDetail.doctorInfo doctorInfo) {
        // The default portrait resource is set before the image URL is handed to the view.
        docPortrait.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
        docPortrait.setImageURL(doctorInfo.image, context);
        docName.setText(doctorInfo.name);
        clinic.setText(doctorInfo.clinic);
        goodAt.setText(doctorInfo.goodAt);
        hospital.setText(doctorInfo.hospital);
        // Each price goes into a localized format string, so with a single %s format and realPrice
        // "99", the 99 replaces the %s.
        realPrice.setText(String.format(context.getResources().getString(AppResourceIds.StringRes2.real_price), doctorInfo.realPrice));
        showPrice.setText(String.format(context.getResources().getString(AppResourceIds.StringRes2.show_price), doctorInfo.showPrice));
        // setFlags replaces every paint flag with only strike-through, which crosses out the show
        // price beside the real price.
        showPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        title.setText(doctorInfo.title);
    }
}
