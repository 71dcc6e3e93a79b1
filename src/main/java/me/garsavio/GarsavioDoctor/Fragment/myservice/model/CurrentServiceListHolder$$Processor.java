/*
 * Connects each view field of a CurrentServiceListHolder to the child of the row's root view whose
 * id name matches that field's @ViewBinding string.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The type bound lets one binder serve CurrentServiceListHolder and any subclass of it.
 */
public class CurrentServiceListHolder$$Processor<T extends me.garsavio.GarsavioDoctor.Fragment.myservice.model.CurrentServiceListHolder> extends GeneralProcessor<T>
{

    @Override
    protected void bindViewsInternal(T inst, View root)
    {
        inst.mFamousLogo = (ImageView) getView(root, "iv_famous_logo", inst.mFamousLogo);
        inst.doctorAvatarView = (RoundedImageView) getView(root, "doctor_avatar", inst.doctorAvatarView);
        inst.doctorNameView = (TextView) getView(root, "doctor_name", inst.doctorNameView);
        inst.serviceTypeView = (TextView) getView(root, "service_type", inst.serviceTypeView);
        inst.serviceStatusView = (TextView) getView(root, "service_status", inst.serviceStatusView);
        inst.serviceBadgeView = (TextView) getView(root, "service_badge", inst.serviceBadgeView);
        inst.personalTagView = (ImageView) getView(root, "personal_tag", inst.personalTagView);
        inst.personalTypeView = (TextView) getView(root, "personal_type", inst.personalTypeView);
        inst.doctorInfoView1 = (TextView) getView(root, "doctor_info1", inst.doctorInfoView1);
        inst.doctorInfoView2 = (TextView) getView(root, "doctor_info2", inst.doctorInfoView2);
        inst.doctorInfoView3 = (TextView) getView(root, "doctor_info3", inst.doctorInfoView3);
        inst.servicePriceView = (TextView) getView(root, "service_price", inst.servicePriceView);
        inst.serviceContentView1 = (TextView) getView(root, "service_content1", inst.serviceContentView1);
        inst.serviceContentView2 = (TextView) getView(root, "service_content2", inst.serviceContentView2);
        inst.serviceContentView3 = (TextView) getView(root, "service_content3", inst.serviceContentView3);
        // personalBottomLine is declared as a plain View, so its result needs no cast, unlike the
        // image and text fields.
        inst.personalBottomLine = getView(root, "personal_bottom_line", inst.personalBottomLine);
    }
}
