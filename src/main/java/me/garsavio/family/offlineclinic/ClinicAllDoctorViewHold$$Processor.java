/*
 * Binds the ten views of a ClinicAllDoctorViewHold from a row view, looking each one up by its
 * resource name string; the names match the holder's ViewBinding annotations one for one, and each
 * result is cast to the field's declared widget type.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicAllDoctorViewHold$$Processor<T extends ClinicAllDoctorViewHold> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View v) {
        t.clinicDocLayout = (RelativeLayout)getView(v, "clinic_doc_detail", t.clinicDocLayout);
        t.docPortrait = (RoundedImageView)getView(v, "doc_portrait", t.docPortrait);
        t.docName = (TextView)getView(v, "doc_name", t.docName);
        t.goodAt = (TextView)getView(v, "good_at", t.goodAt);
        t.hospital = (TextView)getView(v, "hospital", t.hospital);
        t.realPrice = (TextView)getView(v, "real_price", t.realPrice);
        t.showPrice = (TextView)getView(v, "show_price", t.showPrice);
        t.title = (TextView)getView(v, "title", t.title);
        t.clinic = (TextView)getView(v, "doc_clinic", t.clinic);
        // bottomLine is declared as a plain View, so it is the only lookup stored without a cast.
        t.bottomLine = getView(v, "doc_bottom_line", t.bottomLine);
    }
}
